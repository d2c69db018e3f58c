package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply of renaming a care receiver: the name the service kept.
 */
class UpdateAmbientCareReceiverNicknameResponse : BaseResponse() {
    var nickname: String = ""
}
