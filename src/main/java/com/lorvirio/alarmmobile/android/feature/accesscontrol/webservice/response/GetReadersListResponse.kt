/*
 * Holds the readers of one system. It is filled either by GetReadersListResponseParser from a
 * direct reply, or by copying the reader list and token status out of a dashboard, widget-items or
 * doorbell-associated-items reply.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The access-control readers (doors) of the system.
 */
class GetReadersListResponse() : BaseResponse() {
    /**
     * Starts empty, so a reply with no "ril" element gives an empty list rather than null.
     */
    var readerItems: ArrayList<ReaderItem> = ArrayList()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        // ArrayList(...) makes a new list, so adding or removing readers here leaves the source
        // response's list alone, although both lists hold the same ReaderItem objects.
        readerItems = ArrayList(dashboardResponse.readerItems)
        // The token status is copied too, so the result carries the same token outcome as the
        // reply it came from.
        tokenStatus = dashboardResponse.tokenStatus
    }

    constructor(widgetItemsResponse: GetWidgetItemsResponse) : this() {
        readerItems = ArrayList(widgetItemsResponse.readersList)
        tokenStatus = widgetItemsResponse.tokenStatus
    }

    constructor(doorbellAssociatedItemsResponse: GetDoorbellAssociatedItemsResponse) : this() {
        readerItems = ArrayList(doorbellAssociatedItemsResponse.readerItemList)
        tokenStatus = doorbellAssociatedItemsResponse.tokenStatus
    }
}
