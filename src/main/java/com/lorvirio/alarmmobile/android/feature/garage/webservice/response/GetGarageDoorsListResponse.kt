/*
 * Holds the garage door list, either parsed from its own reply or taken from a dashboard, widget
 * items or doorbell associated items reply. Each secondary constructor copies the source's door
 * list into a new ArrayList and carries over the source's token status.
 */
package com.lorvirio.alarmmobile.android.feature.garage.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The garage doors of the system with their states.
 */
class GetGarageDoorsListResponse() : BaseResponse() {
    /**
     * The list starts empty, so a reply without a "gdil" element still yields an empty, non-null
     * list.
     */
    var garageDoorsList: ArrayList<GarageDoorItem> = ArrayList()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        // Copying into a new ArrayList keeps later changes to this list out of the source
        // response's list.
        garageDoorsList = ArrayList(dashboardResponse.garageDoorItems)
        // Carrying over the token status lets this response report the same token outcome as the
        // reply it came from.
        tokenStatus = dashboardResponse.tokenStatus
    }

    constructor(widgetItemsResponse: GetWidgetItemsResponse) : this() {
        garageDoorsList = ArrayList(widgetItemsResponse.garageDoorsList)
        tokenStatus = widgetItemsResponse.tokenStatus
    }

    constructor(doorbellAssociatedItemsResponse: GetDoorbellAssociatedItemsResponse) : this() {
        garageDoorsList = ArrayList(doorbellAssociatedItemsResponse.garageDoorItemList)
        tokenStatus = doorbellAssociatedItemsResponse.tokenStatus
    }
}
