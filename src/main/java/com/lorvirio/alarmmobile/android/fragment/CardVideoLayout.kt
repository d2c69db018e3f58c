/*
 * Shows live video on a dashboard card. It wraps a shared live camera view around the card's
 * content and acts as the presenter's view, mostly by passing each call straight on to that
 * wrapped view. The wrapped view is created in init, so every delegating call needs init to have
 * run first. Card attach and detach events resume and pause it, and dialog results reach it after
 * the base class has seen them. Activity launches and snackbars go through the main activity's
 * active content fragment. Permission, connectivity and lifecycle questions from the shared view
 * are answered from the main activity and this card's context.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum
import com.lorvirio.alarmmobile.android.databinding.LiveCameraFragmentBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardActivityLauncher
import com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view.SeasonalOverlayData
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.MultipleLiveVideoView
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoClient
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentBindingAdapter
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentConfig
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentInterfaces
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentView
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentViewDelegate
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController
import com.lorvirio.alarmmobile.core.util.network.Connectivity
import com.lorvirio.alarmmobile.presentation.controller.DialogShower

/**
 * The video card on the dashboard: the live camera pages of [MultipleLiveVideoPresenter] in the card's pager, with the
 * camera selector over them. The shared live camera view logic ([LiveCameraFragmentView]) draws them; this card hands
 * it the presenter's view calls, its dialogs' results and its lifecycle, as the live camera screen does. The presenter
 * is the one the card's delegate uses (the card's presenter key).
 */
@SuppressLint("ViewConstructor")
class CardVideoLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: VideoDashboardCard
) : AlarmMvpCardLayout<MultipleLiveVideoClient, MultipleLiveVideoView, MultipleLiveVideoPresenter, VideoDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard
), MultipleLiveVideoView, LiveCameraFragmentViewDelegate, DashboardActivityLauncher, SnackbarController {

    /**
     * init binds this layout with LiveCameraFragmentBinding, so the two must match.
     */
    override val contentLayoutResource = R.layout.live_camera_fragment

    /**
     * Set only in init; every delegating method below needs it set first.
     */
    private lateinit var liveCameraFragmentView: LiveCameraFragmentView

    override val presenterKey: String
        get() = dashboardCard.presenterKey

    /**
     * The card does the creating and is given the application.
     */
    override fun createPresenter(): MultipleLiveVideoPresenter = dashboardCard.createPresenter(alarmApplication)

    // START AlarmCardLayout

    override fun init(content: View) {
        // The content must be the inflated live camera layout, or the binding can't find its
        // views.
        val binding = LiveCameraFragmentBinding.bind(content)
        // Adapts the card's own dialog method to the interface the shared view expects.
        val dialogShower = object : DialogShower {
            override fun showFragmentDialog(dialog: DialogFragment) {
                this@CardVideoLayout.showFragmentDialog(dialog)
            }
        }
        liveCameraFragmentView = LiveCameraFragmentView(
            LiveCameraFragmentBindingAdapter(binding),
            presenter,
            LiveCameraFragmentInterfaces(this, dialogShower, this, alarmApplication),
            LiveCameraFragmentConfig(CardVideoLayout::class.java.canonicalName ?: "", "Dashboard"),
            alarmApplication
        )
        // Called right after construction, the way a fragment would call it once its view exists.
        liveCameraFragmentView.onViewCreated()
    }

    /**
     * The presenter follows the camera list itself; the card has nothing of its own to redraw.
     */
    override fun shouldRefreshCard(): Boolean = false

    override fun doRefreshCard() {
        // The card only tells the presenter that a refresh was asked for.
        presenter.doRefreshCalled()
    }

    override fun onViewHolderAttachedToWindow() {
        super.onViewHolderAttachedToWindow()
        // Resume follows the base attach handling; false is the only flag this card ever passes.
        liveCameraFragmentView.onResume(false)
    }

    override fun onViewHolderDetachedFromWindow() {
        // Pause runs before the base detach handling, the reverse of attach, so the shared view
        // stops while the card is still set up.
        liveCameraFragmentView.onPause()
        super.onViewHolderDetachedFromWindow()
    }

    override fun onDetachedFromWindow() {
        // The same pause also runs when the card view itself leaves the window, so a detach
        // without the view holder callback still pauses.
        liveCameraFragmentView.onPause()
        super.onDetachedFromWindow()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        // The base class handles the result first, then the shared view gets the same result for
        // its own dialogs.
        super.onDialogFinished(requestCode, resultCode, data)
        liveCameraFragmentView.onDialogFinished(requestCode, resultCode, data)
    }

    override fun usesCardOverlay(): Boolean = false

    // END AlarmCardLayout

    // START LiveCameraFragmentViewDelegate

    override val lifecycleOwner: LifecycleOwner
        get() = mainActivity

    /**
     * Checked against the card's context on each call, so a permission granted in the meantime is
     * seen.
     */
    override fun hasAndroidPermission(permissionString: String): Boolean =
        ContextCompat.checkSelfPermission(context, permissionString) == PackageManager.PERMISSION_GRANTED

    /**
     * Asked afresh from the card's context on each call.
     */
    override fun hasConnectivity(): Boolean = Connectivity.isConnected(context)

    /**
     * On the dashboard the close button is hidden, and sound starts off by default.
     */
    override val shouldHideCloseButton: Boolean
        get() = true

    override val flurryEventSource: String
        get() = "Dashboard"

    override val shouldPlaySoundByDefault: Boolean
        get() = false

    /**
     * Launches requested by the shared view go through this card's own launcher methods below.
     */
    override val startActivityResultLauncher: DashboardActivityLauncher
        get() = this

    // END LiveCameraFragmentViewDelegate

    // START DashboardActivityLauncher: the dashboard screen's launchers when it has them

    override fun startVideoModalActivity(intent: Intent) {
        (mainActivity.activeContentFragment as? DashboardActivityLauncher)?.startVideoModalActivity(intent)
            ?: mainActivity.startActivity(intent)
    }

    /**
     * Works like the video modal launch above: the active fragment launches when it is a launcher;
     * otherwise the activity starts the intent directly.
     */
    override fun startDoorbellStreamActivity(intent: Intent) {
        (mainActivity.activeContentFragment as? DashboardActivityLauncher)?.startDoorbellStreamActivity(intent)
            ?: mainActivity.startActivity(intent)
    }

    // END DashboardActivityLauncher

    // START SnackbarController: through the screen the card is on

    override fun showSnackbar(messageResId: Int) {
        // With no active content fragment the message is dropped, as in both methods below.
        mainActivity.activeContentFragment?.showSnackbar(messageResId)
    }

    override fun showSnackbar(message: String) {
        mainActivity.activeContentFragment?.showSnackbar(message)
    }

    override fun showActionableSnackbar(messageResId: Int, actionResId: Int, listener: View.OnClickListener) {
        mainActivity.activeContentFragment?.showActionableSnackbar(messageResId, actionResId, listener)
    }

    // END SnackbarController

    // START MultipleLiveVideoView

    override fun shouldDisplayCameraNameOverlay(): Boolean = liveCameraFragmentView.shouldDisplayCameraNameOverlay()

    /**
     * Audio calls go straight to the shared view; the card keeps no audio state of its own.
     */
    override fun resetAudio() = liveCameraFragmentView.resetAudio()

    override fun abandonAudioFocus() = liveCameraFragmentView.abandonAudioFocus()

    override fun requestAudioFocus(index: CameraMemberModel) = liveCameraFragmentView.requestAudioFocus(index)

    /**
     * The card has no talk button of its own.
     */
    override fun showExternalTalkButton(liveVideoView: LiveVideoView?, shouldShowExternalTalkButton: Boolean, twoWayAudioType: TwoWayAudioType?) {
    }

    override fun lockMenus(lock: Boolean) = liveCameraFragmentView.lockMenus(lock)

    override fun notifyDataSetChanged(cameraGroups: List<CameraGroupModel>, cameraResid: Int) =
        liveCameraFragmentView.notifyDataSetChanged(cameraGroups, cameraResid)

    override fun cameraGroupChanged(cameraGroup: CameraGroupModel?, cameraGroupChanged: Boolean, cameraToSelectInOrderToPreserveTopLeftCamera: Boolean) =
        liveCameraFragmentView.cameraGroupChanged(cameraGroup, cameraGroupChanged, cameraToSelectInOrderToPreserveTopLeftCamera)

    override fun hideNoCameraItemsView() = liveCameraFragmentView.hideNoCameraItemsView()

    override fun getSingleLiveVideoView(): LiveVideoView? = liveCameraFragmentView.getSingleLiveVideoView()

    override fun getViewAtPosition(index: Int): LiveVideoView? = liveCameraFragmentView.getViewAtPosition(index)

    override fun getSpinnerIsOpenState(): Boolean = liveCameraFragmentView.getSpinnerIsOpenState()

    override fun getBoundViewHolders(): Set<LiveVideoView> = liveCameraFragmentView.getBoundViewHolders()

    override fun getVisibleViews(): List<LiveVideoView> = liveCameraFragmentView.getVisibleViews()

    override fun showRecordNowDialog(Camera: CameraMemberModel) = liveCameraFragmentView.showRecordNowDialog(Camera)

    /**
     * Shows both the card's own progress indicator and the shared view's bar; dismissProgressBar
     * hides both in the same order.
     */
    override fun showProgressBar() {
        showProgressIndicator(true)
        liveCameraFragmentView.showProgressBar()
    }

    override fun dismissProgressBar() {
        showProgressIndicator(false)
        liveCameraFragmentView.dismissProgressBar()
    }

    override fun showSeasonalOverlayInstructionDialog() = liveCameraFragmentView.showSeasonalOverlayInstructionDialog()

    override fun showNoCameraItemsView() = liveCameraFragmentView.showNoCameraItemsView()

    override fun showVideoRecordingToast() = liveCameraFragmentView.showVideoRecordingToast()

    override fun startFullscreenLiveVideoView(camera: CameraMemberModel) = liveCameraFragmentView.startFullscreenLiveVideoView(camera)

    override fun startTroubleshootView(deviceId: Int) = liveCameraFragmentView.startTroubleshootView(deviceId)

    override fun getCurrentRecyclerIndex(): Int = liveCameraFragmentView.getCurrentRecyclerIndex()

    override fun launchVideoSettings(deviceId: Int, isDoorbell: Boolean) = liveCameraFragmentView.launchVideoSettings(deviceId, isDoorbell)

    override fun showErrorMessage(errorId: Int) = liveCameraFragmentView.showErrorMessage(errorId)

    override fun startDoorbellStream(deviceId: Int) = liveCameraFragmentView.startDoorbellStream(deviceId)

    override fun stopSeasonalDataLoading(cameraMember: CameraMemberModel?) = liveCameraFragmentView.stopSeasonalDataLoading(cameraMember)

    override fun requestRecordAudioPermissions(callbackFragment: LiveVideoView, requestCode: Int) =
        liveCameraFragmentView.requestRecordAudioPermissions(callbackFragment, requestCode)

    /**
     * Permission results reach the card from outside and are handed to the shared view, which also
     * handles the request above.
     */
    override fun onNestedRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        liveCameraFragmentView.onNestedRequestPermissionsResult(requestCode, permissions, grantResults)

    override fun openAppSettings() = liveCameraFragmentView.openAppSettings()

    /**
     * Comes from the card rather than the shared view; null means the card made no preview
     * optimization.
     */
    override fun getPreDashboardOptimization(): CameraPreviewOptimization? = dashboardCard.preDashboardOptimization

    override fun isSingleLiveVideoView(): Boolean = liveCameraFragmentView.isSingleLiveVideoView()

    override fun shouldUseSpeakerphone(): Boolean = liveCameraFragmentView.shouldUseSpeakerphone()

    override fun setSpeakerphoneOn() = liveCameraFragmentView.setSpeakerphoneOn()

    override fun setSpeakerphoneOff() = liveCameraFragmentView.setSpeakerphoneOff()

    override fun minimizeFullscreen() = liveCameraFragmentView.minimizeFullscreen()

    override fun viewSupportsTwoWayAudio(): Boolean = liveCameraFragmentView.viewSupportsTwoWayAudio()

    override fun setFullDuplexAudio() = liveCameraFragmentView.setFullDuplexAudio()

    override fun setCameraGroupSpinnerPosition(newSelectedPosition: Int, cameraSelectionOriginatedFrom: CameraSelectionOriginatedFrom) =
        liveCameraFragmentView.setCameraGroupSpinnerPosition(newSelectedPosition, cameraSelectionOriginatedFrom)

    override fun updateCameraSelector(cameraGroupList: List<BrandedSpinnerAdapter.SpinnerItem>, results: Boolean, devices: String?, cameraSelectionEnabled: Boolean) =
        liveCameraFragmentView.updateCameraSelector(cameraGroupList, results, devices, cameraSelectionEnabled)

    /**
     * Answered here from the record audio permission, not by the shared view.
     */
    override fun hasRecordAndAudioPermission(): Boolean = hasAndroidPermission(Manifest.permission.RECORD_AUDIO)

    override fun startVideoModalActivity(cameraId: Int) = liveCameraFragmentView.startVideoModalActivity(cameraId)

    override fun disableSettingsButton() = liveCameraFragmentView.disableSettingsButton()

    override fun showPresetsDialog(camera: CameraMemberModel) = liveCameraFragmentView.showPresetsDialog(camera)

    override fun isVideoStreamingFor(camera: CameraMemberModel): Boolean = liveCameraFragmentView.isVideoStreamingFor(camera)

    override fun determineResolutionForAutoMode(): DirectStreamResolutionEnum = liveCameraFragmentView.determineResolutionForAutoMode()

    override fun showSeasonalOverlay(view: SeasonalOverlayData) = liveCameraFragmentView.showSeasonalOverlay(view)

    override fun scrollRecyclerToPosition(index: Int) = liveCameraFragmentView.scrollRecyclerToPosition(index)

    override fun showRequestErrorToast() = liveCameraFragmentView.showRequestErrorToast()

    override fun showConfirmCameraSirenDialog(camera: CameraMemberModel) = liveCameraFragmentView.showConfirmCameraSirenDialog(camera)

    override fun showTroubleItemActionSheet(trouble: TroubleItemActionSheetItem, position: Int) =
        liveCameraFragmentView.showTroubleItemActionSheet(trouble, position)

    override fun startCameraSettingsView() = liveCameraFragmentView.startCameraSettingsView()

    override fun launchDoorbellSettings(settingsConfig: DoorbellSettingsConfig) = liveCameraFragmentView.launchDoorbellSettings(settingsConfig)

    override fun showPanTiltInstructionDialog() = liveCameraFragmentView.showPanTiltInstructionDialog()

    override fun showItemDecoration(showItemDecoration: Boolean) = liveCameraFragmentView.showItemDecoration(showItemDecoration)

    override fun vibrate() = liveCameraFragmentView.vibrate()

    override fun showSingleTapToExpandInstructionDialog() = liveCameraFragmentView.showSingleTapToExpandInstructionDialog()

    override fun startGoogleSignInActivity(eventSource: String?) = liveCameraFragmentView.startGoogleSignInActivity(eventSource)

    override fun isFullscreen(): Boolean = liveCameraFragmentView.isFullscreen

    override fun showBrandingFooter() = liveCameraFragmentView.showBrandingFooter()

    override fun showGeneralOverlay(show: Boolean) = liveCameraFragmentView.showGeneralOverlay(show)

    override fun showHidePreloadSpinner(show: Boolean) = liveCameraFragmentView.showHidePreloadSpinner(show)

    /**
     * The same source string used for the delegate's event source above.
     */
    override fun getEventSource(): String = "Dashboard"

    override fun showEnhanceButton(camera: CameraMemberModel?, hasTouchPending: Boolean, isEnhancing: Boolean, startEnhanceFrom: Int) =
        liveCameraFragmentView.showEnhanceButton(camera, hasTouchPending, isEnhancing, startEnhanceFrom)

    override fun updateEnhancedModeView(camera: CameraMemberModel?, isEnhanced: Boolean, startEnhancedFrom: Int) =
        liveCameraFragmentView.updateEnhancedModeView(camera, isEnhanced, startEnhancedFrom)

    override fun updateUnenhancedModeView(camera: CameraMemberModel?, animateButton: Boolean) =
        liveCameraFragmentView.updateUnenhancedModeView(camera, animateButton)

    override fun updateCameraSirenState(camera: CameraMemberModel?, sirenUiState: SirenUiState) =
        liveCameraFragmentView.updateCameraSirenState(camera, sirenUiState)

    override fun updateCameraLightState(camera: CameraMemberModel?, cameraLightUiState: CameraLightUiState) =
        liveCameraFragmentView.updateCameraLightState(camera, cameraLightUiState)

    // END MultipleLiveVideoView
}
