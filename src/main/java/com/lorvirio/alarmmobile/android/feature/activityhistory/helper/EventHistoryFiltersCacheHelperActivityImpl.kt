/*
 * Activity variant of the event history filters cache helper. It turns a customer id, request
 * source and new-events flag into the activity filters request, passing all three through
 * unchanged. It treats only updates from that request class as relevant, and it names the activity
 * filters response class as the cache key, so activity filter results are stored apart from the
 * video ones.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.helper

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventRequestSourceEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryFiltersActivityRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryFiltersActivityResponse
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryFiltersResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

class EventHistoryFiltersCacheHelperActivityImpl : EventHistoryFiltersCacheHelper {

    override fun buildGetEventHistoryFiltersRequest(customerId: Int, eventRequestSource: EventRequestSourceEnum, useNewEvents: Boolean) : BaseTokenRequest<GetEventHistoryFiltersResponse> {
        return GetEventHistoryFiltersActivityRequest(customerId, eventRequestSource, useNewEvents)
    }

    override fun isUpdateRelevant(className: String?) : Boolean {
        return GetEventHistoryFiltersActivityRequest::class.java.canonicalName == className
    }

    override fun provideCacheKey(): Class<out GetEventHistoryFiltersResponse> {
        return GetEventHistoryFiltersActivityResponse::class.java
    }
}
