/*
 * Holds one time group of event history items read from JSON, with a Moshi-generated adapter and
 * StartTime and EndTime kept as raw strings.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeGroupItem(
  @Json(name = "StartTime")
  val startTime: String? = null,
  @Json(name = "EndTime")
  val endTime: String? = null,
  @Json(name = "Events")
  var events: List<EventHistoryItem> = ArrayList()
) {
  /**
   * Parsed again on every read and not cached.
   */
  val startTimeParsed get() = BaseDateUtils.parseGmtXmlDate(startTime).time
  val endTimeParsed get() = BaseDateUtils.parseGmtXmlDate(endTime).time
}
