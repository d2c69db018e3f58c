/*
 * Drives the view side of a modal video player: the presenter decides what belongs on screen and
 * calls the show, hide and update methods here, while taps, gestures, spinner picks and dialog
 * results are passed back to the presenter. Subclasses supply every widget through the abstract
 * accessors, so this class only switches visibility, text, icons and listeners on whatever layout
 * they bind. initViews must run once the views exist, and the gesture listeners are built on the
 * first enableAllGestures call and reused until onDestroyView drops them. Two flags record whether
 * the settings or recording rules screen was opened, so onSaveInstanceState can store them and
 * onCreate can ask for that screen again after recreation. Picking a date runs two chained
 * dialogs, date then time, which onDialogFinished tells apart by request codes 1 and 2.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraint
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraintTypeEnum
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.VideoModalGoToLiveVideoLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalNoPermissionsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalRestartLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoModalTroubleshootLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoNoRecordingStateLayoutBinding
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.TroubleshootWebViewFragment
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SpinnerCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.BaseVideoModalPresenter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.DownstreamAudioButtonState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.DownstreamAudioButton
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.IDownstreamAudioButtonListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.IPlayPauseButtonListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.PlayPauseButton
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.StateAwareSpinner
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.camera.CameraSelectionItemSelectedListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.camera.CameraSelectionSpinnerAdapter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.playbackspeed.PlaybackSpeedItemSelectedListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.playbackspeed.PlaybackSpeedSpinnerAdapter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.settings.SettingsDropdownItemSelectedListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.settings.SettingsSpinnerAdapter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.settings.VideoPlayerSettings
import com.lorvirio.alarmmobile.android.feature.video.common.listener.OnDoubleTapPositionalListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoGestureListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoScaleListener
import com.lorvirio.alarmmobile.android.feature.video.common.view.DynamicAspectRatioFrameLayout
import com.lorvirio.alarmmobile.android.feature.video.common.view.OpenEyeStreamViewHelpers
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoPlayerContainer
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsFragment
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.BaseVideoFragmentMvp
import com.lorvirio.alarmmobile.android.fragment.VideoSettingsOldFragment
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.AlarmAnimationUtils
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.util.datetime.FilterDateDialogModel
import com.lorvirio.alarmmobile.android.util.datetime.FilterTimeDialogModel
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.util.Date

/**
 * Base for the modal player fragments; it implements the view contract and every spinner,
 * play/pause and audio button callback, so this one instance is registered as the listener on each
 * of those widgets.
 */
abstract class BaseVideoModalFragment : BaseVideoFragmentMvp<AlarmNoClient, BaseVideoModalView, BaseVideoModalPresenter>(), BaseVideoModalView, CameraSelectionItemSelectedListener, SettingsDropdownItemSelectedListener, PlaybackSpeedItemSelectedListener, StateAwareSpinner.OnSpinnerStateChangedListener, IPlayPauseButtonListener, IDownstreamAudioButtonListener {
    /**
     * The accessors below are called on each use rather than cached, so a subclass must return the
     * widgets of its current view. The nullable ones are parts a layout may omit, and each caller
     * here reaches them through a safe call, so a null return skips that step.
     */
    abstract fun parentLayout(): ConstraintLayout
    abstract fun videoFrame(): FrameLayout
    abstract fun noRecordingsView(): VideoNoRecordingStateLayoutBinding?
    abstract fun goToLiveVideoView(): VideoModalGoToLiveVideoLayoutBinding?
    abstract fun troubleshootView(): VideoModalTroubleshootLayoutBinding?
    abstract fun replayView(): VideoModalRestartLayoutBinding?
    abstract fun noPermissionsVideoView(): VideoModalNoPermissionsLayoutBinding?
    abstract fun loadingView(): ProgressBar
    abstract fun dynamicAspectRatio(): DynamicAspectRatioFrameLayout
    abstract fun videoPreview(): ImageView
    /**
     * Views faded in and out together by showControls and hideControls.
     */
    abstract val loadingViewsList: List<View>
    abstract fun controlsGroup(): Group
    abstract fun btnPlayPause(): PlayPauseButton
    abstract fun nextButton(): ImageView?
    abstract fun previousButton(): ImageView?
    abstract fun btnForwardWrapper(): ImageView
    abstract fun btnRewindWrapper(): ImageView
    abstract fun btnForward(): ImageView
    abstract fun btnRewind(): ImageView
    abstract fun txtVideoPlaybackDate(): AlarmTextView
    abstract fun videoPlayerContainer(): VideoPlayerContainer
    abstract fun cameraSpinner(): StateAwareSpinner
    abstract fun playbackSpeedSpinner(): StateAwareSpinner
    abstract fun settingsSpinner(): StateAwareSpinner
    abstract fun customOsdLayout(): LinearLayout
    abstract fun customOsdTimeStamp(): AlarmTextView
    abstract fun customOsdCameraName(): AlarmTextView
    abstract fun btnToday(): LinearLayout
    abstract fun txtToday(): AlarmTextView
    abstract fun btnClose(): ImageView?
    abstract fun btnVolume(): DownstreamAudioButton?
    abstract fun btnVolumeContainer(): View

    override fun getTitleResource(): Int = R.string.video_activity_modal_title
    override fun hasTitle(): Boolean = true
    override fun shouldUpdateForProperties(): Boolean = true

    /**
     * The empty body means this call changes nothing on screen; the no-permissions layout is shown
     * only by onShowNoPermissionsVideoLayout.
     */
    override fun onShowNoPermissionsLayout() {
        // do nothing
    }

    // Set when the settings or recording rules screen is opened and written out in onSaveInstanceState
    private var startSettings = false
    private var startRecordingRules = false

    // Gesture listeners built once per view, so the scale listener is attached to the frame only once
    private var gestureListeners: Pair<VideoDoubleTapListener, VideoScaleListener>? = null

    /**
     * The getter calls takeMailboxItem again on every read instead of caching the result, so a
     * caller that needs the helper more than once should keep the value from a single read.
     */
    protected val streamHandoffHelper: StreamHandoffHelper?
        get() = PresenterMailboxDelegate<StreamHandoffHelper>("VIDEO_MODAL_STREAM_HANDOFF").takeMailboxItem(PresenterCache)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the fragment arguments before the saved flags are checked, so it is
        // ready when the flags below ask it for a screen.
        presenter?.onCreate(arguments)
        savedInstanceState?.run {
            // A screen that was open when state was saved is requested again through the
            // presenter; the screen itself is opened only by showSettingsScreen or
            // showRecordingRulesScreen.
            if (getBoolean(SETTINGS_KEY)) {
                startVideoSettings()
            }
            if (getBoolean(RECORDING_RULES_KEY)) {
                startRecordingRules()
            }
        }
    }

    /**
     * Subclasses call this once their layout is bound. The camera and playback speed spinners are
     * set up later, when the presenter delivers their data through onCameraListLoaded and
     * onInitPlaybackSpeedSelectionSpinner.
     */
    protected fun initViews() {
        initClickListeners()
        initSettingsSpinner()
        initVolumeButton()
    }

    private fun initCameraSelectionSpinner(spinnerCameras: List<SpinnerCamera>) {
        // With no context the spinner is left as it was and the list is dropped.
        context?.let { safeContext ->
            cameraSpinner().run {
                // The adapter gets this fragment as its listener, so a pick reaches
                // onCameraItemSelected and then the presenter; the same adapter object also serves
                // as the spinner's item-selected listener.
                val spinnerAdapter = CameraSelectionSpinnerAdapter(safeContext, spinnerCameras, this@BaseVideoModalFragment)
                setOnItemSelectedListener(spinnerAdapter)
                setStateListener(this@BaseVideoModalFragment)
                adapter = spinnerAdapter
            }
        }
    }

    private fun initSettingsSpinner() {
        context?.let { safeContext ->
            settingsSpinner().run {
                // One row per VideoPlayerSettings entry in values() order, so a row's position
                // equals that entry's ordinal, which onSettingsItemSelected depends on.
                adapter = SettingsSpinnerAdapter(safeContext, VideoPlayerSettings.values().map { getString(it.textResource) to it.iconResource }, this@BaseVideoModalFragment)
                setStateListener(this@BaseVideoModalFragment)
            }
            // initViews runs each time the view is built, so this clears the flags and a screen
            // opened earlier is not requested again after a later recreation.
            onVideoModalFragmentFocused()
        }
    }

    /**
     * selectedSpeed null leaves the spinner on whatever selection the adapter starts with.
     */
    override fun onInitPlaybackSpeedSelectionSpinner(speedList: List<SupportedPlaybackSpeedV2>, selectedSpeed: SupportedPlaybackSpeedV2?) {
        context?.let { safeContext ->
            playbackSpeedSpinner().run {
                val spinnerAdapter = PlaybackSpeedSpinnerAdapter(safeContext, speedList, this@BaseVideoModalFragment)
                setOnItemSelectedListener(spinnerAdapter)
                setStateListener(this@BaseVideoModalFragment)
                adapter = spinnerAdapter
                selectedSpeed?.run { setElementSelection(this) }
            }
        }
    }

    /**
     * Clears the pending settings and recording rules flags.
     */
    private fun onVideoModalFragmentFocused() {
        startSettings = false
        startRecordingRules = false
    }

    private fun initClickListeners() {
        // The presenter receives whether play/pause is visible as the current state of the
        // controls; the single-tap gesture in enableAllGestures sends the same call.
        parentLayout().setOnClickListener { presenter?.onSingleVideoTap(btnPlayPause().isVisible) }

        btnPlayPause().setButtonListener(this)

        btnToday().setOnClickListener { presenter?.onDateButtonClicked() }

        btnRewind().setOnClickListener { presenter?.onRewindVideo() }

        btnForward().setOnClickListener { presenter?.onForwardVideo() }

        // A null close button means the layout has none and no listener is set.
        btnClose()?.setOnClickListener {
            presenter?.onCloseButtonClicked()
        }
    }

    override fun onDateTextChanged(text: String) {
        txtToday().text = text
    }

    override fun onDateTodayTextChanged() {
        txtToday().text = getString(R.string.calendar_today_txt)
    }

    override fun showControls(animate: Boolean) {
        // Controls return only while the no-recordings group is exactly INVISIBLE. If that group
        // is VISIBLE or GONE, or the binding is null (null never equals INVISIBLE), nothing is
        // shown.
        if (noRecordingsView()?.noVideoRecordingGroup?.visibility == View.INVISIBLE) {
            if (animate) {
                runAlphaAnimations(loadingViewsList, 0f, 1f)
            } else {
                loadingViewsList.forEach { it.visibility = View.VISIBLE }
            }
        }
    }

    override fun hideControls(animate: Boolean) {
        if (animate) {
            // Once a view fades to 0 it is made INVISIBLE and its alpha is put back to 1, so a
            // later show without animation brings it back fully opaque.
            runAlphaAnimations(loadingViewsList, 1f, 0f, endAction = {
                it.visibility = View.INVISIBLE
                it.alpha = 1f
            })
        } else {
            loadingViewsList.forEach { it.visibility = View.INVISIBLE }
        }
    }

    /**
     * All animators play in one AnimatorSet so the views fade in step; endAction runs for each
     * view when its own animator ends.
     */
    private fun runAlphaAnimations(views: List<View>, startingAlpha: Float, endingAlpha: Float, endAction: ((view: View) -> Unit)? = null) {
        AnimatorSet().apply {
            playTogether(views.map { createAlphaAnimation(it, startingAlpha, endingAlpha, endAction) })
            start()
        }
    }

    private fun createAlphaAnimation(view: View, startingAlpha: Float, endingAlpha: Float, endAction: ((view: View) -> Unit)?): ObjectAnimator {
        view.apply {
            // Alpha and visibility are set before the animator starts, so an INVISIBLE view
            // becomes visible at the starting alpha and the fade-in can be seen.
            alpha = startingAlpha
            visibility = View.VISIBLE
        }

        return ObjectAnimator.ofFloat(view, View.ALPHA, startingAlpha, endingAlpha).apply {
            // Each fade lasts 300 ms.
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                // Only this callback acts. A cancelled Animator still calls onAnimationEnd after
                // onAnimationCancel, so the end action also runs when the set is cancelled.
                override fun onAnimationEnd(animator: Animator) {
                    endAction?.invoke(view)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
    }

    override fun onCameraItemSelected(selectedCameraIdentifier: Identifier<String>) {
        presenter?.onUserCameraSelected(selectedCameraIdentifier)
    }

    override fun onPlaybackSpeedItemSelected(selectedPlaybackSpeed: SupportedPlaybackSpeedV2) {
        presenter?.onPlaybackSpeedSelected(selectedPlaybackSpeed)
    }

    override fun onSettingsItemSelected(position: Int) {
        // Positions match VideoPlayerSettings ordinals because of how initSettingsSpinner fills
        // the adapter; any other position is ignored.
        when (position) {
            VideoPlayerSettings.RECORDING_RULES.ordinal -> startRecordingRules()
            VideoPlayerSettings.SETTINGS.ordinal -> startVideoSettings()
        }
    }

    private fun startRecordingRules() {
        // Only asks the presenter; the screen opens in showRecordingRulesScreen.
        presenter?.onShowRecordingRulesScreen()
    }

    private fun startVideoSettings() {
        // Only asks the presenter; the screen opens in showSettingsScreen.
        presenter?.onShowSettingsScreen()
    }

    override fun showRecordingRulesNoPermissionMessage() {
        showToastFromBackground(getString(R.string.video_no_recording_rules_permissions), true, 1)
    }

    override fun showSettingsNoPermissionMessage() {
        showToastFromBackground(getString(R.string.video_no_settings_permissions), true, 1)
    }

    override fun showRecordingRulesScreen() {
        // The flag is set before the new fragment starts, so onSaveInstanceState, which can run
        // while this fragment is in the background, records that the screen is open.
        startRecordingRules = true
        startNewFragment(EmberWebViewFragment.newInstance(WebViewItemEnum.VIDEO_RULES, R.string.video_settings_recording_rules), true)
    }

    override fun showSettingsScreen() {
        startSettings = true
        // Users who pass the VideoSettingsRedesignPermissionChecker check get
        // VideoSettingsFragment; everyone else gets VideoSettingsOldFragment.
        startNewFragment(if (MultiSystemAccessManager().hasSufficientPermissions(VideoSettingsRedesignPermissionChecker())) {
            VideoSettingsFragment.newInstance()
        } else {
            VideoSettingsOldFragment.newInstance()
        }, true)
    }

    override fun onSpinnerExpanded() {
        presenter?.onSpinnerExpanded()
    }

    override fun onSpinnerCollapsed() {
        presenter?.onSpinnerCollapsed()
    }

    override fun onCameraListLoaded(camerasNamesTypesList: List<SpinnerCamera>) {
        initCameraSelectionSpinner(camerasNamesTypesList)
    }

    override fun onUserCameraSelected(selectedCameraIdentifier: Identifier<String>) {
        // Stored in the arguments under the key that onSaveAdditionalInformation reads back.
        arguments?.putString("SELECTED_CAMERA_IDENTIFIER", selectedCameraIdentifier.id)
    }

    override fun onSaveAdditionalInformation(args: Bundle) {
        // Falls back to an empty string when no camera was picked, then the passed bundle replaces
        // the fragment arguments, so the pick is carried in the new arguments.
        val selectedCameraIdentifier = arguments?.getString("SELECTED_CAMERA_IDENTIFIER") ?: ""
        args.putString("SELECTED_CAMERA_IDENTIFIER", selectedCameraIdentifier)
        arguments = args
    }

    override fun updateSpinnerSelection(spinnerCamera: SpinnerCamera) {
        cameraSpinner().setElementSelection(spinnerCamera)
    }

    override fun showVideoLoading() {
        // Controls are hidden while loading. hideVideoLoading hides only the progress bar; the
        // controls come back through onShowAndEnableControls.
        controlsGroup().visibility = View.INVISIBLE
        loadingView().visibility = View.VISIBLE
    }

    override fun hideVideoLoading() {
        loadingView().visibility = View.INVISIBLE
    }

    override fun onDisableCameraSpinner() {
        cameraSpinner().setEnabled(false)
    }

    override fun streamCannotBePlayedToast() {
        showToastFromBackground(getString(R.string.stream_cannot_be_played), true, 0)
    }

    override fun onSynchronousSurfaceViewCreated(synchronousSurfaceView: SynchronousSurfaceView) {
        videoFrame().run {
            // Clearing first leaves just one surface view in the frame.
            removeAllViews()
            addView(synchronousSurfaceView)
        }
    }

    override fun onSynchronousSurfaceViewDestroyed(synchronousSurfaceView: SynchronousSurfaceView?) {
        // A null surface leaves the frame unchanged; onPause also clears the frame, so the surface
        // is re-added only through onSynchronousSurfaceViewCreated.
        synchronousSurfaceView?.let { videoFrame().removeView(it) }
    }

    override fun enableAllGestures() {
        videoPlayerContainer().setScaleGestureDetectorEnabled(true)

        // The listeners are reused after the first call, so the scale listener subscribes to scale
        // changes only once. The detectors are rebuilt on every call because disableAllGestures
        // clears the scale detector and the double-tap listener.
        val cachedListeners = gestureListeners
        if (cachedListeners != null) {
            setupGestureDetectors(cachedListeners.first, cachedListeners.second)
            return
        }

        val doubleTapListener = VideoDoubleTapListener(dynamicAspectRatio()).apply {
            // A single confirmed tap reaches the same presenter call as tapping the parent layout.
            setOnSingleTapConfirmedListener { _, _ ->
                presenter?.onSingleVideoTap(btnPlayPause().isVisible)
                false
            }
            // The positional callbacks reach the same presenter seek calls as the rewind and
            // forward buttons.
            setOnDoubleTapPositionalListener(object : OnDoubleTapPositionalListener {
                override fun onDoubleTapToRewind() {
                    presenter?.onRewindVideo()
                }

                override fun onSingleTapToFastForward() {
                    presenter?.onForwardVideo()
                }
            })
        }
        videoPlayerContainer().setDoubleTapListener(doubleTapListener)

        // The scale listener receives scale changes from both the aspect-ratio frame and the
        // double-tap listener, and both subscriptions are made only on this first build.
        val scaleListener = VideoScaleListener(dynamicAspectRatio(), videoPlayerContainer(), doubleTapListener).apply {
            dynamicAspectRatio().addOnScaleChangedListener(this)
            doubleTapListener.addOnScaleChangedListener(this)
        }
        gestureListeners = doubleTapListener to scaleListener
        setupGestureDetectors(doubleTapListener, scaleListener)
    }

    /**
     * A new GestureDetector and ScaleGestureDetector wrap the given listeners on each call, using
     * the application context.
     */
    private fun setupGestureDetectors(doubleTapListener: VideoDoubleTapListener, scaleListener: VideoScaleListener) {
        videoPlayerContainer().run {
            setDoubleTapListener(doubleTapListener)
            setGestureDetector(GestureDetector(alarmApplication.context, VideoGestureListener(dynamicAspectRatio(), videoPlayerContainer(), doubleTapListener)))
            setScaleGestureDetector(ScaleGestureDetector(alarmApplication.context, scaleListener))
        }
    }

    override fun disableAllGestures() {
        // The GestureDetector set in setupGestureDetectors stays in place; only double tap and
        // scaling are switched off.
        videoPlayerContainer().run {
            setDoubleTapListener(null)
            setScaleGestureDetectorEnabled(false)
            setScaleGestureDetector(null)
        }
    }

    override fun onShowPreview() {
        videoPreview().visibility = View.VISIBLE
    }

    override fun onHidePreview() {
        videoPreview().visibility = View.INVISIBLE
    }

    override fun onShowLoadingView() {
        loadingView().visibility = View.VISIBLE
    }

    override fun onHideLoadingView() {
        loadingView().visibility = View.INVISIBLE
    }

    override fun onShowAndEnableControls() {
        controlsGroup().visibility = View.VISIBLE
        btnToday().isEnabled = true
        playbackSpeedSpinner().isEnabled = true
    }

    override fun onHideControls() {
        controlsGroup().visibility = View.INVISIBLE
        btnForwardWrapper().visibility = View.INVISIBLE
        btnRewindWrapper().visibility = View.INVISIBLE
    }

    override fun onHideSeekButtons() {
        btnForward().visibility = View.INVISIBLE
        btnRewind().visibility = View.INVISIBLE
        btnPlayPause().visibility = View.INVISIBLE
    }

    override fun onHideTimeStamp() {
        txtVideoPlaybackDate().visibility = View.INVISIBLE
    }

    override fun onSetPlayIcon() {
        btnPlayPause().onSetPlayIcon()
    }

    override fun onSetPauseIcon() {
        btnPlayPause().onSetPauseIcon()
    }

    override fun onShowNoVideoRecordings() {
        // Next and previous handlers exist only while this state is shown; onHideVideoNoRecordings
        // removes them.
        noRecordingsView()?.noVideoRecordingGroup?.visibility = View.VISIBLE

        presenter?.run {
            nextButton()?.setOnClickListener { onNextButtonClicked() }
            previousButton()?.setOnClickListener { onPreviousButtonClicked() }
        }
    }

    override fun onUpdateNoVideoRecordings(invalidDateString: String) {
        noRecordingsView()?.txtNoRecordingCurrentTimestamp?.text = invalidDateString
    }

    override fun onTalkbackShouldReadVideoPlaybackTime(videoPlaybackTime: String) {
        // TalkBack announces the time without changing the visible text.
        txtVideoPlaybackDate().announceForAccessibility(videoPlaybackTime)
    }

    override fun onUpdateVideoPlaybackTime(dateString: String) {
        txtVideoPlaybackDate().text = dateString
    }

    override fun onHideVideoNoRecordings() {
        noRecordingsView()?.noVideoRecordingGroup?.visibility = View.INVISIBLE

        // Clear the listeners set in onShowNoVideoRecordings
        nextButton()?.setOnClickListener(null)
        previousButton()?.setOnClickListener(null)
    }

    override fun onInitAndShowGoToLiveVideo(liveDateString: String, cameraIdentifier: String) {
        goToLiveVideoView()?.run {
            goToLiveVideoGroup.visibility = View.VISIBLE
            // cameraIdentifier is captured by the click lambda, so a later call with another
            // camera replaces the handler.
            btnGoToLive.setOnClickListener { presenter?.onGoToLiveButtonClicked(cameraIdentifier) }
            btnGoToLiveBack.setOnClickListener { presenter?.onGoToLivePreviousButtonClicked() }
        }
    }

    override fun onInitAndShowNoRecordings(liveDateString: String, cameraIdentifier: String) {
        // Reuses the go-to-live layout, then swaps the back button for the no-recording button and
        // disables the date button and speed spinner, which onShowAndEnableControls turns back on.
        onInitAndShowGoToLiveVideo(liveDateString, cameraIdentifier)

        goToLiveVideoView()?.run {
            btnVideoNoRecording.visibility = View.VISIBLE
            btnGoToLiveBack.visibility = View.INVISIBLE
        }

        btnToday().isEnabled = false
        playbackSpeedSpinner().isEnabled = false
    }

    override fun onHideGoToLiveVideo() {
        goToLiveVideoView()?.run {
            goToLiveVideoGroup.visibility = View.INVISIBLE
            btnGoToLiveBack.visibility = View.INVISIBLE
            btnVideoNoRecording.visibility = View.INVISIBLE

            // Clearing the handler keeps a stale cameraIdentifier from being sent if the button is
            // shown again before onInitAndShowGoToLiveVideo sets a new one.
            btnGoToLive.setOnClickListener(null)
        }
    }

    override fun onInitAndShowTroubleshoot(troubleshootId: Int) {
        troubleshootView()?.run {
            troubleshootLayoutElements.visibility = View.VISIBLE

            // Troubleshoot opens the help page for this id, while retry goes through the same
            // presenter call as the replay button.
            btnTroubleshoot.setOnClickListener { presenter?.onTroubleshootClicked(troubleshootId) }
            btnTroubleshootRetry.setOnClickListener { presenter?.onReplayButtonClicked() }
        }
    }

    override fun onHideTroubleshoot() {
        troubleshootView()?.run {
            troubleshootLayoutElements.visibility = View.INVISIBLE
            btnTroubleshoot.setOnClickListener(null)
            btnTroubleshootRetry.setOnClickListener(null)
        }
    }

    override fun onTroubleshootClicked(troubleshootId: Int) {
        startNewFragment(TroubleshootWebViewFragment.newInstance(troubleshootId, 20, true), true)
    }

    override fun onShowReplay() {
        replayView()?.run {
            replayLayoutElements.visibility = View.VISIBLE
            btnReplayButton.setOnClickListener { presenter?.onReplayButtonClicked() }
        }
    }

    override fun onHideReplay() {
        replayView()?.run {
            replayLayoutElements.visibility = View.INVISIBLE
            btnReplayButton.setOnClickListener(null)
        }
    }

    override fun onShowNextButton() {
        nextButton()?.visibility = View.VISIBLE
    }

    override fun onHideNextButton() {
        nextButton()?.visibility = View.INVISIBLE
    }

    override fun onHidePreviousButton() {
        previousButton()?.visibility = View.INVISIBLE
    }

    override fun onShowPreviousButton() {
        previousButton()?.visibility = View.VISIBLE
    }

    override fun updateForwardButton(iconResId: Int) {
        // the skip button images are set back to their defaults in resetSkipButtons()
        btnRewind().visibility = View.INVISIBLE
        btnRewindWrapper().visibility = View.INVISIBLE
        // Only one skip direction shows at a time: forward takes the given icon and its wrapper
        // pulses, while rewind and its wrapper are hidden.
        btnForward().run {
            setImageDrawable(getDrawable(iconResId))
            visibility = View.VISIBLE
        }
        btnForwardWrapper().run {
            visibility = View.VISIBLE
            AlarmAnimationUtils.pulse(this, 200)
        }
    }

    override fun updateRewindButton(iconResId: Int) {
        btnForward().visibility = View.INVISIBLE
        btnForwardWrapper().visibility = View.INVISIBLE
        // Mirrors updateForwardButton with the directions swapped.
        btnRewind().run {
            setImageDrawable(getDrawable(iconResId))
            visibility = View.VISIBLE
        }
        btnRewindWrapper().run {
            visibility = View.VISIBLE
            AlarmAnimationUtils.pulse(this, 200)
        }
    }

    override fun resetSkipButtons() {
        btnForwardWrapper().visibility = View.INVISIBLE
        btnRewindWrapper().visibility = View.INVISIBLE

        // The wrappers are hidden and the 15-second step icons restored; the inner buttons' own
        // visibility is not touched here.
        btnForward().setImageDrawable(getDrawable(R.drawable.icn_step_forward_15_sec))
        btnRewind().setImageDrawable(getDrawable(R.drawable.icn_step_back_15_sec))
    }

    override fun onShowCameraSpinner() {
        cameraSpinner().visibility = View.VISIBLE
    }

    override fun onShowSettingsSpinner() {
        settingsSpinner().visibility = View.VISIBLE
    }

    override fun onHideAndClearCustomOsdLayout() {
        // GONE takes the overlay out of the layout, and clearing the text keeps a stale camera
        // name or time off the screen when it is shown again.
        customOsdLayout().visibility = View.GONE
        customOsdCameraName().text = ""
        customOsdTimeStamp().text = ""
    }

    override fun onInitAndShowCustomOsdLayout(cameraName: String) {
        // Both labels are styled from the frame height read at this moment, so a later resize does
        // not restyle them until this is called again.
        OpenEyeStreamViewHelpers.styleStreamDateTextView(customOsdCameraName(), dynamicAspectRatio().height)
        OpenEyeStreamViewHelpers.styleStreamDateTextView(customOsdTimeStamp(), dynamicAspectRatio().height)

        customOsdLayout().visibility = View.VISIBLE
        customOsdCameraName().text = cameraName
    }

    override fun setCustomOsdCameraDateTime(dateTime: String) {
        customOsdTimeStamp().text = dateTime
    }

    override fun onShowNoPermissionsVideoLayout(stringResId: Int) {
        noPermissionsVideoView()?.noPermissionsTxt?.text = getString(stringResId)
        noPermissionsVideoView()?.noPermissionsElements?.visibility = View.VISIBLE
    }

    override fun onHideNoPermissionsVideoLayout() {
        noPermissionsVideoView()?.noPermissionsElements?.visibility = View.GONE
    }

    override fun enableAndShowCloseBtn() {
        btnClose()?.let { closeButton ->
            closeButton.visibility = View.VISIBLE
            closeButton.isEnabled = true
        }
    }

    private fun initVolumeButton() {
        // This fragment is the button's listener, so mute and unmute clicks reach
        // onMuteButtonClick and onUnMuteButtonClick.
        btnVolume()?.initButton(this, btnVolumeContainer())
    }

    override fun onDownstreamAudioButtonStateChanged(newState: DownstreamAudioButtonState) {
        btnVolume()?.updateButtonState(newState)
    }

    override fun onPlayButtonClick() {
        presenter.onPlayButtonClick()
    }

    override fun onPauseButtonClick() {
        presenter.onPauseButtonClick()
    }

    override fun onResumeButtonClick() {
        presenter.onResumeButtonClick()
    }

    override fun onCloseButtonClicked() {
        activity?.run {
            // The result code lets the starting activity tell a close by the user apart from other
            // finishes.
            setResult(RESULT_VIDEO_MODAL_CLOSED)
            finish()
        }
    }

    override fun onMinimizeView() {
        // Finishes without setting a result, unlike onCloseButtonClicked.
        activity?.finish()
    }

    override fun onMuteButtonClick() {
        presenter.onMuteButtonClick()
    }

    override fun onUnMuteButtonClick() {
        presenter.onUnMuteButtonClick()
    }

    override fun onStop() {
        super.onStop()
        presenter?.onStop()
    }

    override fun onShowDatePickerDialog(earliestRecordingDate: Date, latestRecordingDate: Date, currentSelectedDate: Date) {
        // Request code 1 makes onDialogFinished send the result to handleDateDialogResult; the
        // earliest and latest recording dates go in as epoch milliseconds to bound the picker.
        val filterDateDialog = DialogFactory.buildFilterDateDialog(FilterDateDialogModel(
                currentSelectedDate,
                earliestRecordingDate.time,
                latestRecordingDate.time,
                0,
                listenerTag,
                1
        ))

        showFragmentDialog(filterDateDialog)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, payload: Intent?) {
        // A null payload is ignored; the dialog values are read from the bundle under extra_args.
        payload?.run {
            val bundle = getBundleExtra("extra_args")
            when (requestCode) {
                1 -> handleDateDialogResult(resultCode, bundle)
                2 -> handleTimeDialogResult(resultCode, bundle)
            }
        }
    }

    /**
     * Opens the time picker for the picked date, limited to the earliest or latest recording time when that day is picked
     */
    private fun handleDateDialogResult(resultCode: Int, bundle: Bundle?) {
        // Only result code 1 with a bundle goes on to the time picker; anything else ends the flow
        // here.
        if (resultCode == 1 && bundle != null) {
            val maxDate = Date(bundle.getLong("MAX_DATE"))
            val minDate = Date(bundle.getLong("MIN_DATE"))
            val selectedDate = Date(bundle.getLong("SELECTED_DATE"))
            // The picked day is set on the current Date, and only the calendar day is compared
            // below.
            val selectedDateFromDatePicker = AlarmDateUtils.setDateOnTime(
                    Date(),
                    bundle.getInt("DATE_PICKER_YEAR"),
                    bundle.getInt("DATE_PICKER_MONTH"),
                    bundle.getInt("DATE_PICKER_DAY")
            )

            // With recordings from 3 March 14:00 to 9 March 08:00, picking 3 March gives a MIN
            // constraint of 14:00, 9 March gives a MAX of 08:00 and 5 March gives none. The min
            // check runs first, so if both bounds fall on the picked day only the minimum applies.
            val timeConstraint = when {
                AlarmDateUtils.isSameDayNoTimeZone(minDate, selectedDateFromDatePicker) ->
                    TimeConstraint(TimeConstraintTypeEnum.MIN, minDate)

                AlarmDateUtils.isSameDayNoTimeZone(maxDate, selectedDateFromDatePicker) ->
                    TimeConstraint(TimeConstraintTypeEnum.MAX, maxDate)

                else -> null
            }

            // The date bundle goes into the time dialog with request code 2, so its result returns
            // through onDialogFinished to handleTimeDialogResult.
            timeConstraint?.let { constraint ->
                showFragmentDialog(DialogFactory.buildFilterTimeDialog(FilterTimeDialogModel(
                        selectedDate,
                        0,
                        listenerTag,
                        2,
                        bundle,
                        constraint
                )))
            } ?: run {
                showFragmentDialog(DialogFactory.buildFilterTimeDialog(FilterTimeDialogModel(
                        selectedDate,
                        0,
                        listenerTag,
                        2,
                        bundle
                )))
            }
        }
    }


    private fun handleTimeDialogResult(resultCode: Int, bundle: Bundle?) {
        if (resultCode == 1) {
            // The presenter gets the bundle even when it is null.
            presenter?.onDateAndTimeSelected(bundle)
        }
    }

    override fun <T : BaseRequest<*>> onNoInternetConnection(failedRequest: T) {
        failedRequest?.let { alarmActivity.createNoConnectionDialog(R.string.alert_dialog_no_connection, false, it) }
    }

    override fun onUpdateAspectRatio(aspect: Float) {
        dynamicAspectRatio().updateAspectRatio(aspect)
    }

    override fun setAccessibilityText(cameraName: String) {
        videoPlayerContainer().contentDescription = getString(R.string.accessibility_main_overlay, cameraName)
        cameraSpinner().contentDescription = getString(R.string.accessibility_camera_selection, cameraName)
    }

    override fun onPause() {
        super.onPause()
        // The surface view is dropped on pause, and the presenter is told whether the pause comes
        // from a configuration change.
        videoFrame().removeAllViews()
        presenter?.onPauseCalled(isChangingConfigurations)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached listeners makes the next enableAllGestures build new ones bound to
        // the new view's frame and container.
        videoPlayerContainer().setScaleGestureDetectorEnabled(false)
        gestureListeners = null
    }

    override fun onGoToLiveButtonClicked(cameraIdentifier: String) {
        setSelectedLiveCameraMac(selectedCustomerId, cameraIdentifier)
        setSelectedLiveCameraGroupId(selectedCustomerId, cameraIdentifier, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only true flags are written; a missing key reads as false through getBoolean in
        // onCreate.
        startSettings.takeIf { start -> start }?.run { outState.putBoolean(SETTINGS_KEY, true) }
        startRecordingRules.takeIf { start -> start }?.run { outState.putBoolean(RECORDING_RULES_KEY, true) }
        super.onSaveInstanceState(outState)
        // Presenter state is saved only when the activity is being recreated for a configuration
        // change such as rotation.
        if (isChangingConfigurations) {
            presenter.onSaveInstanceState(outState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.onViewStateRestored(savedInstanceState)
    }

    /**
     * False when the fragment has no activity.
     */
    private val isChangingConfigurations: Boolean
        get() = activity?.isChangingConfigurations ?: false

    companion object {
        /**
         * Activity.RESULT_FIRST_USER is 1, so this result code is 3.
         */
        const val RESULT_VIDEO_MODAL_CLOSED = Activity.RESULT_FIRST_USER + 2
        /**
         * Bundle keys for the pending-screen flags written in onSaveInstanceState and read in
         * onCreate.
         */
        const val SETTINGS_KEY = "SETTINGS_KEY"
        const val RECORDING_RULES_KEY = "RECORDING_RULES_KEY"
    }
}
