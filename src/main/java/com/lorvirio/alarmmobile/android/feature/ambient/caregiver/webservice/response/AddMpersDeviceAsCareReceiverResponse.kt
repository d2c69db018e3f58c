package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply of adding a personal emergency device as a care receiver: the new care receiver's id.
 */
@JsonClass(generateAdapter = true)
class AddMpersDeviceAsCareReceiverResponse : BaseResponse() {
    var careReceiverId: Int = -1
}
