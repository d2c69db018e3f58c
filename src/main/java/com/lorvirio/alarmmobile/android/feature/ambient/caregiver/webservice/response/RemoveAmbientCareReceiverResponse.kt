package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply of removing a care receiver: the care receiver removed.
 */
class RemoveAmbientCareReceiverResponse : BaseResponse() {
    var ambientCareReceiverItem: AmbientCareReceiverItem? = null
}
