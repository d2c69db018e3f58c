/*
 * Hosts a non-fullscreen video screen built from three child fragments: a video player, a scrubber
 * and, when permissions allow, an activity-history timeline. Outside code calls the public on...
 * methods here, and each one is forwarded to the child that needs it. Scrubber data such as
 * stream, playback, recording intervals and progress goes to the scrubber. Scrubber gestures and
 * timeline clicks go to the video fragment, and date, progress and scroll updates go to the
 * timeline. Forwards use safe calls, so a call made before its child exists is dropped silently.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoModalActivityRootFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalNoPermissionsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryTimelineFragment
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.SvrSdViewActivityHistoryPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ActivityHistoryState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber.ScrubberFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

import java.util.Date

class VideoModalActivityRootFragment : AlarmFragment(R.layout.video_modal_activity_root_fragment) {

    /**
     * Assigned in onCreateView; onOpenCloseActivityHistory reads it without a check, so calling
     * that before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: VideoModalActivityRootFragmentBinding

    /**
     * Stays null until onViewCreated, so onShowNoPermissionsLayout does nothing when called
     * earlier.
     */
    private var noPermissionsLayoutBinding: VideoModalNoPermissionsLayoutBinding? = null
    private var videoFragment: VideoModalFragment? = null
    /**
     * Unlike the other two children, this is not set in onCreate; it is set only by
     * addHistoryFragment, so every history forward is a no-op until that succeeds.
     */
    private var historyFragment: ActivityHistoryTimelineFragment? = null
    private var scrubberFragment: ScrubberFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looking up by tag first reuses the instance the child fragment manager restored after
        // recreation; creating a new one every time would stack a second player into the same
        // container.
        videoFragment =
            childFragmentManager.findFragmentByTag(VIDEO_MODAL_FRAGMENT) as? VideoModalFragment
                ?: createVideoFragment()

        scrubberFragment =
            childFragmentManager.findFragmentByTag(SCRUBBER_FRAGMENT) as? ScrubberFragment
                ?: createScrubberFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the framework attaches the returned root to the
        // container itself.
        viewBinding =
            VideoModalActivityRootFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the no-permission include against the already inflated root, so both bindings
        // share one view hierarchy.
        noPermissionsLayoutBinding = VideoModalNoPermissionsLayoutBinding.bind(view)
    }

    /**
     * If arguments is null, the camera id becomes "" and the play date 0L; a missing key also
     * gives 0L, because Bundle.getLong defaults to 0.
     */
    private fun createVideoFragment() = VideoModalFragment.newInstance(
        deviceIdString = arguments?.getString(SELECTED_CAMERA_IDENTIFIER).orEmpty(),
        selectedPlayDate = arguments?.getLong(SELECTED_CAMERA_PLAY_DATE) ?: 0L,
        showBackArrow = false
    ).apply fragment@{
        if (!isAdded) {
            this@VideoModalActivityRootFragment.childFragmentManager.beginTransaction().apply {
                // The tag must match VIDEO_MODAL_FRAGMENT so that the lookup in onCreate finds
                // this instance after recreation.
                add(R.id.video_player_container, this@fragment, VIDEO_MODAL_FRAGMENT)
                // The add goes on the child back stack, so popping that stack removes the player
                // again.
                addToBackStack(null)
                commit()
            }
        }
    }

    /**
     * Uses the same play-date argument as the video fragment, so the scrubber and the player start
     * at the same moment; showBackArrow is off because this screen is not full screen.
     */
    private fun createScrubberFragment() =
        ScrubberFragment.newInstance(
            showBackArrow = false,
            selectedCameraPlayDate = arguments?.getLong(SELECTED_CAMERA_PLAY_DATE) ?: 0L
        ).apply fragment@{
            if (!isAdded) {
                this@VideoModalActivityRootFragment.childFragmentManager.beginTransaction().apply {
                    add(R.id.scrubber_container, this@fragment, SCRUBBER_FRAGMENT)
                    addToBackStack(null)
                    commit()
                }
            }
        }

    /**
     * Can be called repeatedly: after the first success, later calls find the cached or tagged
     * fragment and ignore timelineSpan. It only applies when the timeline is first created.
     */
    fun addHistoryFragment(timelineSpan: ActivityHistoryVideoTimeInterval = ActivityHistoryVideoTimeInterval()) {
        val hasSufficientPermissions = MultiSystemAccessManager().hasSufficientPermissions(SvrSdViewActivityHistoryPermissionChecker())
        // Without sufficient permission the timeline is never added, and historyFragment stays
        // null.
        if (hasSufficientPermissions.not()) {
            return
        }

        // Restores the reference to a timeline the fragment manager recreated, so a second one is
        // not added under the same tag.
        if (historyFragment == null) {
            historyFragment =
                childFragmentManager.findFragmentByTag(HISTORY_TIMELINE_FRAGMENT) as? ActivityHistoryTimelineFragment
        }

        if (historyFragment == null) {
            historyFragment = ActivityHistoryTimelineFragment.newInstance(
                isFromVideoScreen = true,
                timelineSpan = timelineSpan
            ).apply fragment@{
                if (!isAdded) {
                    this@VideoModalActivityRootFragment.childFragmentManager.beginTransaction().apply {
                        add(R.id.timeline_history_container, this@fragment, HISTORY_TIMELINE_FRAGMENT)
                        addToBackStack(null)
                        commit()
                    }
                }
            }
        }
    }


    /**
     * Forwards the selected video date to the history fragment, if it is present.
     */
    fun onVideoDateSelected(selectedDate: Date) = historyFragment?.onVideoDateSelected(selectedDate)


    /**
     * Triggered while the user is scrolling the scrubber and so is scrubbing through video.
     * This method refreshes the history fragment with the new date.
     */
    fun onScrubberScrolledToTime(time: Long): Unit? {
        // The value returned is the timeline's scroll result, or null when there is no timeline;
        // the video fragment is told about the new time either way.
        val scrolled = historyFragment?.let {
            it.scrollHistoryToTime(time)
        }

        videoFragment?.onScrubberScrolledToTime(time)
        return scrolled
    }

    fun onTimelineHistoryEventClicked(eventHistoryItem: EventHistoryItem) {
        videoFragment?.onTimelineHistoryEventClicked(eventHistoryItem)
    }

    /**
     * Timeline results go to the scrubber, not to the video fragment.
     */
    fun onTimelineHistoryEventsLoaded(eventHistoryItem: List<EventHistoryDayItem>) {
        scrubberFragment?.onTimelineHistoryEventsLoaded(eventHistoryItem)
    }

    fun onTimelineHistoryAdditionalEventsLoaded(extraEventHistoryItems: List<EventHistoryDayItem>) {
        scrubberFragment?.onTimelineHistoryAdditionalEventsLoaded(extraEventHistoryItems)
    }

    /**
     * Playback progress moves the timeline; onStreamProgress below sends stream progress to the
     * scrubber instead.
     */
    fun onActivityHistoryProgress(time: Long) {
        historyFragment?.onActivityHistoryProgress(time)
    }

    fun onTimelineHistoryListScrolled() {
        videoFragment?.onTimelineHistoryListScrolled()
    }

    fun recreateScrubberHistoryLink() {
        videoFragment?.recreateScrubberHistoryLink()
    }

    fun onShowNoPermissionsLayout() {
        // noPermissionsElements is nullable because it is absent from at least one layout variant;
        // this only shows it, and nothing in this class hides it again.
        noPermissionsLayoutBinding?.let { binding ->
            binding.noPermissionsElements?.visibility = View.VISIBLE
        }
    }

    fun onOpenCloseActivityHistory(activityHistoryState: ActivityHistoryState) {
        // The state's weight is passed as a fraction of the parent ConstraintLayout; for example,
        // 0.5 puts the guideline halfway between the player and the history panel.
        viewBinding.guideline?.setGuidelinePercent(activityHistoryState.weight)
    }

    fun onUserCameraSelected() {
        scrubberFragment?.onUserCameraSelected()
    }

    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        scrubberFragment?.onStreamPropertiesLoaded(streamProperties)
    }

    fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties) {
        scrubberFragment?.onPlaybackPropertiesLoaded(playbackProperties)
    }

    fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        scrubberFragment?.onRecordingIntervalsLoaded(recordingIntervals)
    }

    fun onDateSelected(time: Long) {
        scrubberFragment?.onDateSelected(time)
    }

    fun onStreamGapProgress(time: Long) {
        scrubberFragment?.onStreamGapProgress(time)
    }

    fun onStreamProgress(time: Long) {
        scrubberFragment?.onStreamProgress(time)
    }

    /**
     * The expression body returns the scrubber's result, or null when there is no scrubber.
     */
    fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>) =
        scrubberFragment?.onScrubberArtificialGapsUpdate(artificialGaps)

    fun onEnableScrubberVibration() {
        scrubberFragment?.onEnableScrubberVibration()
    }

    fun onDisableScrubberVibration() {
        scrubberFragment?.onDisableScrubberVibration()
    }

    fun onScrubberScaled(seekingDate: Long) {
        videoFragment?.onScrubberScaled(seekingDate)
    }

    /**
     * seekingTime arrives as an already formatted string and is shown as is.
     */
    fun onScrubberScrolling(seekingTime: String) {
        videoFragment?.onScrubberScrolling(seekingTime)
    }

    fun onScrubberStartedScrolling() {
        videoFragment?.onScrubberStartedScrolling()
    }

    companion object {
        private const val SELECTED_CAMERA_IDENTIFIER = "SELECTED_CAMERA_IDENTIFIER"
        private const val SELECTED_CAMERA_PLAY_DATE = "SELECTED_CAMERA_PLAY_DATE"
        private const val HISTORY_TIMELINE_FRAGMENT = "history_timeline_fragment"
        private const val VIDEO_MODAL_FRAGMENT = "video_modal_fragment"
        private const val SCRUBBER_FRAGMENT = "scrubber_fragment"

        /**
         * The bundle is the only source of the camera id and play date; onCreate reads it through
         * createVideoFragment and createScrubberFragment.
         */
        fun newInstance(deviceIdString: String, playDate: Long): VideoModalActivityRootFragment {
            val videoFragment = VideoModalActivityRootFragment()
            videoFragment.arguments = Bundle().apply {
                putString(SELECTED_CAMERA_IDENTIFIER, deviceIdString)
                putLong(SELECTED_CAMERA_PLAY_DATE, playDate)
            }

            return videoFragment
        }
    }
}
