package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One day of the event history: its date, the events grouped by time and the day's activity level
 * (shown in the daily summary).
 */
@JsonClass(generateAdapter = true)
data class EventHistoryDayItem(
    @Json(name = "TimeGroups")
    var timeGroups: List<TimeGroupItem> = ArrayList(),
    @Json(name = "Date")
    val date: String? = null,
    @Json(name = "ActivityBar")
    val activityBar: Int? = null
) {
    /**
     * The day as a date, read in the customer's time zone (the one the timeline shows its days and
     * times in) since it names a calendar day. A missing or unreadable date gives the current time.
     */
    var dateParsed: Date = runCatching { BaseDateUtils.parseXmlDateWithTimeZone(date, AlarmDateUtils.timeZone) }
        .getOrElse { Date() }
}
