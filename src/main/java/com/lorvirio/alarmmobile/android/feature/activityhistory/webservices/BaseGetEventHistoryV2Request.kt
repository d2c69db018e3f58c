/*
 * Base for GetEventHistoryV2 JSON requests. It hands the customer id and date range from
 * EventHistoryRequestParams to EventHistoryRequest, passing -1 and 0 as the other two arguments.
 * It then adds ordering, filter lists, the request source and the last event id as post data.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.android.webservice.request.EventHistoryRequest

abstract class BaseGetEventHistoryV2Request(
    eventHistoryRequestParams: EventHistoryRequestParams
) : EventHistoryRequest(
    eventHistoryRequestParams.customerId,
    -1,
    eventHistoryRequestParams.startDate,
    eventHistoryRequestParams.endDate,
    0
) {
    init {
        setPostData(
            "OrderByOldestFirst",
            eventHistoryRequestParams.orderByOldestFirst.toString()
        )

        // Event type filters are always sent, joined with ";", so [3, 7] becomes "3;7" and an
        // empty list sends an empty string.
        setPostData(
            "CustomerEventHistoryEventFilters",
            eventHistoryRequestParams.eventTypeFilters.joinToString(";")
        )

        // Unlike event type filters, device and user filters are left out entirely when their
        // lists are empty.
        if (eventHistoryRequestParams.globalDeviceFilters.isNotEmpty()) {
            setPostData(
                "CustomerEventHistoryGlobalDeviceFilters",
                eventHistoryRequestParams.globalDeviceFilters.joinToString(";")
            )
        }

        if (eventHistoryRequestParams.userFilters.isNotEmpty()) {
            setPostData(
                "CustomerEventHistoryUserFilters",
                eventHistoryRequestParams.userFilters.joinToString(";")
            )
        }

        setPostData("EventRequestSource", eventHistoryRequestParams.eventRequestSource.value.toString())

        val lastEventId = eventHistoryRequestParams.lastEventId
        // The LastEventId key is always sent; a null id is sent as an empty string.
        setPostData("LastEventId", lastEventId?.toString() ?: "")
    }

    override fun getAction(): String {
        return "GetEventHistoryV2"
    }

    override fun useJson(): Boolean {
        return true
    }

    companion object
}
