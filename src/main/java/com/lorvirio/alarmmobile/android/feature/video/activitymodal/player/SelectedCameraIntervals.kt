package com.lorvirio.alarmmobile.android.feature.video.activitymodal.player

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.EventType
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.secondsToMillis
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the recording intervals of the selected camera. Recording intervals can contain gaps: times when the
 * camera was not recording.
 */
class SelectedCameraIntervals {
    /**
     * Null means not loaded yet, which is different from loaded but empty.
     * areRecordingIntervalsLoaded depends on this.
     */
    private var recordingIntervals: ArrayList<ContinuousRecordingEventV2>? = null
    val artificialGaps = mutableListOf<ContinuousRecordingEventV2>()
    /**
     * Kept in milliseconds. It starts at 90 minutes (5,400,000 ms) until the screen reports its
     * visible span.
     */
    private var timeAmount = secondsToMillis(CHUNK_SIZE_IN_SECONDS)

    /**
     * Saves the amount of time currently visible on the screen.
     */
    fun saveVisibleScreenTimeAmount(visibleTime: Long) {
        // visibleTime is in seconds, for example 5400 becomes 5,400,000 ms.
        timeAmount = secondsToMillis(visibleTime)
    }

    /**
     * Before loading, this returns a new empty list each call, so anything added to it is not
     * kept.
     */
    fun recordingIntervals(): ArrayList<ContinuousRecordingEventV2> = recordingIntervals ?: arrayListOf()

    fun areRecordingIntervalsLoaded() = recordingIntervals != null

    /**
     * Clean recording intervals data.
     */
    fun onUserCameraSelected() {
        // Clearing before nulling also empties any list a caller already got from
        // recordingIntervals().
        recordingIntervals?.clear()
        recordingIntervals = null
    }

    /**
     * Update previous intervals or create new list if there are not previous intervals.
     */
    fun onUpdateRecordingIntervals(intervals: List<ContinuousRecordingEventV2>) {
        if (recordingIntervals == null) recordingIntervals = arrayListOf()
        // The list is refilled in place, so references handed out earlier see the new intervals.
        recordingIntervals?.apply {
            clear()
            addAll(intervals)
        }
    }

    /**
     * Returns 0 when the date is null or not inside any recording. Example: visible span 5400 s,
     * recording starts at T, previous recording ends at T minus 10 min. Then T minus 45 min is
     * earlier than the previous end plus 1 s, so the previous end plus 1000 ms is returned.
     */
    fun getPreviousAvailableRecordingDateTime(currentDate: Date?): Long {
        val recordingThatContainsCurrentDate = recordingIntervals()
            .find { currentDate != null && it.computeStartTimeAndGet() <= currentDate.time && currentDate.time <= it.computeEndTimeAndGet() }

        // If the current date is not part of any camera or if there is a gap previous
        // to that camera, use the beginning of time as the gap time
        val previousRecording =
            recordingThatContainsCurrentDate?.let { recording ->
                recordingIntervals().filter { item -> item.computeEndTimeAndGet() < recording.computeStartTimeAndGet() }
                    .maxByOrNull { it.computeEndTimeAndGet() }
            }
        val previousRecordingEndTime: Long = previousRecording?.computeEndTimeAndGet()
        // Avoid overlapping cameras time
            ?.plus(1000) ?: 0

        // recordingIntervalStartTime will be 0 if no recording contains the current date.
        val recordingIntervalStartTime = recordingThatContainsCurrentDate?.computeStartTimeAndGet() ?: 0
        // Subtract half of the visible period to keep the camera in the center of the scrubber
        val recordingSeekbackdTimePeriod = recordingIntervalStartTime - timeAmount / 2

        // The result is never earlier than one second after the previous recording's end, and
        // never below 0.
        return if (recordingSeekbackdTimePeriod >= previousRecordingEndTime) recordingSeekbackdTimePeriod
        else previousRecordingEndTime
    }

    fun getNextAvailableRecordingDateTime(
        currentDate: Date?,
        cameraPlaybackProperties: CameraPlaybackProperties?
    ): Long {
        // Null date, or a date that falls in no recording, gives 0.
        if (currentDate == null) return 0

        val recordingTimeAmount =
            if (currentDate.time >= (cameraPlaybackProperties?.earliestParsedDate?.time ?: 0)) {
                recordingIntervals()
                    .find { it.computeStartTimeAndGet() <= currentDate.time && currentDate.time <= it.computeEndTimeAndGet() }
                // End of the current camera plus 1 second to avoid camera overlapping.
                    ?.computeEndTimeAndGet()
                    ?.plus(1000)
            } else {
                // Current date is before the earliest parsed date, return that date + 1 second
                cameraPlaybackProperties?.earliestParsedDate?.time?.plus(1000)
            }
        return recordingTimeAmount ?: 0
    }

    fun getGoToLivePreviousTime(currentDate: Date?): Long {
        // Steps back half the visible span. If that point falls inside a recording, it moves to
        // one second after that recording's end.
        var endTime = currentDate?.time?.minus(timeAmount / 2L) ?: 0
        val interval =
            recordingIntervals().find { endTime <= it.computeEndTimeAndGet() && it.computeStartTimeAndGet() <= endTime }
        if (interval != null) {
            val recordingStartTime = interval.computeStartTimeAndGet()
            if (endTime <= interval.computeEndTimeAndGet() && (recordingStartTime <= endTime)) {
                endTime = interval.computeEndTimeAndGet() + secondsToMillis(1L)
            }
        }
        return endTime
    }

    /**
     * The gap runs from artificialGapDate up to the first recording. A null first date uses the
     * current time instead.
     */
    private fun createEarliestArtificialGap(
        actualFirstRecordingDate: Date?,
        artificialGapDate: Date,
    ) = ContinuousRecordingEventV2(
        startTimeUtc = parseDateToString(artificialGapDate),
        stopTimeUtc = parseDateToString(actualFirstRecordingDate ?: Date()),
        eventInSeconds = 0,
        eventType = EventType.VIDEO_UNAVAILABLE
    )

    fun parseDateToString(date: Date): String {
        // A new formatter is built on every call, since SimpleDateFormat is not thread-safe.
        // Output is UTC with no milliseconds or zone suffix.
        val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        apiFormat.timeZone = AlarmDateUtils.TIME_ZONE_UTC
        return apiFormat.format(date)
    }

    private fun createLatestArtificialGap(
        actualLastRecordingDate: Date?,
        artificialGapDate: Date,
    ) = ContinuousRecordingEventV2(
        startTimeUtc = parseDateToString(actualLastRecordingDate ?: Date()),
        stopTimeUtc = parseDateToString(artificialGapDate),
        eventInSeconds = 0,
        eventType = EventType.VIDEO_UNAVAILABLE
    )

    /**
     * Each gap is added only when its flag is set and its bound date is non-null. The result holds
     * at most two gaps, the earliest first.
     */
    private fun createGapList(
        isGapAddedBeforeRecordings: Boolean,
        isGapAddedAfterRecordings: Boolean,
        actualFirstRecordingDate: Date?,
        earliestPossibleGapDate: Date?,
        actualLastRecordingDate: Date?,
        latestPossibleGapDate: Date?,
    ): List<ContinuousRecordingEventV2> {
        val artificialGaps = mutableListOf<ContinuousRecordingEventV2>()

        if (isGapAddedBeforeRecordings && earliestPossibleGapDate != null) {
            val earliestArtificialGap = createEarliestArtificialGap(
                actualFirstRecordingDate,
                earliestPossibleGapDate
            )
            artificialGaps.add(earliestArtificialGap)
        }

        if (isGapAddedAfterRecordings && latestPossibleGapDate != null) {
            val latestArtificialGap = createLatestArtificialGap(
                actualLastRecordingDate,
                latestPossibleGapDate
            )
            artificialGaps.add(latestArtificialGap)
        }

        return artificialGaps.toList()
    }

    fun updateRecordingIntervalsWithArtificialGaps(
        isGapAddedBeforeRecordings: Boolean,
        isGapAddedAfterRecordings: Boolean,
        actualFirstRecordingDate: Date?,
        earliestPossibleGapDate: Date?,
        actualLastRecordingDate: Date?,
        latestPossibleGapDate: Date?,
    ) {
        updateRecordingIntervalsWithGaps(
            createGapList(
                isGapAddedBeforeRecordings,
                isGapAddedAfterRecordings,
                actualFirstRecordingDate,
                earliestPossibleGapDate,
                actualLastRecordingDate,
                latestPossibleGapDate
            )
        )
    }

    private fun updateRecordingIntervalsWithGaps(artificialGaps: List<ContinuousRecordingEventV2>) {
        // Add all gaps
        recordingIntervals?.addAll(artificialGaps)

        // Sort the list by start time in order to have the gaps in the right order
        if ((recordingIntervals?.size ?: 0) > 1) {
            // recordingIntervals must always be not null here
            recordingIntervals?.sortBy { it.computeStartTimeAndGet() }
        }
        // artificialGaps is replaced, not appended, so it holds only the gaps from this call.
        updateArtificialGaps(artificialGaps)
    }

    private fun updateArtificialGaps(artificialGaps: List<ContinuousRecordingEventV2>) {
        this.artificialGaps.clear()
        this.artificialGaps.addAll(artificialGaps)
    }

    fun updateCameraPropertiesWithNewParams(
        cameraPlaybackProperties: CameraPlaybackProperties,
        dateInUserTimeZone: Date,
    ): CameraPlaybackProperties {
        // Only the latest recording date changes, and it is written with the UTC API pattern from
        // parseDateToString.
        return cameraPlaybackProperties.copy(
            latestRecordingDateUtc = parseDateToString(dateInUserTimeZone)
        )
    }

    companion object {
        /**
         * Initial visible time amount: 90 minutes (90 * 60 = 5400 seconds).
         */
        const val CHUNK_SIZE_IN_SECONDS = 90 * 60L
    }
}
