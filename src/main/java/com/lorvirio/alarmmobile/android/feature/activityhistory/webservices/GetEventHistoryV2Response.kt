package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of GetEventHistoryV2: the history days and the customer's video recording flags.
 */
@JsonClass(generateAdapter = true)
open class GetEventHistoryV2Response : BaseGetEventHistoryV2Response() {

    /**
     * Null when the server sent none; the response processor then takes the cached ones.
     */
    @Json(name = "ActivityFlags")
    var activityFlags: ActivityFlags? = null
}
