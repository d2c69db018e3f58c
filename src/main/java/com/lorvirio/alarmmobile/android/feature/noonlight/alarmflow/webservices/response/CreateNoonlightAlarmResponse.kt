/*
 * Holds the alarm returned after a Noonlight alarm is created. The property defaults to an empty
 * NoonlightAlarmResponse and can only be reassigned inside this class.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateNoonlightAlarmResponse(noonlightAlarm: NoonlightAlarmResponse = NoonlightAlarmResponse()) : NoonlightResponse() {
    var noonlightAlarm: NoonlightAlarmResponse = noonlightAlarm
        private set
}
