/*
 * Declares the presenter contract for live camera video. A view is bound with attachView and
 * released with detachView or detachSurfaceView, and surface lifecycle callbacks arrive per stream
 * kind (WebRTC, OESP, RTSP, MJPEG, doorbell synchronous, enhanced mode), keyed by a
 * CameraMemberModel. Two start methods take a server response object, and WebRTC session tokens
 * come back through the generate and extend response callbacks. Taps, long presses, talk, speaker
 * and play buttons, and lifecycle events such as pause, background and destroy, all enter through
 * here. getLiveVideoPresenterListener exposes the host contract declared in
 * LiveVideoPresenterListener.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import android.graphics.Bitmap;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.view.SingleCameraControlsView;
import com.lorvirio.alarmmobile.android.feature.video.sdm.DeviceTrait;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse;
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * Extending the single-camera controls listener lets one presenter object be registered directly
 * as that view's callback target.
 */
public interface LiveVideoPresenter extends SingleCameraControlsView.SingleCameraControlsViewListener {

    /**
     * Returns the LiveVideoPresenterListener that supplies the permission checks, network requests
     * and screen actions declared in that interface.
     */
    LiveVideoPresenterListener getLiveVideoPresenterListener();

    void detachView();

    /**
     * Pairs with onWebRTCSurfaceDestroyed, and onWebRTCSurfaceFirstFrameRendered reports the first
     * rendered frame for the same camera.
     */
    void onWebRTCSurfaceCreated(CameraMemberModel camera);

    boolean isVideoStreamerConnecting(CameraMemberModel camera);

    /**
     * Both start methods take the camera plus a server response, and the caller picks whichever
     * one matches the response type it received.
     */
    void startStreamFromOpenEyeStreamPropertiesResponse(CameraMemberModel camera, GetOpenEyeStreamPropertiesResponse response);

    void startStreamFromLiveVideoStreamResponse(CameraMemberModel camera, GetLiveVideoStreamResponse response);

    /**
     * Create and destroy pairs follow for OESP, RTSP, MJPEG and doorbell synchronous surfaces,
     * each keyed by camera so that calls for different cameras can be told apart.
     */
    void oespSurfaceCreated(CameraMemberModel camera);

    void oespSurfaceDestroyed(CameraMemberModel camera);

    void rtspSurfaceCreated(CameraMemberModel camera);

    void rtspSurfaceDestroyed(CameraMemberModel camera);

    void mjpegSurfaceCreated(CameraMemberModel camera);

    void mjpegSurfaceDestroyed(CameraMemberModel camera);

    void doorbellSynchronousSurfaceCreated(CameraMemberModel camera);

    void doorbellSynchronousSurfaceDestroyed(CameraMemberModel camera);

    @Override
    void recordedButtonClicked();

    void onFragmentVisibilityChanged(boolean isShowing);

    void showControlsAndCancelHiding();

    void hideCameraControlsAfterTimeout();

    void attachView(LiveVideoView view);

    void cancelHideControls();

    boolean isZooming();

    /**
     * The updateModel flag lets a caller switch the selected group with or without also updating
     * the stored model.
     */
    void onCameraGroupSelected(CameraGroupModel selectedCameraGroup, boolean updateModel);

    boolean isLivePlayerTouchEventRelevant(CameraMemberModel selectedCamera);

    void hideCameraOverlayControls(CameraMemberModel camera);

    void onPageSnappedFromStreamHandoff();

    void autoplayVideoIfSupported();

    void detachSurfaceView(LiveVideoView liveVideoSurfaceView);

    void onDestroy();

    /**
     * Java chooses between the two overloads by the static type of the second argument, so passing
     * a literal null needs a cast to CameraGroupModel or CameraMemberModel.
     */
    void onBindViewHolder(LiveVideoView live, CameraGroupModel cameraGroupModel, CameraPreviewOptimization cameraPreviewOptimization);

    void onBindViewHolder(LiveVideoView live, CameraMemberModel cameraMemberModel, CameraPreviewOptimization cameraPreviewOptimization);

    /**
     * Receives the session token from an extend call, and onGenerateWebRTCStreamResponse below
     * also carries an audio output display string.
     */
    void onExtendWebRTCStreamResponse(final CameraMemberModel cameraMemberModel, String streamSessionToken);

    void onAppBackground();

    void onWebRTCSurfaceDestroyed(CameraMemberModel camera);

    void onWebRTCSurfaceFirstFrameRendered(CameraMemberModel camera);

    AlarmApplication getAlarmApplication();

    void playAllButtonClicked();

    void singleCameraClicked(CameraMemberModel cameraMemberModel);

    void fullDuplexButtonClicked();

    /**
     * Microphone flow: check with hasMicrophonePermission, ask through
     * requestMicrophonePermissionWithRationale, and report the user's answer as a boolean to
     * microphonePermissionAllowed.
     */
    boolean hasMicrophonePermission();

    void requestMicrophonePermissionWithRationale();

    void microphonePermissionAllowed(boolean microphonePermissionAllowed);

    /**
     * A final modifier on an interface parameter does not bind implementations, which may declare
     * the parameter either way.
     */
    void onTalkButtonPushed(final boolean isEngineeringMode) ;

    void audioFocusChangedAudioFocusLoss();

    void onPause();

    void onScaleChanged(CameraMemberModel cameraMemberModel, boolean scaleChanged);

    void updateCameraControlsVisibility(CameraMemberModel cameraMemberModel);

    /**
     * Carries the scale and the X and Y translation that a synchronized view should apply for the
     * given camera.
     */
    void onSynchronizedScaleOrPositionChanged(LiveVideoView view, CameraMemberModel cameraMemberModel, float scale,
                                              float translateTransformX, float translateTransformY);

    void restartStream();

    void onViewDetachedFromWindow();

    void displayPreviewFrame(CameraPreviewOptimization cameraPreviewOptimization);

    /**
     * forceReselect lets a caller reselect a camera that may already be the selected one.
     */
    void onCameraSelected(CameraMemberModel cameraMemberModel, boolean forceReselect);

    void onVideoPageSwipe(boolean allowRestartStream);

    void playVideoButtonClicked(CameraMemberModel selectedCameraMember, int adapterPosition);

    void retryClicked(CameraMemberModel streamingCamera, int cameraIndex);

    void registerActiveStream(StreamHandoffHelper helper, CameraMemberModel cameraMemberModel);

    void onFirstMjpegFrameConsumed(CameraMemberModel cameraMemberModel);

    /**
     * LiveVideoPresenterListener declares this same signature, along with showExternalTalkButton,
     * pttButtonPushed, onLongPressed and onTroubleshootClicked.
     */
    boolean viewSupportsTwoWayAudio();

    /**
     * Returns a per-camera BlockingQueue of Bitmaps, where a consumer's take blocks until a frame
     * is queued and poll returns null when the queue is empty.
     */
    BlockingQueue<Bitmap> getVideoFrameStream(CameraMemberModel camera);

    void pttButtonPushed(boolean keyPushed);

    boolean isVideoStreamerStreaming(CameraMemberModel memberModel);

    void updateRestartLayoutState(CameraMemberModel model, boolean showButton, boolean showProgress);

    void onNestConnectivityStatusResponse(CameraMemberModel memberModel,
                                          DeviceTrait.ConnectivityStatusEnum status,
                                          boolean requestGoogleSignInOnOffline);

    void onNestErrorReceived(CameraMemberModel model, int errorType);

    CameraGroupModel getSelectedCameraGroup();

    LiveVideoView getView();

    boolean isSpeakerEnabled();

    void setSpeakerEnabled(boolean enabled);

    void speakerButtonClicked();

    void onTroubleshootClicked(CameraMemberModel camera);

    void showNoStreamingPermissionsText(LiveVideoView view);

    void showExternalTalkButton(LiveVideoView viewToControlTalkbackButton, boolean viewContainsClickableImages, TwoWayAudioType twoWayAudioType);

    void showRetryButton(LiveVideoView view);

    void onGoogleSignInActivitySuccess(CameraMemberModel model);

    void onGoogleSignInActivityFailure(CameraMemberModel model);

    void onSingleTap(LiveVideoView liveVideoView, CameraMemberModel cameraMemberModel);

    /**
     * Receives the view that tried to stream, a list of views named nextPair, and whether the
     * attempt came from play-all.
     */
    void hasAttemptedToStream(LiveVideoView viewListElement, List<LiveVideoView> nextPair, boolean isPlayAll);

    void enhancedModeSurfaceCreated(LiveVideoView viewListElement, CameraMemberModel cameraMemberModel);

    boolean isHandlingCamera(CameraMemberModel memberModel);

    void onNestNoConnection(CameraMemberModel model);

    /**
     * Takes a string resource id and a camera count, so the read text can include the number of
     * cameras.
     */
    void readTalkbackText(int stringResId, int numberOfCameras);

    void enhanceButtonClicked(LiveVideoView liveVideoView);

    void onGenerateWebRTCStreamResponse(CameraMemberModel cameraMemberModel, String sessionToken, String audioOutputDisplay);

    void onLongPressed(CameraMemberModel camera, final int x, final int y);
}
