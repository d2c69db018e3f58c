/*
 * Full-screen variant of the video modal: the fragment inflates the full-screen player layout and
 * hands its individual views to the shared base fragment and presenter through accessor overrides.
 * The main binding is set in onCreateView. The five overlay bindings are bound onto the root view
 * in onViewCreated and cleared in onDestroyView, so their accessors return null outside that
 * window. Minimise requests from the on-screen icon and from system back both go to the presenter,
 * while onMinimizeView and onGoToLiveButtonClicked report distinct activity result codes. Progress
 * and date callbacks are overridden to do nothing.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.fullscreen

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
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.lorvirio.alarmmobile.android.databinding.ContinuousVideoPlayerLayoutFullscreenBinding
import com.lorvirio.alarmmobile.android.databinding.FragmentVideoModalFullscreenBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalGoToLiveVideoLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalNoPermissionsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalRestartLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalTroubleshootLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoNoRecordingStateLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.fullscreen.VideoModalFullScreenPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalFragment
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.DownstreamAudioButton
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.PlayPauseButton
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.StateAwareSpinner
import com.lorvirio.alarmmobile.android.feature.video.common.view.DynamicAspectRatioFrameLayout
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoPlayerContainer
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class VideoModalFullscreenFragment : BaseVideoModalFragment(), VideoModalFullscreenView {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is created enabled, so it takes every back press while active and the
        // default back handling does not run. If the presenter is null or not a
        // VideoModalFullScreenPresenterImpl, the safe cast makes back do nothing at all.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (presenter as? VideoModalFullScreenPresenterImpl)?.onMinimizeView()
            }
        }
        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle: it only receives back presses while the fragment is started and is removed
        // when the fragment is destroyed. If there is no activity, no callback is registered.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    companion object {
        /**
         * removePresenterFromCacheIfPresent runs after arguments is assigned, so anything it reads
         * from the arguments is already present.
         */
        fun newInstance(args: Bundle): VideoModalFullscreenFragment =
            VideoModalFullscreenFragment().apply {
                arguments = args
                removePresenterFromCacheIfPresent()
            }
    }

    /**
     * Any accessor below throws if it is called before onCreateView has assigned this.
     */
    private lateinit var viewBinding: FragmentVideoModalFullscreenBinding

    /**
     * The overlay bindings are nullable because they only exist between onViewCreated and
     * onDestroyView.
     */
    private var troubleshootLayoutBinding: VideoModalTroubleshootLayoutBinding? = null
    private var replayLayoutBinding: VideoModalRestartLayoutBinding? = null
    private var noRecordingViewBinding: VideoNoRecordingStateLayoutBinding? = null
    private var goToLiveVideoLayoutBinding: VideoModalGoToLiveVideoLayoutBinding? = null
    private var noPermissionsLayoutBinding: VideoModalNoPermissionsLayoutBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call runs for its side effects only. Its returned view is discarded in favour
        // of this binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentVideoModalFullscreenBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            // Each bind looks up its views by id under the root view, so those ids must be present
            // in this fragment's hierarchy or bind throws.
            noRecordingViewBinding = VideoNoRecordingStateLayoutBinding.bind(this)
            replayLayoutBinding = VideoModalRestartLayoutBinding.bind(this)
            troubleshootLayoutBinding = VideoModalTroubleshootLayoutBinding.bind(this)
            goToLiveVideoLayoutBinding = VideoModalGoToLiveVideoLayoutBinding.bind(this)
            noPermissionsLayoutBinding = VideoModalNoPermissionsLayoutBinding.bind(this)
        }
        // The base initViews runs before the minimise icon is wired.
        initViews()
        initMinimiseFullscreenView()
    }

    private fun initMinimiseFullscreenView(): ContinuousVideoPlayerLayoutFullscreenBinding {
        return viewBinding.videoPlayerLayout.apply {
            // The safe call means a tap made while no presenter exists is ignored.
            icnMinimiseFullscreen.setOnClickListener { presenter?.onMinimizeView() }
        }
    }

    override fun replayView(): VideoModalRestartLayoutBinding? {
        return this.replayLayoutBinding
    }

    override fun troubleshootView(): VideoModalTroubleshootLayoutBinding? {
        return this.troubleshootLayoutBinding
    }

    override fun noRecordingsView(): VideoNoRecordingStateLayoutBinding? {
        return this.noRecordingViewBinding
    }

    override fun goToLiveVideoView(): VideoModalGoToLiveVideoLayoutBinding? {
        return this.goToLiveVideoLayoutBinding
    }
    
    override fun noPermissionsVideoView(): VideoModalNoPermissionsLayoutBinding? {
        return this.noPermissionsLayoutBinding
    }

    override fun parentLayout(): ConstraintLayout {
        return viewBinding.videoPlayerLayout.parentLayout
    }

    override fun cameraSpinner(): StateAwareSpinner {
        return viewBinding.videoPlayerLayout.spinnerCameras
    }

    override fun settingsSpinner(): StateAwareSpinner {
        return viewBinding.videoPlayerLayout.spinnerSettings
    }

    override fun playbackSpeedSpinner(): StateAwareSpinner {
        return viewBinding.videoPlayerLayout.spinnerPlaybackSpeed
    }

    override fun videoPreview(): ImageView {
        return viewBinding.videoPlayerLayout.videoPreview
    }

    override fun btnPlayPause(): PlayPauseButton {
        return viewBinding.videoPlayerLayout.btnPlayPause
    }

    override fun btnToday(): LinearLayout {
        return viewBinding.videoPlayerLayout.btnToday
    }

    override fun txtToday(): AlarmTextView {
        return viewBinding.videoPlayerLayout.txtToday
    }

    override fun txtVideoPlaybackDate(): AlarmTextView {
        return viewBinding.videoPlayerLayout.txtDate
    }

    override fun btnRewind(): ImageView {
        return viewBinding.videoPlayerLayout.btnRewind
    }

    override fun btnRewindWrapper(): ImageView {
        return viewBinding.videoPlayerLayout.btnRewindWrapper
    }

    override fun btnForward(): ImageView {
        return viewBinding.videoPlayerLayout.btnForward
    }

    override fun btnForwardWrapper(): ImageView {
        return viewBinding.videoPlayerLayout.btnForwardWrapper
    }

    override fun videoFrame(): FrameLayout {
        return viewBinding.videoPlayerLayout.videoFrame
    }

    override fun videoPlayerContainer(): VideoPlayerContainer {
        return viewBinding.videoPlayerLayout.videoPlayerContainer
    }

    override fun loadingView(): ProgressBar {
        return viewBinding.videoPlayerLayout.loadingView
    }

    override fun controlsGroup(): Group {
        return viewBinding.videoPlayerLayout.controlsGroup
    }

    override fun dynamicAspectRatio(): DynamicAspectRatioFrameLayout {
        return viewBinding.videoPlayerLayout.videoFixedAspectRatioLayout
    }

    /**
     * These are null whenever the no-recording binding is cleared, for example after
     * onDestroyView.
     */
    override fun nextButton(): ImageView? {
        return noRecordingViewBinding?.btnNoRecordingNext
    }

    override fun previousButton(): ImageView? {
        return noRecordingViewBinding?.btnNoRecordingBack
    }

    override fun customOsdLayout(): LinearLayout {
        return viewBinding.videoPlayerLayout.customOsdLayout
    }

    override fun customOsdCameraName(): AlarmTextView {
        return viewBinding.videoPlayerLayout.cameraName
    }

    override fun customOsdTimeStamp(): AlarmTextView {
        return viewBinding.videoPlayerLayout.onScreenDateTime
    }

    override fun btnClose(): ImageView {
        return viewBinding.videoPlayerLayout.icnCloseFullscreen
    }

    override fun btnVolume(): DownstreamAudioButton {
        return viewBinding.videoPlayerLayout.icnVolume
    }

    override fun btnVolumeContainer(): FrameLayout {
        return viewBinding.videoPlayerLayout.icnVolumeContainer
    }

    /**
     * The list is rebuilt on every read, so it reflects the volume container's current tag. A tag
     * equal to View.VISIBLE gives 12 views. A missing or non-Int tag falls back to GONE and gives
     * the 11 fixed views.
     */
    override val loadingViewsList: List<View> get() {
        val viewsWithoutDownstream = listOf(
            viewBinding.videoPlayerLayout.viewBottomShadowContainer,
            viewBinding.videoPlayerLayout.btnPlayPause,
            viewBinding.videoPlayerLayout.btnToday,
            viewBinding.videoPlayerLayout.txtDate,
            viewBinding.videoPlayerLayout.icnCloseFullscreen,
            viewBinding.videoPlayerLayout.spinnerCameras,
            viewBinding.videoPlayerLayout.spinnerSettings,
            viewBinding.videoPlayerLayout.spinnerPlaybackSpeed,
            viewBinding.videoPlayerLayout.icnMinimiseFullscreen,
            viewBinding.videoPlayerLayout.btnForward,
            viewBinding.videoPlayerLayout.btnRewind
        )

        // The volume container's tag holds its intended visibility
        val visibility = btnVolumeContainer().tag as? Int ?: View.GONE
        return if (visibility == View.VISIBLE) {
            viewsWithoutDownstream + btnVolumeContainer()
        } else {
            viewsWithoutDownstream
        }
    }

    override fun onDestroyView() {
        // After the base teardown, the overlay bindings are dropped so the fragment holds no views
        // from the destroyed hierarchy.
        super.onDestroyView()
        noRecordingViewBinding = null
        troubleshootLayoutBinding = null
        replayLayoutBinding = null
        goToLiveVideoLayoutBinding = null
        noPermissionsLayoutBinding = null
    }

    override fun createPresenter(): VideoModalFullScreenPresenterImpl {
        // The presenter is built from the application and the base fragment's stream handoff
        // helper.
        return VideoModalFullScreenPresenterImpl(
            alarmApplication,
            streamHandoffHelper = streamHandoffHelper
        )
    }

    override fun onGoToLiveButtonClicked(cameraIdentifier: String) {
        // The base handling runs first. If an activity is present, it then gets result code 1 and
        // is finished. Without an activity, only the base handling happens.
        super.onGoToLiveButtonClicked(cameraIdentifier)
        activity?.apply {
            setResult(1)
            finish()
        }
    }

    override fun onMinimizeView() {
        activity?.apply {
            val dataIntent = Intent()
            // The fragment's arguments are copied into the result intent so the receiver gets back
            // the same extras the fragment was created with. Null arguments become an empty
            // Bundle.
            dataIntent.putExtras(arguments ?: Bundle())
            // The result is set with code 4 before the base call, so it is already in place if the
            // base handling finishes the activity.
            setResult(4, dataIntent)
        }
        super.onMinimizeView()
    }

    /**
     * Stream progress updates are deliberately ignored by this fragment.
     */
    override fun onStreamProgress(currentProgress: Long) {
        // not calling super
    }

    /**
     * Gap progress updates are ignored here as well, replacing the base behaviour.
     */
    override fun onStreamGapProgress(currentProgress: Long) {
        // not calling super
    }

    /**
     * Date selections have no effect in the full-screen view.
     */
    override fun onDateSelected(newTimestamp: Long) {
        // not calling super
    }

}
