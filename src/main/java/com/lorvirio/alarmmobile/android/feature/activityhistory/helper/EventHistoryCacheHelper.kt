package com.lorvirio.alarmmobile.android.feature.activityhistory.helper

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.BaseGetEventHistoryV2Request
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryRequestParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2Response

/**
 * Builds the event history request of one screen and names the response class it is cached under.
 */
interface EventHistoryCacheHelper {

    fun buildGetEventHistoryV2Request(params: EventHistoryRequestParams): BaseGetEventHistoryV2Request

    /**
     * Whether an update for the request class named [className] is this screen's.
     */
    fun isUpdateRelevant(className: String?): Boolean

    fun provideCacheKey(): Class<out GetEventHistoryV2Response>
}
