/*
 * Holds a camera's playback metadata, with its recording range kept as nullable UTC strings. These
 * are exposed as Dates, as scrubber seconds, as a span, and as an inclusive range check. Each
 * derived property parses its string again on every access.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.millisToSecond
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

import java.util.Date

data class CameraPlaybackProperties(
    private val earliestRecordingDateUtc: String?,
    private val latestRecordingDateUtc: String?,
    private val liveFrameThumbnailUrl: String?,
    private val shouldDisplayTimestamp: Boolean?,
    val supportedPlaybackSpeeds: List<SupportedPlaybackSpeedV2>,
    val isResponding: Boolean,
    val supportsDownstreamAudio: Boolean
){

    val earliestParsedDate: Date
        get() = BaseDateUtils.parseGmtXmlDate(earliestRecordingDateUtc)

    val latestParsedDate: Date
        get() = BaseDateUtils.parseGmtXmlDate(latestRecordingDateUtc)

    /**
     * Parses to epoch milliseconds, then converts them to seconds with millisToSecond.
     */
    fun getParsedDateForScrubber(utcDate: String?): Long {
        return BaseDateUtils.parseGmtXmlDate(utcDate).time.millisToSecond()
    }

    val earliestRecordingDateSeconds: Long
        get() = getParsedDateForScrubber(earliestRecordingDateUtc)

    val latestRecordingDateUtcSeconds: Long
        get() = getParsedDateForScrubber(latestRecordingDateUtc)

    /**
     * @return the time period between the earliest and the latest recording in seconds
     */
    fun getTimePeriodSeconds(): Int {
        // The subtraction is done in Long seconds and then narrowed to Int. For example, earliest
        // 1000 and latest 4600 give 3600.
        return (latestRecordingDateUtcSeconds - earliestRecordingDateSeconds).toInt()
    }

    fun shouldShowCustomOsd(): Boolean {
        // A missing flag counts as false.
        return shouldDisplayTimestamp ?: false
    }

    /**
     * Checks only that both strings are present, not that they parse or are in order.
     */
    fun areValid(): Boolean {
        return latestRecordingDateUtc != null && earliestRecordingDateUtc != null
    }

    /**
     * Both bounds are inclusive and compared in milliseconds, unlike the seconds-based properties.
     */
    fun isValidTime(long: Long): Boolean {
        val earliest = earliestParsedDate.time
        val latest = latestParsedDate.time
        return earliest <= long && long <= latest
    }
}
