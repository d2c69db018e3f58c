/*
 * Runs the recorded-video modal by tying lazily built managers for cameras, stream properties,
 * playback, settings and permissions to the view, plus a debouncer that auto-hides the video
 * controls. The lifecycle methods set things up in order: onCreate restores state and creates the
 * player, onResume registers the camera and stream-properties managers and loads the camera list,
 * and onPauseCalled takes them down again. When the camera manager reports a selected camera,
 * onSelectedCameraFound hands it to the player and, if streaming is allowed, asks for stream
 * properties. Their callbacks then go to both the settings manager and the player manager. Most
 * other callbacks pass straight to the view, which may be null. Each lifecycle entry point first
 * checks viewing permissions and shows the no-permissions layout instead when they are missing.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter

import android.content.Context
import android.os.Bundle
import android.view.accessibility.AccessibilityManager

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.VideoModalPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IContinuousCameraManagerListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.ISettingsManagerListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IStreamPropertiesListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.hasStreamingPermissions
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SpinnerCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.DownstreamAudioButtonState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.utils.VideoModalDateUtils
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalView
import com.lorvirio.alarmmobile.android.feature.video.common.view.OpenEyeStreamViewHelpers
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper
import com.lorvirio.alarmmobile.android.permission.ViewChangeVideoSettingsReadPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.ViewVideoRulesPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.Debouncer
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The presenter implements the manager listener interfaces and the debouncer listener, so each
 * manager is built with this instance as its callback target. The class is open, and its managers
 * and handoff helper are protected, so subclasses can reach them.
 */
open class BaseVideoModalPresenterImpl(alarmApplication: AlarmApplication,
        dependencyProvider: VideoModalPresenterDependencyProvider,
        protected var streamHandoffHelper: StreamHandoffHelper?)
    : AlarmPresenterImpl<BaseVideoModalView, AlarmNoClient>(alarmApplication, dependencyProvider.provideMultiSystemAccessManager(),
        dependencyProvider.provideRequestProcessor()),
        BaseVideoModalPresenter,
        IContinuousCameraManagerListener,
        IStreamPropertiesListener,
        IPlaybackListener,
        ISettingsManagerListener,
        Debouncer.DebouncerListener<Boolean> {

    companion object {
        /**
         * Key under which cacheStreamHandoffHelper stores the handoff helper with
         * createMailboxDelegate.
         */
        private const val VIDEO_MODAL_STREAM_HANDOFF_KEY = "VIDEO_MODAL_STREAM_HANDOFF"
    }

    /**
     * Each manager is created on its first access, not at construction. If permissions are
     * missing, the lifecycle methods return before most managers are ever touched.
     */
    private val cameraManager by lazy { dependencyProvider.provideContinuousCameraManager(this, alarmApplication) }
    private val streamPropertiesManager by lazy { dependencyProvider.provideStreamPropertiesManager(this, alarmApplication) }
    /**
     * streamHandoffHelper is read only when the player manager is first built, so changing the
     * property after that point does not reach the existing player manager.
     */
    protected val playerManager by lazy { dependencyProvider.providePlayerManager(this, alarmApplication, streamHandoffHelper) }
    protected val settingsManager by lazy { dependencyProvider.provideSettingsManager(this) }
    protected val permissionsManager by lazy { dependencyProvider.provideRecordedVideoPermissionsManager() }

    /**
     * When a scheduled value fires, the debouncer calls onDebounced, which auto-hides the
     * controls. The spinner, animation and tap handlers below cancel or reschedule it.
     */
    private val videoControlsVisibilityDebouncer by lazy {
        dependencyProvider.provideVideoControlsVisibilityDebouncer(this, alarmApplication)
    }

    /**
     * An early return here means playerManager.onCreate never runs for a user without viewing
     * permissions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (permissionsManager.hasNoSvrSdViewingPermissions()) {
            getView()?.onShowNoPermissionsLayout()
            return
        }

        // State is restored before the player is created, so the player starts from the saved
        // values. onViewStateRestored repeats the permission check, which has already passed here.
        savedInstanceState?.let { onViewStateRestored(savedInstanceState) }
        playerManager.onCreate()
    }

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onResume() {
        // Unlike the other lifecycle methods, the superclass call runs before the permission
        // check, so it always happens.
        super.onResume()
        if (permissionsManager.hasNoSvrSdViewingPermissions()) {
            getView()?.onShowNoPermissionsLayout()
            return
        }

        // register managers for necessary delegate events
        cameraManager.registerAsDelegate()
        streamPropertiesManager.registerAsDelegate()
        // Both managers are registered before the camera list is requested. onPauseCalled
        // unregisters the same two managers, so each resume and pause pair is balanced.
        cameraManager.loadCameraList()
    }

    override fun onPauseCalled(isChangingConfigurations: Boolean) {
        if (permissionsManager.hasNoSvrSdViewingPermissions()) {
            getView()?.onShowNoPermissionsLayout()
            return
        }

        // The player is paused first and is told whether a configuration change is in progress.
        // The delegate registrations made in onResume are then removed.
        playerManager.onPauseCalled(isChangingConfigurations)
        cameraManager.unregisterFromDelegates()
        streamPropertiesManager.unregisterFromDelegates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (permissionsManager.hasNoSvrSdViewingPermissions()) {
            getView()?.onShowNoPermissionsLayout()
            return
        }

        // Player, stream properties and camera state all go into the same bundle.
        // onViewStateRestored reads it back and also lets the settings manager read from it.
        playerManager.onSaveInstanceState(outState)
        streamPropertiesManager.onSaveInstanceState(outState)
        cameraManager.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // A null bundle does nothing, and the permission check is skipped in that case. Otherwise
        // the four managers restore in the order player, settings, stream properties, camera.
        savedInstanceState?.let {
            if (permissionsManager.hasNoSvrSdViewingPermissions()) {
                getView()?.onShowNoPermissionsLayout()
                return
            }

            playerManager.onViewStateRestored(it)
            settingsManager.onViewStateRestored(it)
            streamPropertiesManager.onViewStateRestored(it)
            cameraManager.onViewStateRestored(it)
        }
    }

    /**
     * The debounced value is ignored, so any value that fires leads to the same animated hide.
     */
    override fun onDebounced(debouncedValue: Boolean) {
        onControlsHideTimeoutExpired()
    }

    // controls stay visible while TalkBack touch exploration is active
    fun hideVideoControls(animate: Boolean) {
        // Controls are hidden when accessibility is off or touch exploration is off. Only when
        // both are on do they stay visible. For example, enabled with exploration off still hides
        // them.
        val am = mAlarmApplication.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        if (!am.isEnabled || !am.isTouchExplorationEnabled) {
            getView()?.hideControls(animate)
        }
    }

    fun showVideoControls(animate: Boolean) {
        getView()?.showControls(animate)
    }

    /**
     * Closing the camera spinner re-arms the auto-hide, while opening it cancels any pending hide
     * so the controls stay up while a camera is being picked.
     */
    override fun onSpinnerCollapsed() {
        videoControlsVisibilityDebouncer.onSpinnerCollapsed()
        videoControlsVisibilityDebouncer.debounce(false)
    }

    override fun onSpinnerExpanded() {
        videoControlsVisibilityDebouncer.onSpinnerExpanded()
        videoControlsVisibilityDebouncer.cancel()
    }

    /**
     * Taps during a controls animation are ignored. Otherwise any pending auto-hide is cancelled
     * first. Visible controls are hidden at once. Hidden controls are shown and an auto-hide is
     * scheduled.
     */
    override fun onSingleVideoTap(areControlsVisible: Boolean) {

        if (!videoControlsVisibilityDebouncer.canAnimate()) {
            return
        }

        videoControlsVisibilityDebouncer.cancel()

        if (areControlsVisible) {
            hideVideoControls(true)
        } else {
            showVideoControls(true)
            videoControlsVisibilityDebouncer.debounce(false)
        }
    }

    /**
     * Shared end point of the debouncer path; the hide is always animated.
     */
    fun onControlsHideTimeoutExpired() {
        hideVideoControls(true)
    }

    override fun onUserCameraSelected(selectedCameraIdentifier: Identifier<String>) {

        // The view learns of the choice first, then any pending auto-hide is cancelled. Settings
        // and player are notified before the camera manager receives the new identifier.
        getView()?.onUserCameraSelected(selectedCameraIdentifier)

        videoControlsVisibilityDebouncer.cancel()

        settingsManager.onUserCameraSelected()
        playerManager.onUserCameraSelected()
        cameraManager.onUserCameraSelected(selectedCameraIdentifier)
    }

    override fun onPlayButtonClick() {
        playerManager.onPlayButtonClick()
    }

    override fun onPauseButtonClick() {
        playerManager.onPauseButtonClick()
    }

    override fun onResumeButtonClick() {
        playerManager.onResumeButtonClick()
    }

    override fun onCloseButtonClicked() {
        getView()?.onCloseButtonClicked()
    }

    override fun onMinimizeView() {
        getView()?.onMinimizeView()
    }

    override fun onShowRecordingRulesScreen() {
        // A new permission checker is built on each call, and the view shows either the rules
        // screen or a message explaining the missing permission.
        if (!hasSufficientPermissions(ViewVideoRulesPermissionChecker())) {
            getView()?.showRecordingRulesNoPermissionMessage()
        } else {
            getView()?.showRecordingRulesScreen()
        }
    }

    override fun onShowSettingsScreen() {
        // Same pattern as the recording rules screen, using the settings read-permission checker.
        if (!hasSufficientPermissions(ViewChangeVideoSettingsReadPermissionsChecker())) {
            getView()?.showSettingsNoPermissionMessage()
        } else {
            getView()?.showSettingsScreen()
        }
    }

    override fun showProgressOnView() {
        getView()?.showVideoLoading()
    }

    override fun hideProgressOnView() {
        getView()?.hideVideoLoading()
    }

    override fun onCameraListLoaded(cameraNameAndTypeList: List<SpinnerCamera>) {
        getView()?.onCameraListLoaded(cameraNameAndTypeList)
    }

    override fun onDisableCameraSpinner() {
        getView()?.onDisableCameraSpinner()
    }

    override fun updateSpinnerSelection(spinnerCamera: SpinnerCamera) {
        getView()?.updateSpinnerSelection(spinnerCamera)
    }

    override fun onCameraRequestError() {
        getView()?.streamCannotBePlayedToast()
    }

    override fun onSelectedCameraFound(camera: ContinuousCamera) {
        // The player receives the camera before any properties are requested. The streaming check
        // uses both permission flags. If it fails, stream properties are never loaded and the
        // player is told the stream has no permissions.
        playerManager.onSelectedCameraFound(camera)
        getView()?.setAccessibilityText(camera.name)
        getView()?.onUpdateAspectRatio(camera.aspectRatio)

        if (camera.hasStreamingPermissions(permissionsManager.hasSvrStreamPermissions(),
                        permissionsManager.hasSdStreamPermissions())) {
            streamPropertiesManager.loadRequiredProperties(camera)
        } else {
            playerManager.onStreamHasNoPermissions()
        }
    }

    override fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        playerManager.onRecordingIntervalsLoaded(recordingIntervals)
    }

    override fun onStreamPropertiesRequestError() {
        getView()?.streamCannotBePlayedToast()
    }

    override fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        // Settings are updated before the player for both stream and playback properties, so the
        // settings state is set by the time the player acts.
        settingsManager.onStreamPropertiesLoaded(streamProperties)
        playerManager.onStreamPropertiesLoaded(streamProperties)
    }

    override fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties) {
        settingsManager.onPlaybackPropertiesLoaded(playbackProperties)
        playerManager.onPlaybackPropertiesLoaded(playbackProperties)
    }

    override fun hideStreamManagerLoadingView() {
        getView()?.hideVideoLoading()
    }

    override fun onSynchronousSurfaceViewCreated(synchronousSurfaceView: SynchronousSurfaceView) {
        getView()?.onSynchronousSurfaceViewCreated(synchronousSurfaceView)
    }

    override fun onSynchronousSurfaceViewDestroyed(synchronousSurfaceView: SynchronousSurfaceView?) {
        getView()?.onSynchronousSurfaceViewDestroyed(synchronousSurfaceView)
    }

    override fun onShowPreview() {
        getView()?.onShowPreview()
    }

    override fun onHidePreview() {
        getView()?.onHidePreview()
    }

    override fun onShowLoadingView() {
        getView()?.onShowLoadingView()
    }

    override fun onHideLoadingView() {
        getView()?.onHideLoadingView()
    }

    override fun onShowAndEnableControls() {
        getView()?.onShowAndEnableControls()
    }

    override fun onHideControls() {
        getView()?.onHideControls()
    }

    override fun onHideSeekButtons() {
        getView()?.onHideSeekButtons()
    }

    override fun onHideTimeStamp() {
        getView()?.onHideTimeStamp()
    }

    override fun onStopAnimation() {
        // Animation start and stop only update the debouncer. onSingleVideoTap asks the
        // debouncer's canAnimate before acting.
        videoControlsVisibilityDebouncer.onStopAnimation()
    }

    override fun onStartAnimation() {
        videoControlsVisibilityDebouncer.onStartAnimation()
    }

    override fun onSetPlayIcon() {
        getView()?.onSetPlayIcon()
    }

    override fun onSetPauseIcon() {
        getView()?.onSetPauseIcon()
    }

    override fun onShowNoVideoRecordings() {
        getView()?.onShowNoVideoRecordings()
    }

    override fun onInitAndShowGoToLiveVideo(liveDateString: String, cameraIdentifier: String) {
        getView()?.onInitAndShowGoToLiveVideo(liveDateString, cameraIdentifier)
    }

    override fun onInitAndShowNoRecordings(liveDateString: String, cameraIdentifier: String) {
        getView()?.onInitAndShowNoRecordings(liveDateString, cameraIdentifier)
    }

    override fun onUpdateNoVideoRecordings(invalidDateString: String) {
        getView()?.onUpdateNoVideoRecordings(invalidDateString)
    }

    override fun onUpdateVideoPlaybackTime(dateString: String) {
        getView()?.onUpdateVideoPlaybackTime(dateString)
    }

    override fun onTalkbackShouldReadVideoPlaybackTime(videoPlaybackTime: String) {
        getView()?.onTalkbackShouldReadVideoPlaybackTime(videoPlaybackTime)
    }

    override fun onHideVideoNoRecordings() {
        getView()?.onHideVideoNoRecordings()
    }

    override fun onHideGoToLiveVideo() {
        getView()?.onHideGoToLiveVideo()
    }

    override fun onInitAndShowTroubleshoot(deviceId: Int) {
        getView()?.onInitAndShowTroubleshoot(deviceId)
    }

    override fun onTroubleshootClicked(deviceId: Int) {
        getView()?.onTroubleshootClicked(deviceId)
    }

    override fun onNextButtonClicked() {
        playerManager.onNextButtonClicked()
    }

    override fun onPreviousButtonClicked() {
        playerManager.onPreviousButtonClicked()
    }

    override fun onGoToLivePreviousButtonClicked() {
        playerManager.onGoToLivePreviousButtonClicked()
    }

    override fun onReplayButtonClicked() {
        playerManager.onReplayButtonClicked()
    }

    override fun onGoToLiveButtonClicked(cameraIdentifier: String) {
        getView()?.onGoToLiveButtonClicked(cameraIdentifier)
    }

    override fun onHideTroubleshoot() {
        getView()?.onHideTroubleshoot()
    }

    override fun onHideScrubberSeekingDate() {
    }

    override fun onShowScrubberSeekingDate(scrolledTime: String) {
    }

    override fun onShowReplay() {
        getView()?.onShowReplay()
    }

    override fun onHideReplay() {
        getView()?.onHideReplay()
    }

    override fun onShowNextButton() {
        getView()?.onShowNextButton()
    }

    override fun onHideNextButton() {
        getView()?.onHideNextButton()
    }

    override fun onShowPreviousButton() {
        getView()?.onShowPreviousButton()
    }

    override fun onHidePreviousButton() {
        getView()?.onHidePreviousButton()
    }

    override fun updateForwardButton(icon: Int) {
        getView()?.updateForwardButton(icon)
    }

    override fun updateRewindButton(icon: Int) {
        getView()?.updateRewindButton(icon)
    }

    override fun resetSkipButtons() {
        getView()?.resetSkipButtons()
    }

    override fun onShowCameraSpinner() {
        getView()?.onShowCameraSpinner()
    }

    override fun enableAndShowCloseBtn() {
        getView()?.enableAndShowCloseBtn()
    }

    override fun onShowSettingsSpinner() {
        getView()?.onShowSettingsSpinner()
    }

    override fun onStreamProgress(currentPlayingDate: Date) {
        // Playback progress and progress through a recording gap both move the settings manager's
        // current selected date to the playing time.
        settingsManager.onCurrentSelectedDateUpdated(currentPlayingDate)
    }

    override fun onStreamGapProgress(currentPlayingDate: Date) {
        settingsManager.onCurrentSelectedDateUpdated(currentPlayingDate)
    }

    override fun onHideAndClearCustomOsdLayout() {
        getView()?.onHideAndClearCustomOsdLayout()
    }

    override fun onInitAndShowCustomOsdLayout(cameraName: String) {
        getView()?.onInitAndShowCustomOsdLayout(cameraName)
    }

    override fun setCustomOsdCameraDateTime(dateTime: Date) {
        // The on-screen date is formatted with the US locale and a pattern taken from the
        // application context, not the device locale.
        getView()?.setCustomOsdCameraDateTime(OpenEyeStreamViewHelpers.getOnScreenDateTime(dateTime.time,
                Locale.US, VideoModalDateUtils.provideVideoPlayerOsdDatePattern(mAlarmApplication.context)))
    }

    override fun disableAllGestures() {
        getView()?.disableAllGestures()
    }

    override fun enableAllGestures() {
        getView()?.enableAllGestures()
    }

    override fun onNewDateSelected(newSelectedDate: Long) {
        // A date chosen through the settings manager takes the same path as a direct date
        // selection.
        onDateSelected(newSelectedDate)
    }

    override fun onShowNoPermissionLayout(noPermissionText: Int) {
        getView()?.onShowNoPermissionsVideoLayout(noPermissionText)
    }

    override fun onHideNoPermissionLayout() {
        getView()?.onHideNoPermissionsVideoLayout()
    }

    override fun onDateButtonClicked() {
        settingsManager.onDateButtonClicked()
    }

    override fun onDateAndTimeSelected(selectedVideoPlaybackDateTime: Bundle?) {
        settingsManager.onDateAndTimeSelected(selectedVideoPlaybackDateTime)
    }

    override fun onInitPlaybackSpeedSelectionSpinner(speedList: List<SupportedPlaybackSpeedV2>, selectedPlaybackSpeed: SupportedPlaybackSpeedV2?) {
        getView()?.onInitPlaybackSpeedSelectionSpinner(speedList, selectedPlaybackSpeed)
    }

    override fun onPlaybackSpeedSelected(selectedPlaybackSpeed: SupportedPlaybackSpeedV2) {
        // The player changes speed only when the settings manager returns true for the selection.
        // A false result leaves playback speed untouched.
        if (settingsManager.onPlaybackSpeedSelected(selectedPlaybackSpeed)) {
            playerManager.onPlaybackSpeedChanged(selectedPlaybackSpeed)
        }
    }

    override fun onRewindVideo() {
        playerManager.onRewindVideo()
    }

    override fun onForwardVideo() {
        playerManager.onForwardVideo()
    }

    override fun onShowDatePickerDialog(earliestRecordingDate: Date, latestRecordingDate: Date, currentSelectedDate: Date) {
        getView()?.onShowDatePickerDialog(earliestRecordingDate, latestRecordingDate, currentSelectedDate)
    }

    override fun disableScrubberVibration() {
    }

    override fun enableScrubberVibration() {
    }

    override fun onDateTextChanged(selectedValue: Long) {

        // Today is judged in the app's time zone. Other dates use "MMM d" in that same zone, so a
        // value falling on 5 March there shows as "Mar 5" and agrees with the today check.
        if (AlarmDateUtils.isToday(selectedValue, AlarmDateUtils.getTimeZone())) {
            getView()?.onDateTodayTextChanged()
        } else {
            val formatter = SimpleDateFormat("MMM d", Locale.US)
            formatter.timeZone = AlarmDateUtils.getTimeZone()
            getView()?.onDateTextChanged(formatter.format(Date(selectedValue)))
        }
    }

    override fun onDateSelected(selectedValue: Long) {
        // The view is updated before the player seeks to the selected time.
        getView()?.onDateSelected(selectedValue)
        playerManager.onDateSelected(selectedValue)
    }

    override fun onMuteButtonClick() {
        playerManager.onMuteButtonClick()
    }

    override fun onUnMuteButtonClick() {
        playerManager.onUnMuteButtonClick()
    }

    override fun onDownstreamAudioButtonStateChanged(newState: DownstreamAudioButtonState) {
        getView()?.onDownstreamAudioButtonStateChanged(newState)
    }

    override fun cacheStreamHandoffHelper(streamHandoffHelper: StreamHandoffHelper?) {
        // A null helper is ignored. A non-null one is stored under the modal's handoff key.
        streamHandoffHelper?.let { createMailboxDelegate(VIDEO_MODAL_STREAM_HANDOFF_KEY, it) }
    }

    override fun <T : BaseRequest<*>> onStreamPropertiesManagerNoConnection(request: T) {
        // A connection failure from either the stream-properties manager or the camera manager
        // goes to the same view method, which receives the failed request.
        getView()?.onNoInternetConnection(request)
    }

    override fun <T : BaseRequest<*>> onCameraManagerNoConnection(failedRequest: T) {
        getView()?.onNoInternetConnection(failedRequest)
    }

    override fun onCameraPropertiesRefreshing(camera: ContinuousCamera) {
        // This refresh passes true as the second argument, whereas onSelectedCameraFound uses the
        // one-argument form.
        streamPropertiesManager.loadRequiredProperties(camera, true)
    }

    override fun onCameraPlaybackPropertiesUpdated(properties: CameraPlaybackProperties) {
    }

    override fun onShowOpenCloseActivityHistory() {
    }

    override fun onHideOpenCloseActivityHistory() {
    }

    override fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>) {
    }

    override fun onDebounceValueScheduled(debouncedValue: Boolean) {

    }

}
