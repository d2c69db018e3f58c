package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.MultipleLiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset;

/**
 * Presenter of the live camera screens (dashboard card, feature screen, fullscreen). It loads the camera list, groups
 * it into the pages of the view, and is the listener every page presenter reports to.
 */
public interface MultipleLiveVideoPresenter extends AlarmPresenter<MultipleLiveVideoView, MultipleLiveVideoClient>, LiveVideoPresenterListener {

    /**
     * -1 stands for no device: every camera is shown.
     */
    void setDeviceId(int deviceId);

    void setMacAddress(String macAddress);

    void setLimitToOneCamera(boolean limitToOneCamera);

    void setIsLaunchedFromShortcut(boolean isLaunchedFromShortcut);

    boolean isReturningToAdtDashboard();

    void onCreateOptionsMenu();

    void settingsMenuItemClicked();

    void onBindViewHolder(LiveVideoView liveVideoView, CameraGroupModel cameraGroupModel);

    void onViewDetachedFromWindow(LiveVideoView liveVideoView);

    /**
     * The page at position settled on screen, after a swipe or after a scroll the screen asked for.
     */
    void onPageSwipeEnded(LiveCameraFragmentView view, int position, CameraSelectionOriginatedFrom selectionOrigin);

    void onCameraGroupSpinnerItemSelected(int position);

    /**
     * Shows the loading or restart overlay on the pages on screen.
     */
    void updateRestartLayoutState(LiveCameraFragmentView view, boolean showLoading, boolean showRestart);

    /**
     * Position of the camera last picked on another screen (continuous recording), or -1 when there is none.
     */
    int getLastSelectedSingleCameraPosition();

    /**
     * Drops the streams handed over from the previous screen, so they are not reused.
     */
    void clearHandoffHelper();

    void recordNowConfirmed(int cameraId);

    void cameraSirenActivationConfirmed(int cameraId);

    void panTiltPresetSelected(CameraMemberModel camera, PanTiltPreset preset);

    void troubleItemSettingsClicked(int position);

    /**
     * The Google sign-in that a Nest camera's stream waited for has returned: the pages on screen drop their loading
     * and restart overlays.
     */
    void onGoogleSignInActivityResult();

    /**
     * A permission result the screen hosting the view received; the view checks the request code.
     */
    void onNestedRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
