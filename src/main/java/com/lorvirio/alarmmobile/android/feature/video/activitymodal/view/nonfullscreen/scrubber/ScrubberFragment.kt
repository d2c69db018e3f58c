/*
 * Fragment that hosts the scrubber view from video_modal_scrubber and relays between it, its
 * presenter and the host activity. Player events come in through public methods and are passed to
 * the binding's scrubber view. The scrubber's scale and scroll actions go out to the activity as
 * IScrubberToPlayerListener. The scrubber's load signal goes to the presenter. State save and
 * restore, playback-time restore and the full-load signal are the ScrubberView calls the presenter
 * makes, and full load is forwarded to the activity. onAttach must run before any forwarding for
 * the activity listeners to be set.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber

import android.content.Context
import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoModalScrubberBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen.scrubber.ScrubberPresenter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen.scrubber.ScrubberPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ScrubberState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.ScrubberActionsListener
import com.lorvirio.alarmmobile.android.fragment.BaseVideoFragmentMvp
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding

class ScrubberFragment : BaseVideoFragmentMvp<AlarmNoClient, ScrubberView, ScrubberPresenter>(R.layout.video_modal_scrubber), ScrubberView, IScrubberToRootFragmentListener, ScrubberActionsListener {
    /**
     * Both listeners are the host activity, set in onAttach, and stay null until then; the ?.
     * calls simply drop events before attach.
     */
    private var scrubberFragmentListener: IScrubberToRootFragmentListener? = null
    private var scrubberToPlayerListener: IScrubberToPlayerListener? = null

    /**
     * Every scrubber call below goes through this binding, which is built from the fragment's
     * view, so these methods assume the view has been created.
     */
    private val scrubberViewBinding: VideoModalScrubberBinding by viewBinding(VideoModalScrubberBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // These casts throw ClassCastException unless the host activity implements both
        // IScrubberToRootFragmentListener and IScrubberToPlayerListener.
        scrubberFragmentListener = activity as IScrubberToRootFragmentListener
        scrubberToPlayerListener = activity as IScrubberToPlayerListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hands the presenter the arguments bundle filled by newInstance, holding the back-arrow
        // flag and the selected play date.
        presenter?.onViewCreated(arguments)
    }

    /**
     * State is read from and written back to the scrubber view itself; the presenter only moves
     * the ScrubberState around.
     */
    override fun onSaveScrubberStateData(): ScrubberState {
        return scrubberViewBinding.scrubber.onSaveStateData()
    }

    override fun onRestoreScrubberStateData(scrubberState: ScrubberState) {
        scrubberViewBinding.scrubber.onStateDataRestored(scrubberState)
    }

    override fun onRestoreCameraPlaybackTime(playbackTime: Long) {
        scrubberViewBinding.scrubber.onRestoreCameraPlaybackTime(playbackTime)
    }

    override fun createPresenter(): ScrubberPresenterImpl {
        return ScrubberPresenterImpl(alarmApplication)
    }

    /**
     * Called through ScrubberView and IScrubberToRootFragmentListener; it only relays the span to
     * the activity.
     */
    override fun onVideoFullyLoaded(timelineSpan: ActivityHistoryVideoTimeInterval) {
        scrubberFragmentListener?.onVideoFullyLoaded(timelineSpan)
    }

    override fun onScrubberScaled(newScaleFactor: Long) {
        scrubberToPlayerListener?.onScrubberScaled(newScaleFactor)
    }

    override fun onScrubberScrolledToTime(timeInterval: Long) {
        scrubberToPlayerListener?.onScrubberScrolledToTime(timeInterval)
    }

    override fun onScrubberStartedScrolling() {
        scrubberToPlayerListener?.onScrubberStartedScrolling()
    }

    /**
     * Unlike the other scrubber actions, the load signal goes to the presenter rather than
     * straight to the activity.
     */
    override fun onScrubberLoaded(timelineSpan: ActivityHistoryVideoTimeInterval) {
        presenter?.onScrubberLoaded(timelineSpan)
    }

    override fun onScrubberScrolling(scrolledTime: String) {
        scrubberToPlayerListener?.onScrubberScrolling(scrolledTime)
    }

    fun onUserCameraSelected() {
        scrubberViewBinding.scrubber.onUserCameraSelected()
    }

    fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        scrubberViewBinding.scrubber.updateRecordingEvents(recordingIntervals)
    }

    fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties) {
        scrubberViewBinding.scrubber.apply {
            // Registers this fragment as the scrubber's action listener before delivering the
            // properties, so callbacks raised while handling them reach the overrides above.
            setActionListener(this@ScrubberFragment)
            onPlaybackPropertiesLoaded(playbackProperties)
        }
    }

    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        scrubberViewBinding.scrubber.onStreamPropertiesLoaded(streamProperties)
    }

    /**
     * Stream progress, gap progress and a selected date all move the scrubber through the same
     * updateTime call, so the latest call wins.
     */
    fun onStreamProgress(stampTime: Long) {
        scrubberViewBinding.scrubber.updateTime(stampTime)
    }

    fun onStreamGapProgress(progress: Long) {
        scrubberViewBinding.scrubber.updateTime(progress)
    }

    fun onDateSelected(date: Long) {
        scrubberViewBinding.scrubber.updateTime(date)
    }

    fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>) {
        scrubberViewBinding.scrubber.onScrubberArtificialGapsUpdate(artificialGaps)
    }

    fun onEnableScrubberVibration() {
        scrubberViewBinding.scrubber.onEnableScrubberVibration()
    }

    fun onDisableScrubberVibration() {
        scrubberViewBinding.scrubber.onDisableScrubberVibration()
    }

    fun onTimelineHistoryEventsLoaded(eventHistoryItems: List<EventHistoryDayItem>) {
        scrubberViewBinding.scrubber.updateHistoryEvents(eventHistoryItems)
    }

    /**
     * Extra items go to addHistoryEvents, while the first batch above goes to updateHistoryEvents.
     */
    fun onTimelineHistoryAdditionalEventsLoaded(extraEventHistoryItems: List<EventHistoryDayItem>) {
        scrubberViewBinding.scrubber.addHistoryEvents(extraEventHistoryItems)
    }

    companion object {
        fun newInstance(showBackArrow: Boolean, selectedCameraPlayDate: Long): ScrubberFragment {
            val fragment = ScrubberFragment()
            val bundle = Bundle()
            // These two keys are the arguments the presenter receives in onViewCreated.
            bundle.putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrow)
            bundle.putLong("SELECTED_CAMERA_PLAY_DATE", selectedCameraPlayDate)
            fragment.arguments = bundle

            fragment.removePresenterFromCacheIfPresent()
            return fragment
        }
    }
}
