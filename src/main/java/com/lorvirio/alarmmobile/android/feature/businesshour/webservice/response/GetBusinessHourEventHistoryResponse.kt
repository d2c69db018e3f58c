/*
 * Builds an event history response from a dashboard response. The init block copies the
 * dashboard's business hour history items and token status into the inherited state. It also keeps
 * two filter type values, and callers pick one by context.
 */
package com.lorvirio.alarmmobile.android.feature.businesshour.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetEventHistoryResponse

/**
 * Event history response built from the business hour data of a dashboard response.
 */
class GetBusinessHourEventHistoryResponse(dashboardResponse: GetDashboardResponse) : GetEventHistoryResponse() {
    private val businessHourEventFilterType: Int
    private val businessHourEventFilterTypesForActivity: Int

    init {
        businessHourEventFilterType = dashboardResponse.getBusinessHourEventFilterType()
        // The activity filter value is converted with toInt so both stored filters are Int.
        businessHourEventFilterTypesForActivity = dashboardResponse.getBusinessHourEventFilterTypesForActivity().toInt()
        setHistoryItems(dashboardResponse.getBusinessHourEventHistoryItems())
        tokenStatus = dashboardResponse.tokenStatus
    }

    /**
     * Returns the activity filter when forActivity is true, otherwise the general business hour
     * filter.
     */
    fun getBusinessHourEventFilterType(forActivity: Boolean): Int {
        return if (forActivity) businessHourEventFilterTypesForActivity else businessHourEventFilterType
    }
}
