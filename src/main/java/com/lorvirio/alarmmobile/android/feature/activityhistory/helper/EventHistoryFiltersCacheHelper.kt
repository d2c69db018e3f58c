package com.lorvirio.alarmmobile.android.feature.activityhistory.helper

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventRequestSourceEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryFiltersResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * Builds the event filters request of one screen and names the response class it is cached under.
 */
interface EventHistoryFiltersCacheHelper {

    fun buildGetEventHistoryFiltersRequest(customerId: Int, eventRequestSource: EventRequestSourceEnum, useNewEvents: Boolean): BaseTokenRequest<GetEventHistoryFiltersResponse>

    /**
     * Whether an update for the request class named [className] is this screen's.
     */
    fun isUpdateRelevant(className: String?): Boolean

    fun provideCacheKey(): Class<out GetEventHistoryFiltersResponse>
}
