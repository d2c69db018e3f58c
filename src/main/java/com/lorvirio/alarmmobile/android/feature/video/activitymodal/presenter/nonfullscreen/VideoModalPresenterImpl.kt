/*
 * Runs the non-full-screen video modal on top of the shared base presenter. Most callbacks call
 * the base first and then pass the result on to the view, but only when the view is a
 * VideoModalView. The presenter keeps two pieces of its own state. One is the activity history
 * panel state, which decides whether open/close calls reach the view at all. The other is an
 * auto-scroll flag: progress callbacks use it, user scrolling or picking a date clears it, and
 * choosing a camera or an explicit relink sets it again. Scrubber gestures go to the player
 * manager, and a finished scroll also goes to the settings manager.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.VideoModalPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.hasStreamingPermissions
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.BaseVideoModalPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ActivityHistoryState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalView
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.VideoModalView
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication

import java.util.Date

class VideoModalPresenterImpl(
    alarmApplication: AlarmApplication,
    dependencyProvider: VideoModalPresenterDependencyProvider = VideoModalPresenterDependencyProvider(),
    helper: StreamHandoffHelper?
) : BaseVideoModalPresenterImpl(alarmApplication, dependencyProvider, helper), VideoModalPresenter {

    /** This denotes if the activity history should autoscroll with the player as it is playing
     * This is supposed to be a one-way link which deactivates on user interaction, but can be
     * re-established at the user's discretion.
     */
    private var activityHistoryAutoScrollLinkActive = true

    /**
     * The permission is checked once, when the presenter is built. After that, only
     * onOpenCloseActivityHistoryClicked reassigns this state, through switch().
     */
    private var activityHistoryState: ActivityHistoryState =
        if (permissionsManager.hasViewActivityHistoryPermission())
            ActivityHistoryState.ActivityHistoryClosed
        else
            ActivityHistoryState.ActivityHistoryNoPermission

    override fun onViewCreated() {
        super.onViewCreated()
        // Without history permission, the open/close control is never set up. The show, hide and
        // click handlers below use the same check.
        if (activityHistoryState !is ActivityHistoryState.ActivityHistoryNoPermission) {
            (view as? VideoModalView)?.initOpenCloseActivityHistory()
        }
    }

    fun onOpenFullScreenButtonClick() {
        /** The player manager and the view each store their state in the bundle before opening full screen */
        val additionalInformationBundle = Bundle()
        // The player manager writes into the bundle before the view does, and the view opens full
        // screen only after both have written. The full-screen screen therefore gets a bundle that
        // is already complete.
        playerManager.onSaveAdditionalInformation(additionalInformationBundle)

        (view as? VideoModalView)?.let {
            it.onSaveAdditionalInformation(additionalInformationBundle)
            it.onOpenFullScreenButtonClick()
        }
    }

    override fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        super.onRecordingIntervalsLoaded(recordingIntervals)
        (view as? VideoModalView)?.onRecordingIntervalsLoaded(recordingIntervals)
    }

    override fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        super.onStreamPropertiesLoaded(streamProperties)
        (view as? VideoModalView)?.onStreamPropertiesLoaded(streamProperties)
    }

    /**
     * Unlike the loaded callbacks around it, this one does not call the base. It only passes the
     * properties on to the view.
     */
    override fun onCameraPlaybackPropertiesUpdated(properties: CameraPlaybackProperties) {
        (view as? VideoModalView)?.onPlaybackPropertiesLoaded(properties)
    }

    /**
     * Normal progress and gap progress both report epoch milliseconds to the view. Both also feed
     * auto-scroll, so the history list follows playback even across gaps.
     */
    override fun onStreamProgress(currentPlayingDate: Date) {
        super.onStreamProgress(currentPlayingDate)
        (view as BaseVideoModalView?)?.onStreamProgress(currentPlayingDate.time)
        triggerActivityHistoryAutoScroll(currentPlayingDate.time)
    }

    override fun onStreamGapProgress(currentPlayingDate: Date) {
        super.onStreamGapProgress(currentPlayingDate)
        (view as BaseVideoModalView?)?.onStreamGapProgress(currentPlayingDate.time)
        triggerActivityHistoryAutoScroll(currentPlayingDate.time)
    }

    override fun onShowOpenCloseActivityHistory() {
        if (activityHistoryState !is ActivityHistoryState.ActivityHistoryNoPermission) (view as? VideoModalView)?.onShowOpenCloseActivityHistory()
    }

    override fun onHideOpenCloseActivityHistory() {
        if (activityHistoryState !is ActivityHistoryState.ActivityHistoryNoPermission) (view as? VideoModalView)?.onHideOpenCloseActivityHistory()
    }

    fun onOpenCloseActivityHistoryClicked() {
        // The state switches before the permission check. If the result is
        // ActivityHistoryNoPermission, the view gets no call.
        activityHistoryState = activityHistoryState.switch()
        if (activityHistoryState !is ActivityHistoryState.ActivityHistoryNoPermission) (view as? VideoModalView)?.onOpenCloseActivityHistoryClicked(activityHistoryState)
    }

    override fun onTimelineHistoryEventClicked(eventHistoryItem: EventHistoryItem) {
        // Saved clips are placed by their event timestamp, and other history items by their event
        // date. Either value becomes epoch millis, and the view and the player manager get the
        // same number.
        val time = (if (eventHistoryItem.isSavedClip) {
            eventHistoryItem.eventTimestampParsed
        } else {
            eventHistoryItem.eventDateParsed
        }).time
        (view as BaseVideoModalView?)?.onDateSelected(time)
        playerManager.onActivityHistoryDateSelected(time)
    }

    /**
     * The history list moves only while the link is active. For example, progress of
     * 1_700_000_000_000 ms reaches onActivityHistoryProgress when the flag is true and is dropped
     * when it is false.
     */
    private fun triggerActivityHistoryAutoScroll(progressInMillis: Long) {
        if (activityHistoryAutoScrollLinkActive) {
            (view as? VideoModalView)?.onActivityHistoryProgress(progressInMillis)
        }
    }

    /**
     * Any manual scroll of the history list breaks the link. It stays broken until
     * recreateScrubberHistoryLink or a camera selection sets it again.
     */
    override fun onTimelineHistoryListScrolled() {
        activityHistoryAutoScrollLinkActive = false
    }

    override fun recreateScrubberHistoryLink() {
        activityHistoryAutoScrollLinkActive = true
    }

    override fun onSelectedCameraFound(camera: ContinuousCamera) {
        super.onSelectedCameraFound(camera)

        val hasCameraStreamingPermissions = camera.hasStreamingPermissions(
            permissionsManager.hasSvrStreamPermissions(),
            permissionsManager.hasSdStreamPermissions()
        )

        if (!hasCameraStreamingPermissions) {
            (view as? VideoModalView)?.onNoPermissionFullyLoaded()
        }
    }

    /**
     * The view hears about the selection before the base handles it. Auto-scroll is re-enabled
     * afterwards, so the new camera's history follows playback again.
     */
    override fun onUserCameraSelected(selectedCameraIdentifier: Identifier<String>) {
        (view as? VideoModalView)?.onUserCameraSelected()
        super.onUserCameraSelected(selectedCameraIdentifier)
        activityHistoryAutoScrollLinkActive = true
    }

    override fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>) {
        (view as? VideoModalView)?.onScrubberArtificialGapsUpdate(artificialGaps)
    }

    override fun onDateSelected(timeMillis: Long) {
        // The link is cleared before the base handles the date. Progress callbacks after a manual
        // date pick therefore leave the history list where the user put it.
        activityHistoryAutoScrollLinkActive = false
        super.onDateSelected(timeMillis)
        onDatePickerSelected(Date(timeMillis))
    }

    /**
     * Returns null when the view is not a VideoModalView, and in that case does nothing.
     */
    private fun onDatePickerSelected(date: Date): Unit? = (view as? VideoModalView)?.onDatePickerSelected(date)

    /**
     * A null bundle leaves the view state unchanged.
     */
    override fun onActivityResult(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            onViewStateRestored(it)
        }
    }

    override fun onHideScrubberSeekingDate() {
        (view as? VideoModalView)?.hideScrubberSeekingDate()
    }

    override fun onShowScrubberSeekingDate(scrolledTime: String) {
        (view as? VideoModalView)?.showScrubberSeekingDate(scrolledTime)
    }

    override fun enableScrubberVibration() {
        (view as? VideoModalView)?.enableScrubberVibration()
    }

    override fun disableScrubberVibration() {
        (view as? VideoModalView)?.disableScrubberVibration()
    }

    override fun onScrubberScaled(scale: Long) {
        playerManager.onScrubberScaled(scale)
    }

    override fun onScrubberScrolledToTime(timeMillis: Long) {
        // The scrolled-to time is saved as the current selected date before the player manager
        // seeks to it.
        settingsManager.onCurrentSelectedDateUpdated(Date(timeMillis))
        playerManager.onScrubberScrolledToTime(timeMillis)
    }

    override fun onScrubberScrolling(scrolledTime: String) {
        playerManager.onScrubberScrolling(scrolledTime)
    }

    override fun onScrubberStartedScrolling() {
        playerManager.onScrubberStartedScrolling()
    }
}
