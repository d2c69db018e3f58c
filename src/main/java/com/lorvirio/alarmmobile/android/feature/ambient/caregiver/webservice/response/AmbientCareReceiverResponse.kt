package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply of adding a care receiver: the new care receiver's id.
 */
open class AmbientCareReceiverResponse : BaseResponse() {
    var careReceiverId: Int = -1
}
