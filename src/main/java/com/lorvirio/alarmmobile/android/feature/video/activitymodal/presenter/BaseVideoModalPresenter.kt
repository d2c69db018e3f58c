/*
 * Declares the events a video modal view forwards to its presenter: lifecycle calls with
 * saved-state bundles, camera, date and playback-speed choices, live and replay navigation, and
 * playback, audio and control-visibility actions. It extends AlarmPresenter typed to
 * BaseVideoModalView and AlarmNoClient, so implementations work with that view type.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.videostreamer.Identifier

interface BaseVideoModalPresenter : AlarmPresenter<BaseVideoModalView, AlarmNoClient> {
    /**
     * Takes a nullable Bundle, null on first creation.
     */
    fun onCreate(savedInstanceState: Bundle?)
    /**
     * The flag lets an implementation tell a pause caused by a configuration change apart from
     * other pauses.
     */
    fun onPauseCalled(isChangingConfigurations: Boolean)
    fun onSaveInstanceState(outState: Bundle)
    /**
     * Also takes a nullable Bundle, like the platform callback it mirrors.
     */
    fun onViewStateRestored(savedInstanceState: Bundle?)
    fun onShowSettingsScreen()
    fun onPreviousButtonClicked()
    fun onNextButtonClicked()
    fun onUserCameraSelected(id: Identifier<String>)
    /**
     * The chosen date and time arrive as a nullable Bundle rather than as typed values, so
     * implementations have to handle null.
     */
    fun onDateAndTimeSelected(data: Bundle?)
    fun onDateButtonClicked()
    fun onGoToLivePreviousButtonClicked()
    fun onGoToLiveButtonClicked(cameraIdentifier: String)
    fun onReplayButtonClicked()
    fun onPlaybackSpeedSelected(supportedPlaybackSpeed: SupportedPlaybackSpeedV2)
    fun onTroubleshootClicked(deviceId: Int)
    fun onSpinnerExpanded()
    fun onSpinnerCollapsed()
    fun onShowRecordingRulesScreen()
    fun onUnMuteButtonClick()
    fun onMuteButtonClick()
    fun onPlayButtonClick()
    /**
     * The tap carries whether controls are visible at that moment.
     */
    fun onSingleVideoTap(areControlsVisible: Boolean)
    fun onMinimizeView()
    fun onPauseButtonClick()
    fun onResumeButtonClick()
    fun onRewindVideo()
    fun onForwardVideo()
    fun onCloseButtonClicked()
}
