/*
 * Activity variant of the event history cache helper. It builds the activity event history request
 * from the given parameters, treats only updates from that same request class as relevant, and
 * names the activity response class as the key under which its results are cached. The video
 * variant mirrors it with the video classes.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.helper

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.BaseGetEventHistoryV2Request
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryRequestParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2ActivityRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2ActivityResponse
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2Response

class EventHistoryCacheHelperActivityImpl : EventHistoryCacheHelper {

    override fun buildGetEventHistoryV2Request(params: EventHistoryRequestParams) : BaseGetEventHistoryV2Request {
        return GetEventHistoryV2ActivityRequest(params)
    }

    override fun isUpdateRelevant(className: String?) : Boolean {
        return GetEventHistoryV2ActivityRequest::class.java.canonicalName == className
    }

    override fun provideCacheKey(): Class<out GetEventHistoryV2Response> {
        return GetEventHistoryV2ActivityResponse::class.java
    }
}
