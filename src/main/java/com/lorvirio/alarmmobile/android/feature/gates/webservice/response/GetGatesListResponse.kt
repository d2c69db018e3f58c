package com.lorvirio.alarmmobile.android.feature.gates.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The gates of the system with their states.
 */
class GetGatesListResponse() : BaseResponse() {

    var gatesList: ArrayList<GateItem> = ArrayList()

    /**
     * Takes the gates of a widget items reply.
     */
    constructor(widgetItemsResponse: GetWidgetItemsResponse) : this() {
        gatesList = widgetItemsResponse.gatesList
        tokenStatus = widgetItemsResponse.tokenStatus
    }

    /**
     * Takes the gates of the dashboard reply.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this() {
        gatesList = ArrayList(dashboardResponse.gateItems)
        tokenStatus = dashboardResponse.tokenStatus
    }

    /**
     * The gate with this device id, or null when the list holds none.
     */
    fun getGateItemFromId(id: Int): GateItem? = gatesList.firstOrNull { it.id == id }
}
