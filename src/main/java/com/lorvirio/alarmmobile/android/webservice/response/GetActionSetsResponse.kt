package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's scenes (action sets), as the dashboard or the widget items reply gives them.
 */
class GetActionSetsResponse(var actionSets: ArrayList<ActionSet> = ArrayList()) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(ArrayList(dashboardResponse.actionSets)) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }

    constructor(widgetItemsResponse: GetWidgetItemsResponse) : this(ArrayList(widgetItemsResponse.actionSetsList)) {
        this.tokenStatus = widgetItemsResponse.tokenStatus
    }

    /**
     * Drops the scene with [actionSetId], once it was deleted.
     */
    fun removeActionSet(actionSetId: Long) {
        actionSets.removeAll { it.actionSetId == actionSetId }
    }
}
