/*
 * Video variant of the event history cache helper, pairing the video event history request with
 * the video response class used as its cache key. isUpdateRelevant matches only that request's
 * canonical class name, so activity request updates and a null name both return false.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.helper

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.BaseGetEventHistoryV2Request
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryRequestParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2Response
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2VideoRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2VideoResponse

class EventHistoryCacheHelperVideoImpl : EventHistoryCacheHelper {

    override fun buildGetEventHistoryV2Request(params: EventHistoryRequestParams) : BaseGetEventHistoryV2Request {
        return GetEventHistoryV2VideoRequest(params)
    }

    override fun isUpdateRelevant(className: String?) : Boolean {
        return GetEventHistoryV2VideoRequest::class.java.canonicalName == className
    }

    override fun provideCacheKey(): Class<out GetEventHistoryV2Response> {
        return GetEventHistoryV2VideoResponse::class.java
    }
}
