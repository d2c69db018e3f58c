package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Whether an email can be given to a new care receiver login.
 */
class ValidateAmbientCareReceiverLoginResponse : BaseResponse() {
    var isEmailValid: Boolean = false
}
