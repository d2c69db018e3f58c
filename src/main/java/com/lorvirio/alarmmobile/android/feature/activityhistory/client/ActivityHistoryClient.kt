/*
 * Declares the requests an activity history client can queue: event history filters, event
 * history, additional event history, quick filters and categorized filters, with refresh
 * defaulting to false for callers.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.client

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryRequestParams
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Eventhistoryclient which declares client methods for requests.
 */
interface ActivityHistoryClient : AlarmClient {

    fun doGetEventHistoryFiltersRequest(refresh: Boolean = false)

    fun doGetEventHistoryV2Request(requestParams: EventHistoryRequestParams)

    fun doGetEventHistoryV2AdditionalRequest(requestParams: EventHistoryRequestParams)

    fun doQuickFilterListRequest()

    fun doGetCategorizedActivityFiltersRequest()
}
