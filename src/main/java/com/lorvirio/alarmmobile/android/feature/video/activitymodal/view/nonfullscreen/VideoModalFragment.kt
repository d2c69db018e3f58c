/*
 * Runs the non-fullscreen video modal player screen. It inflates the main player layout, binds
 * several overlay layouts onto the same root view, and exposes each widget through VideoModalView
 * accessors for the presenter and base class. Presenter events go out to the host activity through
 * two listener interfaces taken from the activity in onAttach. Scrubber and timeline events come
 * in through public methods that forward to the presenter. The lifecycle order matters: onAttach
 * sets the listeners, onCreateView sets viewBinding, onViewCreated binds the overlays, and
 * onDestroyView clears the overlays so their accessors return null again.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.VideoModalGoToLiveVideoLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalNoPermissionsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalPlayerLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalRestartLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalTroubleshootLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoNoRecordingStateLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen.VideoModalPresenter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen.VideoModalPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ActivityHistoryState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalFragment
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.fullscreen.VideoModalFullScreenActivity
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber.IPlayerToScrubberListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.DownstreamAudioButton
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.PlayPauseButton
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.StateAwareSpinner
import com.lorvirio.alarmmobile.android.feature.video.common.view.DynamicAspectRatioFrameLayout
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoPlayerContainer
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import java.util.Date

@Suppress("TooManyFunctions")
class VideoModalFragment :
    BaseVideoModalFragment(),
    VideoModalView {

    /**
     * The overlay bindings are nullable because they exist only between onViewCreated and
     * onDestroyView. Each one binds to views inside the same root as viewBinding rather than
     * inflating its own layout.
     */
    private var replayLayoutBinding: VideoModalRestartLayoutBinding? = null
    private var troubleshootLayoutBinding: VideoModalTroubleshootLayoutBinding? = null
    private var noRecordingViewBinding: VideoNoRecordingStateLayoutBinding? = null
    private var goToLiveVideoLayoutBinding: VideoModalGoToLiveVideoLayoutBinding? = null
    private var noPermissionsLayoutBinding: VideoModalNoPermissionsLayoutBinding? = null
    /**
     * Set in onCreateView. Any accessor that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: VideoModalPlayerLayoutBinding
    /**
     * Holds extra views that count as loading views only once their feature is set up, currently
     * through initOpenCloseActivityHistory. loadingViewsList appends them, and onDestroyView
     * empties the list so a recreated view starts without the old views.
     */
    private val permissionBasedLoadingViewList = arrayListOf<View>()
    /**
     * Both listeners are the host activity cast in onAttach. They stay null before attach, and
     * every use goes through ?., so events sent earlier are silently dropped.
     */
    private var videoFragmentListener: IVideoModalFragmentListener? = null
    private var playerToScrubberListener: IPlayerToScrubberListener? = null

    companion object {
        /**
         * Packs the three values under fixed string keys. The same bundle is later handed to the
         * fullscreen activity and can be replaced by the bundle that activity returns.
         */
        fun newInstance(
            showBackArrow: Boolean,
            deviceIdString: String,
            selectedPlayDate: Long
        ): VideoModalFragment =
            VideoModalFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrow)
                    putString("SELECTED_CAMERA_IDENTIFIER", deviceIdString)
                    putLong("SELECTED_CAMERA_PLAY_DATE", selectedPlayDate)
                }
                arguments = bundle
                // drop any presenter still cached from a previous video modal
                removePresenterFromCacheIfPresent()
            }
    }

    /**
     * Builds the presenter from the application object and the base class's streamHandoffHelper.
     */
    override fun createPresenter(): VideoModalPresenterImpl {
        return VideoModalPresenterImpl(getAlarmApplication(), helper = streamHandoffHelper)
    }

    /**
     * The overlay accessors return null before onViewCreated and after onDestroyView, so callers
     * must handle null.
     */
    override fun replayView(): VideoModalRestartLayoutBinding? {
        return replayLayoutBinding
    }

    override fun troubleshootView(): VideoModalTroubleshootLayoutBinding? {
        return troubleshootLayoutBinding
    }

    override fun noRecordingsView(): VideoNoRecordingStateLayoutBinding? {
        return noRecordingViewBinding
    }

    override fun goToLiveVideoView(): VideoModalGoToLiveVideoLayoutBinding? {
        return goToLiveVideoLayoutBinding
    }

    override fun noPermissionsVideoView(): VideoModalNoPermissionsLayoutBinding? {
        return noPermissionsLayoutBinding
    }

    /**
     * The main-layout accessors read viewBinding directly and are valid from onCreateView onward.
     */
    override fun parentLayout(): ConstraintLayout {
        return viewBinding.parentLayout
    }

    override fun cameraSpinner(): StateAwareSpinner {
        return viewBinding.spinnerCameras
    }

    override fun settingsSpinner(): StateAwareSpinner {
        return viewBinding.spinnerSettings
    }

    override fun playbackSpeedSpinner(): StateAwareSpinner {
        return viewBinding.spinnerPlaybackSpeed
    }

    override fun videoPreview(): ImageView {
        return viewBinding.videoPreview
    }

    override fun btnPlayPause(): PlayPauseButton {
        return viewBinding.btnPlayPause
    }

    override fun btnToday(): LinearLayout {
        return viewBinding.btnToday
    }

    override fun txtToday(): AlarmTextView {
        return viewBinding.txtToday
    }

    override fun txtVideoPlaybackDate(): AlarmTextView {
        return viewBinding.txtDate
    }

    override fun btnRewind(): ImageView {
        return viewBinding.btnRewind
    }

    override fun btnForward(): ImageView {
        return viewBinding.btnForward
    }

    override fun videoFrame(): FrameLayout {
        return viewBinding.videoFrame
    }

    override fun videoPlayerContainer(): VideoPlayerContainer {
        return viewBinding.videoPlayerContainer
    }

    override fun loadingView(): ProgressBar {
        return viewBinding.loadingView
    }

    override fun controlsGroup(): Group {
        return viewBinding.controlsGroup
    }

    override fun dynamicAspectRatio(): DynamicAspectRatioFrameLayout {
        return viewBinding.videoFixedAspectRatioLayout
    }

    override fun btnRewindWrapper(): ImageView {
        return viewBinding.btnRewindWrapper
    }

    override fun btnForwardWrapper(): ImageView {
        return viewBinding.btnForwardWrapper
    }

    /**
     * The next and previous buttons live in the no-recording overlay, so both are null whenever
     * that binding is cleared.
     */
    override fun nextButton(): ImageView? {
        return noRecordingViewBinding?.btnNoRecordingNext
    }

    override fun previousButton(): ImageView? {
        return noRecordingViewBinding?.btnNoRecordingBack
    }

    override fun customOsdLayout(): LinearLayout {
        return viewBinding.customOsdLayout
    }

    override fun customOsdCameraName(): AlarmTextView {
        return viewBinding.cameraName
    }

    override fun customOsdTimeStamp(): AlarmTextView {
        return viewBinding.onScreenDateTime
    }

    /**
     * This is not part of VideoModalView. showScrubberSeekingDate and hideScrubberSeekingDate use
     * it for the main player's seek-time text.
     */
    fun txtScrubberSeekingDate(): AlarmTextView {
        return viewBinding.txtScrubberSeekTime
    }

    /**
     * The binding field is nullable, meaning this view is absent from some configurations of the
     * layout. In those configurations the method returns null.
     */
    override fun btnClose(): ImageView? {
        return viewBinding.icnCloseLandscape
    }

    override fun btnVolume(): DownstreamAudioButton {
        return viewBinding.icnVolume
    }

    override fun btnVolumeContainer(): FrameLayout {
        return viewBinding.icnVolumeContainer
    }

    /**
     * The list is rebuilt on every read. It therefore reflects the current volume tag, whether the
     * close icon exists, and any permission-based views added so far.
     */
    override val loadingViewsList: List<View> get() {
        val initialList = mutableListOf<View>(
            viewBinding.viewBottomShadowContainer,
            viewBinding.btnPlayPause,
            viewBinding.btnToday,
            viewBinding.txtDate,
            viewBinding.icnFullscreen,
            viewBinding.spinnerCameras,
            viewBinding.spinnerSettings,
            viewBinding.spinnerPlaybackSpeed,
            viewBinding.btnForward,
            viewBinding.btnRewind
        )

        // The volume container's tag is read as its intended visibility. A missing or non-Int tag
        // counts as GONE, so the container is included only when the tag is exactly View.VISIBLE.
        if ((btnVolumeContainer().tag as? Int ?: View.GONE) == View.VISIBLE) {
            initialList.add(btnVolumeContainer())
        }
        viewBinding.icnCloseLandscape?.let { initialList.add(it) }
        initialList.addAll(permissionBasedLoadingViewList.filterNotNull())
        return initialList
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These casts throw ClassCastException if the host activity does not implement both
        // interfaces.
        videoFragmentListener = activity as IVideoModalFragmentListener
        playerToScrubberListener = activity as IPlayerToScrubberListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation runs first, but its returned view is discarded. Only this
        // binding's root becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = VideoModalPlayerLayoutBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlays are bound before initViews and initFullScreenButton, so any accessor read
        // during those calls returns a binding rather than null.
        noRecordingViewBinding = VideoNoRecordingStateLayoutBinding.bind(view)
        replayLayoutBinding = VideoModalRestartLayoutBinding.bind(view)
        troubleshootLayoutBinding = VideoModalTroubleshootLayoutBinding.bind(view)
        goToLiveVideoLayoutBinding = VideoModalGoToLiveVideoLayoutBinding.bind(view)
        noPermissionsLayoutBinding = VideoModalNoPermissionsLayoutBinding.bind(view)
        initViews()
        initFullScreenButton()
    }

    private fun initFullScreenButton() {
        // The click is passed to the presenter rather than launching directly. The launch itself
        // happens in onOpenFullScreenButtonClick below.
        viewBinding.icnFullscreen.setOnClickListener {
            (presenter as? VideoModalPresenterImpl)?.onOpenFullScreenButtonClick()
        }
    }

    override fun onOpenFullScreenButtonClick() {
        // Starts the fullscreen activity with this fragment's current arguments and two fixed
        // boolean flags. Its result arrives in fullscreenLauncher.
        fullscreenLauncher.launch(
            VideoModalFullScreenActivity.getVideoModalFullscreenActivityIntent(
                alarmApplication.context,
                this.arguments,
                false,
                true
            )
        )
        // The launch is asynchronous, so videoFrame is emptied right away, before the fullscreen
        // activity starts.
        videoFrame().removeAllViews()
    }

    // Handles the result codes returned by the fullscreen activity
    private val fullscreenLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // The launcher is registered in a field initializer, which happens during
            // construction, before the fragment is created. Result 1 sets the host's result to 2
            // and closes it, the same outcome as onGoToLiveButtonClicked. Any code not listed,
            // including a cancel, is ignored.
            1 -> {
                activity?.also {
                    it.setResult(2)
                    it.finish()
                }
            }
            // Result 3 closes the host without setting a result.
            3 -> activity?.finish()
            4 -> {
                // Result 4 replaces this fragment's arguments with the returned extras, or null if
                // no data came back, and passes them to the presenter. The hard cast throws if the
                // presenter is not a VideoModalPresenter.
                arguments = result.data?.extras
                (presenter as VideoModalPresenter).onActivityResult(arguments)
            }
        }
    }

    /**
     * The icon exists only in some layout configurations. When it is present, it joins the loading
     * views, routes clicks to the presenter and is made visible. When it is absent, nothing
     * happens.
     */
    override fun initOpenCloseActivityHistory() {
        viewBinding.icnOpenCloseActivityHistory?.also {
            permissionBasedLoadingViewList.add(it)
            it.setOnClickListener {
                (presenter as? VideoModalPresenterImpl)?.onOpenCloseActivityHistoryClicked()
            }
            it.isVisible = true
        }
    }

    /**
     * The host is told the new state first. Then the icon's content description and image are both
     * taken from that state's resources.
     */
    override fun onOpenCloseActivityHistoryClicked(activityHistoryState: ActivityHistoryState) {
        videoFragmentListener?.onOpenCloseActivityHistory(activityHistoryState)
        viewBinding.icnOpenCloseActivityHistory?.contentDescription =
            getString(activityHistoryState.contentDescription)
        viewBinding.icnOpenCloseActivityHistory?.setImageResource(activityHistoryState.buttonIcon)
    }

    /**
     * Both show and hide do nothing when the layout has no icon.
     */
    override fun onShowOpenCloseActivityHistory() {
        viewBinding.icnOpenCloseActivityHistory?.isVisible = true
    }

    override fun onHideOpenCloseActivityHistory() {
        viewBinding.icnOpenCloseActivityHistory?.isVisible = false
    }

    /**
     * This and the forwarders below pass presenter events to the scrubber in the host activity.
     * They are dropped while the fragment is detached.
     */
    override fun onUserCameraSelected() {
        playerToScrubberListener?.onUserCameraSelected()
    }

    /**
     * The same time text is written to the main player and to the troubleshoot and replay
     * overlays. Any overlay that is currently unbound is skipped.
     */
    override fun showScrubberSeekingDate(scrolledTime: String) {
        txtScrubberSeekingDate().apply {
            isVisible = true
            text = scrolledTime
        }
        troubleshootView()?.txtScrubberSeekTimeTroubleshoot?.apply {
            isVisible = true
            text = scrolledTime
        }
        replayView()?.txtScrubberSeekTimeReplay?.apply {
            isVisible = true
            text = scrolledTime
        }
    }

    /**
     * Hides all three seek-time labels, skipping any overlay that is unbound.
     */
    override fun hideScrubberSeekingDate() {
        txtScrubberSeekingDate().isVisible = false
        troubleshootView()?.txtScrubberSeekTimeTroubleshoot?.isVisible = false
        replayView()?.txtScrubberSeekTimeReplay?.isVisible = false
    }

    override fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        playerToScrubberListener?.onRecordingIntervalsLoaded(recordingIntervals)
    }

    override fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties) {
        playerToScrubberListener?.onPlaybackPropertiesLoaded(playbackProperties)
    }

    override fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        playerToScrubberListener?.onStreamPropertiesLoaded(streamProperties)
    }

    override fun onStreamProgress(progress: Long) {
        playerToScrubberListener?.onStreamProgress(progress)
    }

    override fun onStreamGapProgress(gapProgress: Long) {
        playerToScrubberListener?.onStreamGapProgress(gapProgress)
    }

    override fun onDateSelected(date: Long) {
        playerToScrubberListener?.onDateSelected(date)
    }

    override fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>) {
        playerToScrubberListener?.onScrubberArtificialGapsUpdate(artificialGaps)
    }

    override fun enableScrubberVibration() {
        playerToScrubberListener?.onEnableScrubberVibration()
    }

    override fun disableScrubberVibration() {
        playerToScrubberListener?.onDisableScrubberVibration()
    }

    /**
     * Sends the picked date to the host activity, not to the scrubber.
     */
    override fun onDatePickerSelected(selectedDate: Date) {
        videoFragmentListener?.onVideoDateSelected(selectedDate)
    }

    /**
     * Unlike the scrubber forwarders below, this uses a hard cast, so a presenter that is not a
     * VideoModalPresenter throws ClassCastException.
     */
    fun onTimelineHistoryEventClicked(eventHistoryItem: EventHistoryItem) {
        (presenter as VideoModalPresenter).onTimelineHistoryEventClicked(eventHistoryItem)
    }

    /**
     * Progress and no-permission events go to the host activity listener and are dropped while
     * detached.
     */
    override fun onActivityHistoryProgress(progress: Long) {
        videoFragmentListener?.onActivityHistoryProgress(progress)
    }

    override fun onNoPermissionFullyLoaded() {
        videoFragmentListener?.onNoPermissionFullyLoaded()
    }

    /**
     * Only the overlay bindings and the permission view list are reset. viewBinding keeps pointing
     * at the destroyed view's widgets until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        noRecordingViewBinding = null
        troubleshootLayoutBinding = null
        replayLayoutBinding = null
        goToLiveVideoLayoutBinding = null
        noPermissionsLayoutBinding = null
        permissionBasedLoadingViewList.clear()
    }

    /**
     * After the base handling runs, the host gets result 2 and is closed, the same as fullscreen
     * result 1.
     */
    override fun onGoToLiveButtonClicked(cameraIdentifier: String) {
        super.onGoToLiveButtonClicked(cameraIdentifier)
        activity?.also {
            it.setResult(2)
            it.finish()
        }
    }

    /**
     * This group of public methods carries timeline and scrubber events from the host into the
     * presenter. The safe cast turns each call into a no-op if the presenter is not a
     * VideoModalPresenter.
     */
    fun onTimelineHistoryListScrolled() {
        (presenter as? VideoModalPresenter)?.onTimelineHistoryListScrolled()
    }

    fun recreateScrubberHistoryLink() {
        (presenter as? VideoModalPresenter)?.recreateScrubberHistoryLink()
    }

    override fun onShowNoPermissionsLayout() {
        videoFragmentListener?.onShowNoPermissionsLayout()
    }

    /**
     * The scale value is passed through unchanged; its unit is defined by the presenter.
     */
    fun onScrubberScaled(scale: Long) {
        (presenter as? VideoModalPresenter)?.onScrubberScaled(scale)
    }

    /**
     * This receives the already formatted time string. Showing it is left to the presenter, which
     * can call showScrubberSeekingDate.
     */
    fun onScrubberScrolling(scrolledTime: String) {
        (presenter as? VideoModalPresenter)?.onScrubberScrolling(scrolledTime)
    }

    fun onScrubberStartedScrolling() {
        (presenter as? VideoModalPresenter)?.onScrubberStartedScrolling()
    }

    /**
     * The scroll target is given in milliseconds and passed through unchanged.
     */
    fun onScrubberScrolledToTime(timeMillis: Long) {
        (presenter as? VideoModalPresenter)?.onScrubberScrolledToTime(timeMillis)
    }
}
