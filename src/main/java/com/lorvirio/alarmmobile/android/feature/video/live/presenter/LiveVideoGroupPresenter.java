/*
 * Declares what the presenter of a live video page must handle: view lifecycle (attach, detach,
 * pause, destroy), surface callbacks for each streaming kind, stream responses from the server,
 * audio and talk controls, camera selection, and the timing of overlay controls. Because it
 * extends DebouncerListener typed on CameraMemberModel, the same presenter is also the callback
 * target of the debouncer that hides controls, and it receives camera models from it.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import android.graphics.Bitmap;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState;
import com.lorvirio.alarmmobile.android.feature.video.sdm.DeviceTrait;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse;
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization;
import com.lorvirio.alarmmobile.android.util.Debouncer;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * Presents one page of the live video pager: a single camera or a camera group. It is also the
 * listener of the debouncer that hides the camera overlay controls.
 */
public interface LiveVideoGroupPresenter extends Debouncer.DebouncerListener<CameraMemberModel> {

    void onVideoPageSwipe(boolean stoppedTracking);

    BlockingQueue<Bitmap> getVideoFrameStream(CameraMemberModel cameraModel);

    boolean isLivePlayerTouchEventRelevant(CameraMemberModel model);

    /**
     * The doorbell presenter's override may not stream here at all: when doorbells may not play in
     * the video card, it opens a separate doorbell screen instead.
     */
    void playVideoButtonClicked(CameraMemberModel cameraModel, int position);

    void recordedButtonClicked();

    void stateOfChargeButtonClicked();

    /**
     * Surface callbacks come in created and destroyed pairs for each stream kind. Each call names
     * the camera whose surface changed, so one presenter can serve a group page where several
     * cameras have their own surfaces.
     */
    void mjpegSurfaceCreated(CameraMemberModel cameraMember);

    void mjpegSurfaceDestroyed(CameraMemberModel cameraMember);

    void rtspSurfaceCreated(CameraMemberModel cameraMember);

    void onWebRTCSurfaceDestroyed(CameraMemberModel cameraModel);

    void onWebRTCSurfaceCreated(CameraMemberModel cameraMember);

    void onWebRTCSurfaceFirstFrameRendered(CameraMemberModel cameraMember);

    /**
     * onNestConnectivityStatusResponse, onNestErrorReceived and onNestNoConnection each report a
     * Nest camera's state; the status response also carries whether the camera runs on battery.
     */
    void onNestConnectivityStatusResponse(CameraMemberModel cameraMember, DeviceTrait.ConnectivityStatusEnum status, boolean onBattery);

    /**
     * The generate response gives both a stream URL and a token, while the extend response carries
     * only a token.
     */
    void onGenerateWebRTCStreamResponse(CameraMemberModel cameraMember, String streamUrl, String token);

    void onExtendWebRTCStreamResponse(CameraMemberModel cameraMember, String token);

    void onNestErrorReceived(CameraMemberModel model, int errorCode);

    void onNestNoConnection(CameraMemberModel model);

    void rtspSurfaceDestroyed(CameraMemberModel cameraMember);

    /**
     * The doorbell presenter routes this pair to rtspSurfaceCreated and rtspSurfaceDestroyed, so
     * doorbell video uses the RTSP surface path.
     */
    void doorbellSynchronousSurfaceCreated(CameraMemberModel cameraMember);

    void doorbellSynchronousSurfaceDestroyed(CameraMemberModel cameraMember);

    void oespSurfaceCreated(CameraMemberModel cameraMember);

    void oespSurfaceDestroyed(CameraMemberModel cameraMember);

    CameraGroupModel getSelectedCameraGroup();

    void speakerButtonClicked();

    void onTalkButtonPushed(boolean toBeEnabled);

    void pttButtonPushed(boolean toBeEnabled);

    void fullDuplexButtonClicked();

    void microphonePermissionAllowed(boolean alreadyHasPermission);

    void onFirstMjpegFrameConsumed(CameraMemberModel cameraMember);

    void retryClicked(CameraMemberModel expectedCamera, int sourcePosition);

    void updateRestartLayoutState(CameraMemberModel expectedCamera, boolean isOnline, boolean showWhenOfflineSetting);

    void audioFocusChangedAudioFocusLoss();

    void onLivePlayerSingleTap(CameraMemberModel cameraModel);

    boolean isDoorbellGroupPresenter();

    void playAllButtonClicked();

    boolean isSpeakerEnabled();

    void setSpeakerEnabled(boolean speakerEnabled);

    boolean isZooming();

    void onScaleChanged(CameraMemberModel cameraMemberModel, boolean isZooming);

    void readTalkbackText(int page, int howMany);

    void displayPreviewFrame(CameraPreviewOptimization cpo);

    void autoplayVideoIfSupported();

    void onCameraSelected(CameraMemberModel cameraModel, boolean fromUserGesture);

    void onCameraGroupSelected(CameraGroupModel group, boolean fromUserGesture);

    /**
     * There are two overloads: one binds a page showing a single camera and the other binds a
     * whole group. Java picks the overload from the static type of the second argument.
     */
    void onBindViewHolder(LiveVideoView liveVideoView, CameraMemberModel selectedCameraOrGroup, CameraPreviewOptimization cpo);

    void onBindViewHolder(LiveVideoView liveVideoView, CameraGroupModel selectedCameraOrGroup, CameraPreviewOptimization cpo);

    void onFragmentVisibilityChanged(boolean isVisible);

    /**
     * These three manage the timed hiding of overlay controls; the debouncer this interface
     * listens to passes back the camera whose event fired.
     */
    void showControlsAndCancelHiding();

    void hideCameraControlsAfterTimeout();

    void cancelHideControls();

    void enhancedModeSurfaceCreated(LiveVideoView view, CameraMemberModel cameraMember);

    void onLongPressed(CameraMemberModel cameraMemberModel, int panToCoords, int pos);

    void onSingleTap(LiveVideoView view, CameraMemberModel cameraMemberModel);

    void enhanceButtonClicked(LiveVideoView view);

    void onSynchronizedScaleOrPositionChanged(LiveVideoView view, CameraMemberModel model, float scale, float translateX, float translateY);

    void onTroubleshootClicked(CameraMemberModel cameraModel);

    void fullscreenButtonClicked();

    void recordNowButtonClicked();

    void presetsButtonClicked();

    void gridViewToggleButtonClicked();

    void singleCameraClicked(CameraMemberModel camera);

    void seasonalButtonClicked();

    void cameraLightButtonClicked(CameraLightUiState light);

    void onCameraSirenClicked(SirenUiState siren);

    boolean viewSupportsTwoWayAudio();

    void showExternalTalkButton(LiveVideoView view, boolean showTalkButton, TwoWayAudioType twoWayAudioType);

    void attachView(LiveVideoView view);

    void detachView();

    void onDestroy();

    boolean isHandlingCamera(CameraMemberModel cameraMember);

    LiveVideoView getView();

    LiveVideoPresenterListener getLiveVideoPresenterListener();

    AlarmApplication getAlarmApplication();

    void updateCameraControlsVisibility(CameraMemberModel cameraModel);

    void hideCameraOverlayControls(CameraMemberModel cameraModel);

    void onGoogleSignInActivitySuccess(CameraMemberModel cameraModel);

    void onGoogleSignInActivityFailure(CameraMemberModel cameraModel);

    void hasAttemptedToStream(LiveVideoView liveVideoView, List<LiveVideoView> liveVideoViews, boolean canStreamAudio);

    void detachSurfaceView(LiveVideoView view);

    void onPause();

    void onViewDetachedFromWindow();

    void showNoStreamingPermissionsText(LiveVideoView liveVideoView);

    void showRetryButton(LiveVideoView liveVideoView);

    /**
     * Streaming and connecting are asked about separately for each camera, so a caller can tell a
     * stream that is still connecting from one that plays.
     */
    boolean isVideoStreamerStreaming(CameraMemberModel cameraMemberModel);

    boolean isVideoStreamerConnecting(CameraMemberModel cameraMemberModel);

    void restartStream();

    void cancelCameraControlsDebouncer(CameraMemberModel model);

    /**
     * The helper stores players keyed by stream identifier and skips any player without one; its
     * hasActiveStreamForCamera matches those identifiers against the camera's MAC address.
     */
    void registerActiveStream(StreamHandoffHelper streamHandoffHelper, CameraMemberModel cameraMemberModel);

    void onPageSnappedFromStreamHandoff();

    boolean hasMicrophonePermission();

    void requestMicrophonePermissionWithRationale();

    /**
     * There are two ways to start a stream from a server response, one for each response type.
     * Each names the camera it is for, because a group page holds several cameras.
     */
    void startStreamFromOpenEyeStreamPropertiesResponse(CameraMemberModel model, GetOpenEyeStreamPropertiesResponse response);

    void onAppBackground();

    void startStreamFromLiveVideoStreamResponse(CameraMemberModel model, GetLiveVideoStreamResponse response);
}
