package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * One care receiver with their devices and the events of the days asked for.
 */
class GetAmbientCareReceiverEventsSummaryResponse : BaseResponse() {
    var ambientCareReceiverItem: AmbientCareReceiverItem? = null
}
