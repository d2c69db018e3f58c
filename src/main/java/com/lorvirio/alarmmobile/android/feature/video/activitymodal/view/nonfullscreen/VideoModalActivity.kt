/*
 * Hosts a video modal built around one root fragment. On creation it sets up the action bar,
 * inflates and brands the layout, and reads a camera identifier and play date from the launching
 * intent. It then reattaches the root fragment by tag after recreation, or creates and commits a
 * new one. Almost every player, scrubber and timeline history callback is passed unchanged to that
 * fragment through a null-safe call, so events that arrive while the field is null are dropped.
 * Toolbar and system UI visibility depend on orientation and on whether the shown fragment wants a
 * toolbar, and finishing clears a cached event history response.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ActivityVideoModalBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2VideoResponse
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ActivityHistoryState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalActivity
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.ITimelineHistoryEventListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber.IPlayerToScrubberListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber.IScrubberToPlayerListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber.IScrubberToRootFragmentListener
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.BrandingUtils
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.branding.controller.BrandingProvider
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import java.util.Date
import kotlin.LazyThreadSafetyMode

/**
 * This lightly-branded activity hosts the [VideoModalActivityRootFragment] and relays player, scrubber and
 * activity history events to it.
 */
class VideoModalActivity : BaseVideoModalActivity(), IVideoModalFragmentListener, ITimelineHistoryEventListener,
    IScrubberToRootFragmentListener, IPlayerToScrubberListener, IScrubberToPlayerListener, BrandingProvider {

    /**
     * The same container id is the target of the root fragment transaction in onCreate.
     */
    override fun getFragmentContainerId(): Int {
        return R.id.fragment_activity_modal
    }

    override fun getToolBarCancelButton(): ActionBarItem {
        return binding.videoModalToolbar.cancelButton
    }

    override fun actionBar(): Toolbar {
        return binding.videoModalToolbar.toolbar
    }

    /**
     * Null until onCreate resolves it. It stays null if no tagged fragment is found and
     * newInstance returns null, and then every forwarding method below does nothing.
     */
    private var rootFragment: VideoModalActivityRootFragment? = null

    /**
     * Inflated on first access, whether that comes from setContentView or from an earlier call to
     * actionBar or getToolBarCancelButton. NONE mode does no locking, so the first access must
     * come from a single thread.
     */
    private val binding: ActivityVideoModalBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoModalBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        setupSupportActionBar()

        setContentView(binding.root)

        // Runs after the action bar setup and setContentView because it hands supportActionBar and
        // the window to BrandingUtils.
        brandWindow()

        // A launch without extras yields an empty identifier here and 0L for the play date, and
        // both are passed to newInstance unchanged.
        val selectedCameraId =
            intent.getStringExtra("SELECTED_CAMERA_IDENTIFIER") ?: ""

        // Play date of the selected camera, 0 if none was passed
        val selectedCameraPlayDate =
            intent.getLongExtra("SELECTED_CAMERA_PLAY_DATE", 0L)

        // Re-attach the root fragment when restoring state, or create it if it doesn't exist
        rootFragment =
            if (savedInstance != null) {
                // After recreation the FragmentManager has already restored the fragment, so
                // finding it by tag avoids adding a second copy. The safe cast gives null if the
                // tag maps to another type, which falls through to creating a new fragment.
                supportFragmentManager.findFragmentByTag("ROOT_FRAGMENT_KEY") as? VideoModalActivityRootFragment
            } else {
                // A fresh launch always builds a new root fragment.
                null
            }
                ?: VideoModalActivityRootFragment.newInstance(
                    selectedCameraId,
                    selectedCameraPlayDate
                )?.also {
                    // Runs only when newInstance returns a fragment. replace swaps out whatever
                    // the container holds and uses the tag the restore path searches for. commit()
                    // schedules the transaction, so rootFragment is assigned before the fragment
                    // is actually added.
                    supportFragmentManager.beginTransaction().apply {
                        replace(
                            getFragmentContainerId(),
                            it,
                            "ROOT_FRAGMENT_KEY"
                        )
                        commit()
                    }
                }

        // Landscape starts with the system UI hidden, matching the landscape branch of
        // updateForFragmentProperties.
        if (isLandscape()) {
            hideSystemUI()
        }
    }

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * There are three cases. If a toolbar is wanted, the bar and system UI are shown and the title
     * is copied from the fragment. In landscape without a toolbar, both are hidden. In portrait
     * without a toolbar, only the bar is hidden and the system UI is left as it was.
     */
    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        if (showToolbar(alarmFragment)) {
            supportActionBar?.show()
            showSystemUI()
            /* Set the title to the fragment's title text view text. */
            initActionBarTextView(alarmFragment, binding.videoModalToolbar.brandingTextView.brandingTextView)
        } else if (isLandscape()) {
            hideSystemUI()
            supportActionBar?.hide()
        } else {
            supportActionBar?.hide()
        }
    }

    /**
     * Notifies the [rootFragment] to add the history fragment for the given span.
     */
    override fun onVideoFullyLoaded(timelineSpan: ActivityHistoryVideoTimeInterval) {
        rootFragment?.addHistoryFragment(timelineSpan)
    }

    override fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        rootFragment?.onStreamPropertiesLoaded(streamProperties)
    }

    override fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties) {
        rootFragment?.onPlaybackPropertiesLoaded(playbackProperties)
    }

    override fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        rootFragment?.onRecordingIntervalsLoaded(recordingIntervals)
    }

    /**
     * Called when the user selects a date to search for recorded video
     */
    override fun onVideoDateSelected(selectedDate: Date) {
        rootFragment?.onVideoDateSelected(selectedDate)
    }

    /**
     * Takes a time value, unlike onVideoDateSelected, which takes a Date. Each is passed to its
     * own method on the root fragment.
     */
    override fun onDateSelected(time: Long) {
        rootFragment?.onDateSelected(time)
    }

    /**
     * Called when a scrubber stops scrolling.
     */
    override fun onScrubberScrolledToTime(time: Long) {
        rootFragment?.onScrubberScrolledToTime(time)
    }

    override fun onStreamGapProgress(progress: Long) {
        rootFragment?.onStreamGapProgress(progress)
    }

    /**
     * Called during playback of the stream.
     */
    override fun onStreamProgress(progress: Long) {
        rootFragment?.onStreamProgress(progress)
    }

    override fun onActivityHistoryProgress(progress: Long) {
        rootFragment?.onActivityHistoryProgress(progress)
    }

    override fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>) {
        rootFragment?.onScrubberArtificialGapsUpdate(artificialGaps)
    }

    override fun onEnableScrubberVibration() {
        rootFragment?.onEnableScrubberVibration()
    }

    override fun onDisableScrubberVibration() {
        rootFragment?.onDisableScrubberVibration()
    }

    override fun onScrubberStartedScrolling() {
        rootFragment?.onScrubberStartedScrolling()
    }

    override fun onScrubberScrolling(scrolledTime: String) {
        // The scrolled time arrives already formatted as a string and is forwarded without
        // parsing.
        rootFragment?.onScrubberScrolling(scrolledTime)
    }

    override fun onScrubberScaled(scale: Long) {
        rootFragment?.onScrubberScaled(scale)
    }

    /**
     * Called when the activity history is opened or closed.
     */
    override fun onOpenCloseActivityHistory(activityHistoryState: ActivityHistoryState) {
        rootFragment?.onOpenCloseActivityHistory(activityHistoryState)
    }

    override fun onNoPermissionFullyLoaded() {
        // Uses the no-argument addHistoryFragment overload, whereas onVideoFullyLoaded passes a
        // timeline span.
        rootFragment?.addHistoryFragment()
    }

    override fun onShowNoPermissionsLayout() {
        rootFragment?.onShowNoPermissionsLayout()
    }

    override fun finish() {
        // Every finish drops the cached response of this type before the base class finishes.
        // Configuration changes recreate the activity without calling finish, so the cache
        // survives rotation.
        alarmApplication.clearCachedResponse(GetEventHistoryV2VideoResponse::class.java)
        super.finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the root fragment so it can be re-attached when the activity is recreated
        val rootFragment = this.rootFragment
        // putFragment fails for a fragment not held by this FragmentManager, hence the isAdded
        // check. The local copy lets the null check smart-cast the mutable field.
        if (rootFragment != null && rootFragment.isAdded) {
            supportFragmentManager.putFragment(
                outState,
                "ROOT_FRAGMENT_KEY",
                rootFragment
            )
        }
    }

    override fun onTimelineHistoryEventClicked(eventHistoryItem: EventHistoryItem) {
        // Clicks on timeline items are not handled here. The root fragment decides what a selected
        // event does.
        rootFragment?.onTimelineHistoryEventClicked(eventHistoryItem)
    }

    override fun onTimelineHistoryEventsLoaded(eventHistoryItems: List<EventHistoryDayItem>) {
        rootFragment?.onTimelineHistoryEventsLoaded(eventHistoryItems)
    }

    override fun onTimelineHistoryAdditionalEventsLoaded(extraEventHistoryItems: List<EventHistoryDayItem>) {
        rootFragment?.onTimelineHistoryAdditionalEventsLoaded(extraEventHistoryItems)
    }

    override fun onTimelineHistoryListScrolled() {
        rootFragment?.onTimelineHistoryListScrolled()
    }

    override fun recreateScrubberHistoryLink() {
        rootFragment?.recreateScrubberHistoryLink();
    }

    /**
     * Reads the branding manager from the application and applies it to the window and the action
     * bar.
     */
    override fun brandWindow() {
        BrandingUtils.brandWindow(
            this,
            window,
            supportActionBar,
            resources,
            alarmApplication.brandingManager
        )
    }

    override fun isUpdateRelevant(classCanonicalName: String?): Boolean {
        // Always false, so no class name is reported as a relevant update for this activity.
        return false
    }

    /**
     * Back stack changes cause no toolbar or UI update here. Those updates come only through
     * updateForFragmentProperties.
     */
    override fun onBackStackChanged() {}

    /**
     * This activity has no footer, so visibility requests are ignored.
     */
    override fun setFooterVisibility(visibility: Int) {}

    override fun onUserCameraSelected() {
        // Camera selection is forwarded like the other callbacks, so a null rootFragment ignores
        // it.
        rootFragment?.onUserCameraSelected()
    }

    override fun <T : BaseRequest<*>?> handleNoConnection(request: T) {
        // Do nothing
    }
}
