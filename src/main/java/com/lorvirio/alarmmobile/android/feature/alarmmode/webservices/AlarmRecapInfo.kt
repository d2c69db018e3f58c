package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The defaults fill in absent keys: alarmId -1, empty date strings and lists, and didCompletePaa
 * false. The dates stay unparsed strings.
 */
@JsonClass(generateAdapter = true)
data class AlarmRecapInfo(
    /**
     * The identifier of the alarm.
     */
    @Json(name = "AlarmId") val alarmId: Int = -1,

    /**
     * UTC Date/Time when the Alarm Started.
     */
    @Json(name = "AlarmStartDateUtc") val alarmStartDateUtc: String = "",

    /**
     * UTC Date/Time when the Alarm Ended.
     */
    @Json(name = "AlarmEndDateUtc") val alarmEndDateUtc: String = "",

    @Json(name = "DidCompletePaa") val didCompletePaa: Boolean = false,

    /**
     * Summary items of the alarm.
     */
    @Json(name = "AlarmRecapSummaryItems") val summaryItems: List<AlarmRecapSummaryItem> = emptyList(),

    /**
     * Alarm Event history list of items.
     */
    @Json(name = "AlarmRecapEventHistoryItems") val eventHistoryItems: List<EventHistoryItem> = emptyList(),
)
