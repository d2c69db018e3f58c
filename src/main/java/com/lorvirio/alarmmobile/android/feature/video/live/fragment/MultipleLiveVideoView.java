/*
 * Declares the callbacks a multi-camera live video screen exposes to its
 * MultipleLiveVideoPresenter, plus the enhance, siren and light controls it inherits from the
 * interfaces it extends. The presenter calls these to manage audio focus and speakerphone routing,
 * refresh the camera groups and the selector spinner, and reach the individual LiveVideoView cells
 * by position, by visibility or as the set of bound holders. It also uses them to open dialogs,
 * toasts, settings screens and fullscreen or modal video, and to check connectivity, record-audio
 * permission, fullscreen state and auto-mode resolution. The permission pair lets a nested
 * LiveVideoView ask for record-audio permission through this view and have the result routed back
 * to it.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.fragment;

import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum;
import com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view.SeasonalOverlayData;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightViewControls;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.CameraSirenViewControls;
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom;
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraEnhanceView;
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig;
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter;

import java.util.List;
import java.util.Set;

public interface MultipleLiveVideoView extends AlarmView<MultipleLiveVideoPresenter>, CameraEnhanceView, CameraSirenViewControls, CameraLightViewControls
{
    boolean shouldDisplayCameraNameOverlay();

    void resetAudio();

    void abandonAudioFocus();

    /**
     * Takes the camera whose stream should get audio focus; abandonAudioFocus is the matching
     * release.
     */
    void requestAudioFocus(CameraMemberModel index);

    void showExternalTalkButton(LiveVideoView liveVideoView, boolean shouldShowExternalTalkButton, TwoWayAudioType twoWayAudioType);

    void lockMenus(boolean lock);

    /**
     * Hands over the whole list of camera groups at once, so the implementation can rebuild from
     * it rather than patching single items.
     */
    void notifyDataSetChanged(List<CameraGroupModel> cameraGroups, int cameraResid);

    void cameraGroupChanged(CameraGroupModel cameraGroup, boolean cameraGroupChanged, boolean cameraToSelectInOrderToPreserveTopLeftCamera);

    void hideNoCameraItemsView();

    LiveVideoView getSingleLiveVideoView();

    /**
     * Index-based lookup in the same position space that getCurrentRecyclerIndex and
     * scrollRecyclerToPosition use.
     */
    LiveVideoView getViewAtPosition(int index);

    boolean getSpinnerIsOpenState();

    /**
     * Returned as a Set, so each bound view appears at most once; getVisibleViews returns an
     * ordered List instead.
     */
    Set<LiveVideoView> getBoundViewHolders();

    List<LiveVideoView> getVisibleViews();

    void showRecordNowDialog(CameraMemberModel Camera);

    void showProgressBar();

    void showSeasonalOverlayInstructionDialog();

    void showNoCameraItemsView();

    void showVideoRecordingToast();

    void startFullscreenLiveVideoView(CameraMemberModel camera);

    void startTroubleshootView(int deviceId);

    int getCurrentRecyclerIndex();

    void launchVideoSettings(int deviceId, boolean isDoorbell);

    void keepScreenOn(boolean allowScreenOn);

    void showErrorMessage(int errorId);

    void startDoorbellStream(int deviceId);

    void stopSeasonalDataLoading(CameraMemberModel cameraMember);

    /**
     * The LiveVideoView passed here is the one that should receive the outcome, and requestCode
     * tags the request so the answer can be matched.
     */
    void requestRecordAudioPermissions(LiveVideoView callbackFragment, int requestCode);

    /**
     * Same parameter shape as Android's permission-result callback, so results can be passed
     * straight through to the nested view that asked.
     */
    void onNestedRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults);

    void openAppSettings();

    CameraPreviewOptimization getPreDashboardOptimization();

    boolean hasConnectivity();

    boolean isSingleLiveVideoView();

    boolean shouldUseSpeakerphone();

    void setSpeakerphoneOn();

    void setSpeakerphoneOff();

    void minimizeFullscreen();

    boolean viewSupportsTwoWayAudio();

    void setFullDuplexAudio();

    /**
     * Carries the origin of the selection alongside the new position, so the implementation can
     * tell one source of a change from another.
     */
    void setCameraGroupSpinnerPosition(int newSelectedPosition, CameraSelectionOriginatedFrom cameraSelectionOriginatedFrom);

    /**
     * Replaces the selector's items in one call and carries a flag that turns camera selection on
     * or off.
     */
    void updateCameraSelector(List<BrandedSpinnerAdapter.SpinnerItem> cameraGroupList, boolean results, String devices, boolean cameraSelectionEnabled);

    boolean hasRecordAndAudioPermission();

    void startVideoModalActivity(int cameraId);

    void disableSettingsButton();

    void showPresetsDialog(CameraMemberModel camera);

    boolean isVideoStreamingFor(CameraMemberModel camera);

    /**
     * Asks the view for a resolution only when auto mode is in effect.
     */
    DirectStreamResolutionEnum determineResolutionForAutoMode();

    void showSeasonalOverlay(SeasonalOverlayData view);

    void dismissProgressBar();

    void scrollRecyclerToPosition(int index);

    void showRequestErrorToast();

    void showConfirmCameraSirenDialog(CameraMemberModel camera);

    void showTroubleItemActionSheet(TroubleItemActionSheetItem trouble, int position);

    void startCameraSettingsView();

    void launchDoorbellSettings(DoorbellSettingsConfig settingsConfig);

    void showPanTiltInstructionDialog();

    void showItemDecoration(boolean showItemDecoration);

    void vibrate();

    void showSingleTapToExpandInstructionDialog();

    void startGoogleSignInActivity(String eventSource);

    boolean isFullscreen();

    void showBrandingFooter();

    void showGeneralOverlay(boolean show);

    void showHidePreloadSpinner(boolean show);

    String getEventSource();
}
