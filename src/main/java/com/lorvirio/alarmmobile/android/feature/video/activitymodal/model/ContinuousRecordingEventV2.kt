/*
 * Holds a recording event's start and stop times as UTC strings. Each is converted to epoch
 * milliseconds only on first request, and the result is stored in a field for later calls.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.util.AlarmDateUtils

import java.text.SimpleDateFormat
import java.util.Locale

data class ContinuousRecordingEventV2(
    private val startTimeUtc: String,
    private val stopTimeUtc: String,
    private val eventInSeconds: Int,
    private val eventType: EventType) {

    /**
     * These fields sit outside the constructor, so they are excluded from the data class's equals,
     * hashCode and copy.
     */
    private var startTimeMillis: Long? = null
    private var endTimeMillis: Long? = null

    /**
     * Returns null until computeStartTimeAndGet has run.
     */
    fun getStartTimeMillis(): Long? {
        return startTimeMillis
    }

    fun computeStartTimeAndGet(): Long {
        return when (val millis = startTimeMillis) {
            null -> parseDate(startTimeUtc).also { startTimeMillis = it }
            else -> millis
        }
    }

    fun computeEndTimeAndGet(): Long {
        return when (val millis = endTimeMillis) {
            null -> parseDate(stopTimeUtc).also { endTimeMillis = it }
            else -> millis
        }
    }

    private fun parseDate(date: String): Long {
        // The pattern has no zone suffix, so the text is read as UTC. A null result from parse
        // becomes 0.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            timeZone = AlarmDateUtils.TIME_ZONE_UTC
        }.parse(date)?.time ?: 0L
    }
}
