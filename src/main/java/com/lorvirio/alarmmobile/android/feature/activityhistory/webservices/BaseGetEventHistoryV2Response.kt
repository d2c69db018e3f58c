/*
 * Extends BaseResponse with the event history days read from the "HistoryDays" JSON key. The list
 * starts empty when that key is absent.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseGetEventHistoryV2Response : BaseResponse() {

    @Json(name = "HistoryDays")
    var historyDays: List<EventHistoryDayItem> = ArrayList()
}
