package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientDeviceItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's care receivers and the ambient devices not yet given to one, from their own
 * request or the dashboard reply.
 */
class GetCareReceiversListResponse() : BaseResponse() {

    var ambientCareReceiverItems: List<AmbientCareReceiverItem> = listOf()

    var unassociatedAmbientDevices: List<AmbientDeviceItem> = listOf()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        ambientCareReceiverItems = dashboardResponse.getAmbientCareReceiverItems()
        unassociatedAmbientDevices = dashboardResponse.unassociatedAmbientDevices
        tokenStatus = dashboardResponse.tokenStatus
    }
}
