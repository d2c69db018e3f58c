/*
 * Holds the system's locks for the lock screens. Each secondary constructor fills it from a
 * dashboard, widget-items or doorbell-associated-items reply, taking that reply's locks and token
 * status, so the same type serves whichever reply carried the locks.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The locks of the system with their states.
 */
class GetLocksListResponse() : BaseResponse() {
    var locksList: ArrayList<LockItem> = ArrayList()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        // ArrayList(...) copies the items into a new list, so changing locksList leaves the source
        // reply's list as it was.
        locksList = ArrayList(dashboardResponse.lockItems)
        tokenStatus = dashboardResponse.tokenStatus
    }

    constructor(widgetItemsResponse: GetWidgetItemsResponse) : this() {
        locksList = ArrayList(widgetItemsResponse.locksList)
        tokenStatus = widgetItemsResponse.tokenStatus
    }

    constructor(doorbellAssociatedItemsResponse: GetDoorbellAssociatedItemsResponse) : this() {
        locksList = ArrayList(doorbellAssociatedItemsResponse.lockItemList)
        tokenStatus = doorbellAssociatedItemsResponse.tokenStatus
    }
}
