package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The billing terms and conditions text; empty when the server sends none.
 */
class GetTermsResponse : BaseResponse() {
    var termsAndConditions: String = ""
}
