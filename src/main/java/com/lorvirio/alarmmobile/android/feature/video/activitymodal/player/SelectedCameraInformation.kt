/*
 * Holds the playback state of one selected camera: the playing position, speed, stream and
 * playback properties, recording intervals and artificial earliest and latest bounds used to draw
 * gaps. Callers feed it through the on… methods (properties, intervals, live date, skip requests,
 * camera details) and read derived answers such as canPlay, hasReachedLiveTime and the next or
 * previous recording time, several of which delegate to SelectedCameraIntervals.
 * selectedPlayingDate fills in a default playing date on first read and keeps it, so queries that
 * read the date also write it. The playing date, speed, initial stream start and audio state are
 * saved to and restored from a Bundle.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.player

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.findSpeed
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.isNearOrGreater
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.isValidScrollTime
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SkipDirection
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.videostreamer.Identifier

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The constructor arguments are the state that equals and hashCode compare; every one defaults to
 * null, an empty value or a placeholder.
 */
class SelectedCameraInformation constructor(
    private var currentPlayingDate: Date? = null,
    private var selectedPlaybackSpeed: SupportedPlaybackSpeedV2? = null,
    private var selectedIStreamProperties: IStreamProperties? = null,
    private var selectedPlaybackProperties: CameraPlaybackProperties? = null,
    private var selectedCameraIntervals: SelectedCameraIntervals = SelectedCameraIntervals(),
    private var cameraIdentifier: Identifier<String> = DEFAULT_CAMERA_IDENTIFIER,
    private var artificialEarliestRecordingDate: Date? = null,
    private var artificialLatestRecordingDate: Date? = null,
) {

    /**
     * Seconds to jump on the next onSkipVideo, paired with skipDirection; both are cleared after
     * each skip.
     */
    private var timeToSkip = 0
    private var skipDirection: SkipDirection? = null
    private var playerLiveDate: Date? = null
    private var streamEndDate: Date? = null
    private var initialStreamStartDate: Date? = null
    /**
     * Start date read from a saved Bundle; it is held here, becomes initialStreamStartDate only on
     * the next onUserCameraSelected, and is then cleared.
     */
    private var restoredInitialStreamStartDate: Date? = null
    /**
     * Placeholder camera with empty name and address, used until onCameraDetailsFound supplies the
     * real one; onUserCameraSelected puts an equal placeholder back.
     */
    private var camera: ContinuousCamera = ContinuousCamera("", "", 0,
        StreamProtocolEnum.UNKNOWN, RecordingDeviceTypeEnum.UNKNOWN, 0.5625f)

    fun selectedCamera() = camera

    /**
     * True only when the playing date falls inside the loaded recording intervals, as judged by
     * isValidScrollTime.
     */
    fun isCurrentDateValid(): Boolean {
        return selectedPlayingDate()?.let { selectedDate ->
            isValidScrollTime(selectedDate.time, selectedCameraIntervals.recordingIntervals())
        } ?: false
    }

    /**
     * Delegates to the playback properties' isValidTime; answers false while no properties are
     * set.
     */
    fun isCurrentDateInPlaybackPropertiesLimits(): Boolean {
        return selectedPlayingDate()?.let { selectedDate ->
            selectedPlaybackProperties?.isValidTime(selectedDate.time)
        } ?: false
    }

    /**
     * Answers false until onUpdatePlayerLiveDate has supplied a live date; after that it compares
     * the playing time with it through isNearOrGreater.
     */
    fun hasReachedLiveTime(): Boolean {
       return playerLiveDate?.let { playerLiveTime ->
           selectedPlayingDate()?.let { selectedTime ->
                selectedTime.time.isNearOrGreater(playerLiveTime.time)
            }
        } ?: false
    }

    fun selectedCameraIdentifier() = cameraIdentifier
    fun selectedGoToLiveCameraIdentifier() = "single:" + camera.macAddress
    fun selectedCameraDeviceId() = camera.deviceId
    fun selectedCameraRecordingType() = camera.recordingDeviceType
    /**
     * Both this check and the next are strict: a playing date equal to the latest (or earliest)
     * parsed date answers false, as do missing playback properties.
     */
    fun doRecordingsExistAfterCurrentTime(): Boolean {
        return selectedPlayingDate()?.let { selectedTime ->
           selectedPlaybackProperties?.let { properties ->
                selectedTime.before(properties.latestParsedDate)
            }
        } ?: false
    }
    fun doRecordingsExistBeforeCurrentTime(): Boolean {
        return selectedPlayingDate()?.let { selectedTime ->
           selectedPlaybackProperties?.let { properties ->
                selectedTime.after(properties.earliestParsedDate)
            }
        } ?: false
    }
    fun onUpdateStreamProperties(streamProperties: IStreamProperties) {
        selectedIStreamProperties = streamProperties
    }

    /**
     * Stores the new properties, then derives artificial bounds for a playing date that lies
     * outside the recorded range and hands both the raw and adjusted bounds to the intervals so
     * they can add gaps. Returns the properties as finally stored, which may be a replacement
     * built by the intervals.
     */
    fun onUpdateCameraPlaybackProperties(cameraPlaybackProperties: CameraPlaybackProperties): CameraPlaybackProperties? {
        this.selectedPlaybackProperties = cameraPlaybackProperties

        selectedCameraIntervals.run {
            // Both flags are read after the new properties were stored, so they compare the new
            // bounds with the playing date.
            val isEarliestRecordingDateAfterPlayingDate = isEarliestRecordingDateAfterPlayingDate()
            val isLatestRecordingDateBeforePlayingDate = isLatestRecordingDateBeforePlayingDate()
            val earliestParsedDateFromProperties = selectedPlaybackProperties?.earliestParsedDate
            // Pinned once: when the earliest recording is after the playing date and no artificial
            // earliest exists yet, the playing date becomes it; later calls keep that value until
            // onUserCameraSelected overwrites it.
            val earliestParsedDateWithArtificials = computeArtificialEarliestRecordingDateAndGet()
            val latestParsedDateFromProperties = selectedPlaybackProperties?.latestParsedDate
            // When the playing date is past the latest recording, the latest bound becomes now and
            // the intervals rebuild the properties with it, replacing selectedPlaybackProperties;
            // otherwise the artificial latest is pinned like the earliest one above.
            val latestParsedDateWithArtificials = if (this@SelectedCameraInformation.isLatestRecordingDateBeforePlayingDate()) {
                val now = buildDateInUserTimeZone(Date().time)
                this@SelectedCameraInformation.selectedPlaybackProperties = this@SelectedCameraInformation.selectedCameraIntervals.updateCameraPropertiesWithNewParams(cameraPlaybackProperties, now)
                now
            } else {
                computeArtificialLatestRecordingDateAndGet()
            }

            // The raw dates were read before any replacement of the properties and are passed
            // alongside the adjusted ones.
            updateRecordingIntervalsWithArtificialGaps(
                isEarliestRecordingDateAfterPlayingDate,
                isLatestRecordingDateBeforePlayingDate,
                earliestParsedDateFromProperties,
                earliestParsedDateWithArtificials,
                latestParsedDateFromProperties,
                latestParsedDateWithArtificials
            )
        }

        return selectedPlaybackProperties
    }

    private fun computeArtificialEarliestRecordingDateAndGet(): Date? {
        if (isEarliestRecordingDateAfterPlayingDate() && artificialEarliestRecordingDate == null) {
            artificialEarliestRecordingDate = selectedPlayingDate()
        }
        return artificialEarliestRecordingDate
    }

    private fun computeArtificialLatestRecordingDateAndGet(): Date? {
        if (isLatestRecordingDateBeforePlayingDate() && artificialLatestRecordingDate == null) {
            artificialLatestRecordingDate = selectedPlayingDate()
        }
        return artificialLatestRecordingDate
    }

    /**
     * All three inputs must have arrived, in any order; onUserCameraSelected clears both property
     * fields, so this turns false after a camera switch until they are reloaded.
     */
    fun canPlay() = (selectedIStreamProperties != null)
            && (selectedPlaybackProperties != null)
            && (selectedCameraIntervals.areRecordingIntervalsLoaded())

    fun hasRecording() = selectedPlaybackProperties?.areValid() ?: false

    fun onUpdateSelectedDate(timeInMillis: Long) {
        currentPlayingDate = buildDateInUserTimeZone(timeInMillis)
    }

    fun onUpdatePlayerLiveDate(latestParsedDate: Date) {
        playerLiveDate = latestParsedDate
    }

    fun setSkipDirectionAndTime(direction: SkipDirection, timeToSkip: Int) {
        skipDirection = direction
        this.timeToSkip = timeToSkip
    }

    /**
     * Moves the playing date by the pending skip and clamps it into the recorded range. Example:
     * playing at 12:00:00 with REWIND and 30 gives 11:59:30; if the earliest parsed date is
     * 11:59:45, the result is clamped to 11:59:45.
     */
    fun onSkipVideo(): Unit? {
        return selectedPlayingDate()?.let { selectedDate ->
            val skipTimeSeconds = when (skipDirection) {
                null -> 0
                SkipDirection.REWIND -> -timeToSkip
                SkipDirection.FAST_FORWARD -> timeToSkip
            }
            val updatedDate = subtractFromDate(
                timeInMillis = selectedDate.time,
                field = Calendar.SECOND,
                amount = skipTimeSeconds
            )
            onUpdateSelectedDate(coerceTimeInRecordingLimits(updatedDate.time))
            // Resetting here means a repeated call without a new setSkipDirectionAndTime moves
            // nothing.
            skipDirection = null
            timeToSkip = 0
        }
    }

    fun onUpdatePlaybackSpeed(supportedSpeed: SupportedPlaybackSpeedV2) {
        selectedPlaybackSpeed = supportedSpeed
    }

    fun onUpdateRecordingIntervals(recordingIntervals: List<ContinuousRecordingEventV2>) {
        selectedCameraIntervals.onUpdateRecordingIntervals(recordingIntervals)
    }

    /**
     * A missing playing date is written as 0, which onViewStateRestored reads as absent; the
     * initial start date key is left out when unset.
     */
    fun onSaveInstanceState(outState: Bundle): Bundle {
        outState.putLong(SELECTED_CAMERA_PLAY_DATE, selectedPlayingDate()?.time ?: 0)
        outState.putParcelable(
            SELECTED_CAMERA_PLAYBACK_SPEED,
            selectedPlaybackSpeed
        )
        outState.putBoolean(SELECTED_CAMERA_DOWNSTREAM_AUDIO_STATE, downstreamAudioVolumeEnabled)
        initialStreamStartDate?.let {
            outState.putLong(SELECTED_CAMERA_INITIAL_START_DATE, it.time)
        }
        return outState
    }

    /**
     * A stored 0 leaves the current date untouched, so a default is filled in lazily; the speed
     * may come back null, and the audio flag is false when its key is absent.
     */
    fun onViewStateRestored(savedInstanceState: Bundle) {
        savedInstanceState.let { bundle ->
            bundle.getLong(SELECTED_CAMERA_PLAY_DATE, 0).let { playDate ->
                if (playDate != 0L) {
                    onUpdateSelectedDate(playDate)
                }
            }
            // Not applied directly: onUserCameraSelected moves this value into
            // initialStreamStartDate.
            bundle.getLong(SELECTED_CAMERA_INITIAL_START_DATE, 0).let { startDate ->
                restoredInitialStreamStartDate = if (startDate != 0L) {
                    buildDateInUserTimeZone(startDate)
                } else {
                    null
                }
            }
            selectedPlaybackSpeed = bundle.getParcelable(
                SELECTED_CAMERA_PLAYBACK_SPEED
            )
            downstreamAudioVolumeEnabled = bundle.getBoolean(SELECTED_CAMERA_DOWNSTREAM_AUDIO_STATE)

        }
    }

    fun streamStartDate() = initialStreamStartDate

    fun isResponding() = selectedPlaybackProperties?.isResponding ?: false

    fun streamProperties() = selectedIStreamProperties
    fun recordingIntervals() = selectedCameraIntervals.recordingIntervals()

    /**
     * Falls back to 1 without storing anything, unlike selectedPlaybackSpeed(), which keeps its
     * fallback.
     */
    fun selectedPlaybackSpeedRepresentation() = selectedPlaybackSpeed?.speed ?: 1

    /**
     * Prefers the chosen speed, otherwise the supported speed found for 1 in the playback
     * properties, and stores the outcome so later reads return it; stays null when neither exists.
     */
    fun selectedPlaybackSpeed(): SupportedPlaybackSpeedV2? {
        return (selectedPlaybackSpeed
            ?: selectedPlaybackProperties?.supportedPlaybackSpeeds?.let { supportedSpeeds ->
                supportedSpeeds.findSpeed(1)
            })
            .also { selectedSpeed ->
                selectedPlaybackSpeed = selectedSpeed
            }
    }

    /**
     * Falls back to currentTimeUtc minus one hour and stores it in currentPlayingDate, so the
     * first read fixes the default and later reads ignore the argument. Example: a first call at
     * 15:20 yields 14:20, and a call at 15:40 still yields 14:20.
     */
    fun selectedPlayingDate(currentTimeUtc: Date = buildDateInUserTimeZone(Date().time)): Date? {
        return (currentPlayingDate ?: subtractFromDate(timeInMillis = currentTimeUtc.time))?.also {
            currentPlayingDate = it
        }
    }

    /**
     * The first start keeps its date and later starts only move streamEndDate;
     * updateStreamStartDate overwrites it unconditionally.
     */
    fun onStreamStart() {
        initialStreamStartDate = initialStreamStartDate ?: selectedPlayingDate()
        selectedPlayingDate()?.let {
            // 1000 ms × 60 s × 60 min is 3,600,000 ms, so the end date is the playing date plus
            // one hour: playing at 14:20 gives 15:20.
            val streamSafetyTime = (1000L * 60L * ONE_HOUR_BUFFER)
            val safetyEndDate = streamSafetyTime + it.time
            streamEndDate = buildDateInUserTimeZone(safetyEndDate)
        }
    }

    fun updateStreamStartDate() {
        initialStreamStartDate = selectedPlayingDate()
    }

    fun selectedInvalidDateAsString(datePattern: String): String = dateAsString(selectedPlayingDate(), datePattern)
    fun selectedLiveDateAsString(datePattern: String): String = dateAsString(playerLiveDate, datePattern)
    fun selectedPlayingDateAsString(datePattern: String): String = dateAsString(selectedPlayingDate(), datePattern)

    /**
     * Builds a formatter per call with the US locale in the app's time zone; a null date gives an
     * empty string.
     */
    fun dateAsString(date: Date?, datePattern: String): String {
        date?.let {
            val formatter = SimpleDateFormat(datePattern, Locale.US).apply {
                timeZone = AlarmDateUtils.getTimeZone()
            }
            return formatter.format(it)
        }
        return ""
    }
    /**
     * Bounds are copied from the outgoing properties before those are cleared, so the new camera
     * starts with the previous recording range as its artificial bounds.
     */
    fun onUserCameraSelected() {
        updateArtificialBoundsWithCurrentRecordingDates()
        selectedIStreamProperties = null
        selectedPlaybackProperties = null
        camera = ContinuousCamera("", "", 0,
            StreamProtocolEnum.UNKNOWN, RecordingDeviceTypeEnum.UNKNOWN, 0.5625f)
        selectedCameraIntervals.onUserCameraSelected()
        streamEndDate = null
        // Picks up a start date restored from a Bundle and consumes it, so it applies once.
        initialStreamStartDate = restoredInitialStreamStartDate
        restoredInitialStreamStartDate = null
    }

    fun onScrubberScaled(timeAmount: Long) {
        selectedCameraIntervals.saveVisibleScreenTimeAmount(timeAmount)
    }

    fun getPreviousAvailableRecordingDateTime(): Long {
        return selectedCameraIntervals.getPreviousAvailableRecordingDateTime(selectedPlayingDate())
    }

    fun getGoToLivePreviousTime(): Long =
        selectedCameraIntervals.getGoToLivePreviousTime(playerLiveDate)

    fun getNextAvailableRecordingDateTime(): Long {
        return selectedCameraIntervals.getNextAvailableRecordingDateTime(selectedPlayingDate(), selectedPlaybackProperties)
    }

    /**
     * The Date keeps the same instant; the time zone only shapes the calendar used to build it.
     */
    private fun buildDateInUserTimeZone(
        timeInMillis: Long,
        calendar: Calendar = Calendar.getInstance(
            AlarmDateUtils.getTimeZone()
        )
    ): Date
     = calendar.apply { setTimeInMillis(timeInMillis) }.time

    /**
     * The defaults step back one hour; onSkipVideo passes SECOND and a signed amount instead.
     */
    private fun subtractFromDate(
        timeInMillis: Long,
        calendar: Calendar = Calendar.getInstance(
            AlarmDateUtils.getTimeZone()
        ),
        field: Int = Calendar.HOUR_OF_DAY,
        amount: Int = -1
    ): Date
     = calendar.apply { setTimeInMillis(timeInMillis) }.run {
         add(field, amount)
         time
     }

    fun selectedCameraName() = camera.name

    fun shouldShowCustomOsd(): Boolean {
        return selectedPlaybackProperties?.shouldShowCustomOsd()
            ?: false
    }

    fun onCameraDetailsFound(selectedCamera: ContinuousCamera) {
        camera = selectedCamera
    }

    fun isRecordingTypeSD() = camera.recordingDeviceType == RecordingDeviceTypeEnum.SD

    fun isStreamingRtsp() = camera.streamProtocol == StreamProtocolEnum.RTSP

    fun aspectRatio() = camera.aspectRatio

    /**
     * Strictly after: an earliest date equal to the playing date gives false, and without playback
     * properties this and the next check give false.
     */
    fun isEarliestRecordingDateAfterPlayingDate() = selectedPlayingDate()?.let { playingDate ->
        selectedPlaybackProperties?.earliestParsedDate?.after(selectedPlayingDate())
        } ?: false
    fun isLatestRecordingDateBeforePlayingDate() = selectedPlayingDate()?.let { playingDate ->
        selectedPlaybackProperties?.latestParsedDate?.before(selectedPlayingDate())
    } ?: false

    /**
     * Copies the current property bounds into the artificial bounds, overwriting any pinned
     * values; does nothing while the properties are null.
     */
    private fun updateArtificialBoundsWithCurrentRecordingDates() {
        selectedPlaybackProperties?.run {
            artificialEarliestRecordingDate = earliestParsedDate
            artificialLatestRecordingDate = latestParsedDate
        }
    }

    /**
     * Returns a new list built from the intervals' gaps at the time of the call.
     */
    fun artificialGaps() = selectedCameraIntervals.artificialGaps.toList()

    /**
     * Saved to and restored from the Bundle, but not part of equals or hashCode.
     */
    private var downstreamAudioVolumeEnabled = false

    fun onDownstreamAudioMuteButtonClick() {
        downstreamAudioVolumeEnabled = false
    }

    fun onDownstreamAudioUnMuteButtonClick() {
        downstreamAudioVolumeEnabled = true
    }

    fun downstreamAudioVolumeEnabled() = downstreamAudioVolumeEnabled
    fun supportsDownstreamAudio() = selectedPlaybackProperties?.supportsDownstreamAudio ?: false
    fun playingAtIncreasedSpeed() = (selectedPlaybackSpeedRepresentation() != 1)

    fun onSwitchToVPN(): Unit? = selectedIStreamProperties?.onSwitchToVPN()

    fun shouldUseDirectConnection() = selectedIStreamProperties?.shouldUseDirectConnection()

    /**
     * Clamps into the earliest..latest parsed dates: with a latest of 15:00, a target of 15:05
     * gives 15:00; without properties the time passes through. coerceIn throws if the earliest
     * date is after the latest.
     */
    fun coerceTimeInRecordingLimits(timeInMillis: Long) = selectedPlaybackProperties?.let { properties ->
        timeInMillis.coerceIn((properties.earliestParsedDate.time)..(properties.latestParsedDate.time))
    } ?: timeInMillis

    /**
     * Compares only the constructor state; skip settings, live date, stream dates, camera and
     * audio flag are ignored, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedCameraInformation) return false

        if (currentPlayingDate != other.currentPlayingDate) return false
        if (selectedPlaybackSpeed != other.selectedPlaybackSpeed) return false
        if (selectedIStreamProperties != other.selectedIStreamProperties) return false
        if (selectedPlaybackProperties != other.selectedPlaybackProperties) return false
        if (selectedCameraIntervals != other.selectedCameraIntervals) return false
        if (cameraIdentifier != other.cameraIdentifier) return false
        if (artificialEarliestRecordingDate != other.artificialEarliestRecordingDate) return false
        if (artificialLatestRecordingDate != other.artificialLatestRecordingDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = currentPlayingDate?.hashCode() ?: 0
        result = 31 * result + (selectedPlaybackSpeed?.hashCode() ?: 0)
        result = 31 * result + (selectedIStreamProperties?.hashCode() ?: 0)
        result = 31 * result + (selectedPlaybackProperties?.hashCode() ?: 0)
        result = 31 * result + selectedCameraIntervals.hashCode()
        result = 31 * result + cameraIdentifier.hashCode()
        result = 31 * result + (artificialEarliestRecordingDate?.hashCode() ?: 0)
        result = 31 * result + (artificialLatestRecordingDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectedCameraInformation(currentPlayingDate=$currentPlayingDate, selectedPlaybackSpeed=$selectedPlaybackSpeed, selectedIStreamProperties=$selectedIStreamProperties, selectedPlaybackProperties=$selectedPlaybackProperties, selectedCameraIntervals=$selectedCameraIntervals, cameraIdentifier=$cameraIdentifier, artificialEarliestRecordingDate=$artificialEarliestRecordingDate, artificialLatestRecordingDate=$artificialLatestRecordingDate)"
    }

    companion object {
        /**
         * Minutes, turned into milliseconds in onStreamStart.
         */
        const val ONE_HOUR_BUFFER = 60L // ONE_HOUR
    }
}
