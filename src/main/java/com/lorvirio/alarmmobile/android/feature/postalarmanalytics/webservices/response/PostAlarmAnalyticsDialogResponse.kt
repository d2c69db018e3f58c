/*
 * Holds an alarm id and its raw timestamp string, read by Moshi, with a lazily parsed form of that
 * timestamp, alongside whatever BaseResponse carries.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response

import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostAlarmAnalyticsDialogResponse(
        @Json(name = "AlarmId") val alarmId: Int,
        @Json(name = "AlarmTimeStamp") val alarmTimeStamp: String)
    : BaseResponse() {

    /**
     * Parsed only on first read, then cached, so a parse failure surfaces when this property is
     * read rather than during JSON parsing.
     */
    val alarmTimeStampParsed by lazy {
        BaseDateUtils.parseGmtXmlDate(alarmTimeStamp).time
    }
}
