package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Whether the new payment method was saved and whether auto pay was set, each on its own, with the
 * terms the server names when they must be accepted first.
 */
class AddEditPaymentMethodWithSetAutoPayResponse : BaseResponse() {
    var isAddEditPaymentMethodSuccess: Boolean = false
    var isSetAutoPaySuccess: Boolean = false
    var termsAndConditions: String = ""
}
