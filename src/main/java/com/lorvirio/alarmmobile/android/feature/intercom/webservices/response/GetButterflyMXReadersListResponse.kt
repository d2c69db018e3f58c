/*
 * Holds one reader list from any of three sources. The no-argument constructor starts empty for
 * the XML parser to fill. The other two constructors copy the readers and the token status out of
 * a dashboard or doorbell reply.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.webservices.response

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's intercom readers, from their own request, the dashboard reply or a doorbell's
 * associated items.
 */
class GetButterflyMXReadersListResponse() : BaseResponse() {

    var readerItems: ArrayList<ReaderItem> = ArrayList()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        // ArrayList(...) makes a new list, so later changes to readerItems leave the dashboard
        // reply's list as it was.
        readerItems = ArrayList(dashboardResponse.butterflyMXReaderItems)
        // The dashboard reply's token status comes along with its readers.
        tokenStatus = dashboardResponse.tokenStatus
    }

    constructor(doorbellAssociatedItemsResponse: GetDoorbellAssociatedItemsResponse) : this() {
        readerItems = ArrayList(doorbellAssociatedItemsResponse.butterflyMXReaderItemList)
        tokenStatus = doorbellAssociatedItemsResponse.tokenStatus
    }
}
