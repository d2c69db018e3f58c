/*
 * Answers questions about the current alarm by looking up the cached account status list response
 * on the application. Each method repeats that lookup and reads the first item of the list,
 * falling back to a default when nothing is cached.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication

class NoonlightAlarmHelper {

    fun isActiveAlarm(app: AlarmApplication): Boolean {
        val noonlightStatusListResponse = app.getCachedResponse(NoonlightAccountStatusListResponse::class.java)
        // A missing cache entry counts as no active alarm.
        return noonlightStatusListResponse != null && noonlightStatusListResponse.hasActiveAlarm()
    }

    fun getAlarmId(app: AlarmApplication): String {
        val noonlightStatusListResponse = app.getCachedResponse(NoonlightAccountStatusListResponse::class.java)
        // Only the first item is read. With no cached response, null items or an empty list, the
        // result is the empty string.
        return noonlightStatusListResponse?.items?.firstOrNull()?.alarmId ?: ""
    }

    fun getNoonlightAlarmId(app: AlarmApplication): Int {
        val noonlightStatusListResponse = app.getCachedResponse(NoonlightAccountStatusListResponse::class.java)
        // Same lookup as getAlarmId, but it yields the numeric id and falls back to 0.
        return noonlightStatusListResponse?.items?.firstOrNull()?.noonlightAlarmId ?: 0
    }

    companion object
}
