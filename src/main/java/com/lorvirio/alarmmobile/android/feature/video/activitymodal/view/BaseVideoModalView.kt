/*
 * Declares what a video modal screen must offer its BaseVideoModalPresenter. This covers the
 * surface lifecycle and aspect ratio, loading and control visibility, playback time and stream
 * progress, date picking, skip buttons, and camera and speed spinners. It also covers the
 * troubleshoot, no-recordings, replay, go-to-live, no-permission and custom OSD layouts, along
 * with gestures, closing and minimizing, audio, and accessibility text. Several layouts come as an
 * init-and-show member and a hide member, so one layout can be raised with its data and later
 * removed without it.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SpinnerCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.BaseVideoModalPresenter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.DownstreamAudioButtonState
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

import java.util.Date

/**
 * View of the Video Modal
 */
interface BaseVideoModalView : AlarmView<BaseVideoModalPresenter> {

    /* SurfaceView */
    fun onSynchronousSurfaceViewCreated(synchronousSurfaceView: SynchronousSurfaceView)
    /**
     * Unlike the created callback, this one accepts a null surface, so implementations must handle
     * teardown without a surface reference.
     */
    fun onSynchronousSurfaceViewDestroyed(synchronousSurfaceView: SynchronousSurfaceView?)
    fun onUpdateAspectRatio(ratio: Float)

    /* Loading view and controls */
    fun onShowLoadingView()
    fun onHideLoadingView()
    /**
     * Shows and enables the controls in one call, while showControls and hideControls below take
     * an animate flag.
     */
    fun onShowAndEnableControls()
    /**
     * Separate from hideControls(animate), which also takes whether to animate.
     */
    fun onHideControls()

    /* Troubleshooting states */
    fun onTroubleshootClicked(id: Int)

    /* Dialog */
    fun onShowDatePickerDialog(minDate: Date, maxDate: Date, currentSelectedDate: Date)

    /* Updates date picker link text */
    fun onDateSelected(calendarTimeInMillis: Long)
    /**
     * The date link text can be set from a given string, or reset by onDateTodayTextChanged, which
     * takes no argument.
     */
    fun onDateTextChanged(text: String)
    fun onDateTodayTextChanged()
    fun onUpdateNoVideoRecordings(invalidDateString: String)

    /* Playback time */
    fun onUpdateVideoPlaybackTime(dateString: String)

    /* Stream progress */
    fun onStreamProgress(currentHeaderTimeInMillis: Long)

    /* Used to skip gaps in stream if needed */
    fun onStreamGapProgress(newTimestampInMillis: Long)

    /* Shows/hides player controls */
    fun showControls(animate: Boolean)
    /**
     * Takes the same animate flag as showControls, so show and hide can use matching transitions.
     */
    fun hideControls(animate: Boolean)

    /* Updates icon btn */
    fun onSetPauseIcon()
    fun onSetPlayIcon()

    /* Rewind/Forward btn */
    fun onShowPreviousButton()
    fun onHidePreviousButton()
    fun onShowNextButton()
    fun onHideNextButton()

    /* Skip convenience functions for playback */
    fun updateRewindButton(iconResId: Int)
    /**
     * Both skip updates take an icon resource id, while resetSkipButtons takes none.
     */
    fun updateForwardButton(iconResId: Int)
    fun resetSkipButtons()

    /**
     * Identifies the camera by an Identifier<String>, while the no-recordings and go-to-live
     * members below take a plain String cameraIdentifier.
     */
    fun onUserCameraSelected(cameraId: Identifier<String>)

    /* Settings Icon */
    fun onShowSettingsSpinner()

    /* Playback speed */
    fun onInitPlaybackSpeedSelectionSpinner(supportedPlaybackSpeedsV2List: List<SupportedPlaybackSpeedV2>, supportedPlaybackSpeed: SupportedPlaybackSpeedV2?)

    /* Camera Spinner */
    fun onCameraListLoaded(cameraList: List<SpinnerCamera>)
    /**
     * Takes a single SpinnerCamera, the same type as the entries passed in the list to
     * onCameraListLoaded.
     */
    fun updateSpinnerSelection(singleCamera: SpinnerCamera)
    fun onDisableCameraSpinner()
    fun onShowCameraSpinner()

    /**
     * Receives its date string and camera identifier at show time, while onHideVideoNoRecordings
     * takes nothing.
     */
    fun onInitAndShowNoRecordings(liveDateString: String, cameraIdentifier: String)
    fun onShowNoVideoRecordings()
    fun onHideVideoNoRecordings()

    fun onInitAndShowTroubleshoot(id: Int)
    fun onHideTroubleshoot()

    /* Replay */
    fun onShowReplay()
    fun onHideReplay()

    fun onHidePreview()
    fun onShowPreview()
    fun onHideTimeStamp()

    /* Go To Live */
    fun onInitAndShowGoToLiveVideo(liveDateString: String, cameraIdentifier: String)
    fun onGoToLiveButtonClicked(cameraIdentifier: String)
    fun onHideGoToLiveVideo()

    /* Saves additional information into the given bundle */
    fun onSaveAdditionalInformation(outState: Bundle)

    /* No permission */
    fun onHideSeekButtons()
    fun onHideNoPermissionsVideoLayout()
    /**
     * Takes an integer resource id for the message, whereas onShowNoPermissionsLayout takes no
     * message at all.
     */
    fun onShowNoPermissionsVideoLayout(messageKeyResId: Int)
    fun onShowNoPermissionsLayout()

    /* Used to go to settings */
    fun showSettingsScreen()
    /**
     * Generic over any BaseRequest subtype, so the request that met the missing connection is
     * passed through with its concrete type.
     */
    fun <T : BaseRequest<*>> onNoInternetConnection(request: T)
    fun showSettingsNoPermissionMessage()
    fun showRecordingRulesScreen()
    fun showRecordingRulesNoPermissionMessage()

    // Toggle if stream cannot be played
    fun streamCannotBePlayedToast()

    /**
     * The custom OSD is shown with a camera name, updated afterwards through
     * setCustomOsdCameraDateTime with a preformatted string, and removed by one hide-and-clear
     * call.
     */
    fun onInitAndShowCustomOsdLayout(cameraName: String)
    fun onHideAndClearCustomOsdLayout()
    fun setCustomOsdCameraDateTime(customOsdCameraDateTime: String)

    fun enableAndShowCloseBtn()
    fun onCloseButtonClicked()
    fun disableAllGestures()
    fun enableAllGestures()
    fun onMinimizeView()

    /* Video loading */
    fun showVideoLoading()
    fun hideVideoLoading()

    /* Audio */
    fun onDownstreamAudioButtonStateChanged(state: DownstreamAudioButtonState)

    /**
     * Receives the playback time as an already formatted string, separate from
     * onUpdateVideoPlaybackTime above.
     */
    fun onTalkbackShouldReadVideoPlaybackTime(videoPlaybackTime: String)
    fun setAccessibilityText(deviceName: String)
}
