/*
 * Declares what the live video presenter asks of its host: permission checks, device and setting
 * queries, UI actions, and requests that fetch streams, change camera settings, control sirens and
 * manage talk-back and WebRTC sessions. Several request methods share names with
 * MultipleLiveVideoClient but take fewer arguments, for example without its groupId. Stream
 * bookkeeping links to the presenter: getStreamHandoffHelper returns the StreamHandoffHelper type
 * that the presenter's registerActiveStream takes, and unregisterActiveStream hands back a
 * PersistedStream for a camera.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.MultipleLiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistedStream;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.model.CameraSirenStatus;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse;
import com.lorvirio.alarmmobile.android.util.FloatTriplet;
import com.lorvirio.alarmmobile.android.videostreamer.Identifier;
import com.lorvirio.alarmmobile.android.webservice.request.SetCameraResolutionRequest;

import java.util.List;

public interface LiveVideoPresenterListener {
    /**
     * Chooses a DirectStreamResolutionEnum value to use when resolution is in auto mode.
     */
    DirectStreamResolutionEnum determineResolutionForAutoMode();

    boolean viewSupportsTwoWayAudio();

    void showExternalTalkButton(LiveVideoView viewToControlTalkbackButton, boolean viewContainsClickableImages, TwoWayAudioType twoWayAudioType);

    void keepScreenOn(final boolean enable);

    /**
     * Identifies the requesting view and its direct-stream video index, so the result can be
     * routed back to that view.
     */
    void requestRecordAudioPermission(final LiveVideoView liveVideoSurfaceView, final int directStreamVideoIndex);

    boolean hasRecordAudioPermission();

    void startGoogleSignInActivity(final CameraMemberModel cameraMemberModel);

    boolean hasConnectivity();

    void streamConnected(CameraMemberModel camera);

    boolean isOESPValidForCamera(final CameraMemberModel camera);

    int getEnhancedModeAnimColor();

    /**
     * Takes only a camera id and device type, while the namesake in MultipleLiveVideoClient adds a
     * groupId and a camera id string.
     */
    void sendGetLiveVideoStreamRequest(final int cameraId, LiveVideoDeviceEnum liveVideoDeviceEnum);

    GetOpenEyeStreamPropertiesResponse getOpenEyeStreamProperties(final CameraMemberModel camera);

    boolean shouldShowSeasonalOverlay(CameraMemberModel camera);

    /**
     * Counterpart to LiveVideoPresenter.registerActiveStream, and returns a PersistedStream for
     * the given camera.
     */
    PersistedStream unregisterActiveStream(final CameraMemberModel cameraMemberModel);

    /**
     * Maps a streamer Identifier to a String session id.
     */
    String unregisterNestMediaSessionId(Identifier identifier);

    boolean isDroneCamera();

    void doCameraResolutionRequest(SetCameraResolutionRequest setCameraResolutionRequest);

    void unregisterAudioFocus();

    void doGetCameraLightStateRequest(int mCameraId);

    StreamHandoffHelper getStreamHandoffHelper();

    void startDoorbellStream(int cameraId);

    void showItemDecoration(boolean singleColumn);

    /**
     * shouldTalking selects between starting and ending talk-back, and the session token ties the
     * request to an existing stream session.
     */
    void doNestTalkBackRequest(boolean shouldTalking, CameraMemberModel cameraMemberModel, String sessionToken);

    void doStopSirenRequest(CameraMemberModel cameraTroubleReported);

    /**
     * Siren flow: check permission, read a CameraSirenStatus by camera id, then pass that status
     * to checkAndHandleActiveSiren.
     */
    boolean hasCameraSirenPermission();

    CameraSirenStatus getCameraSirenStatus(int cameraId);

    void checkAndHandleActiveSiren(CameraMemberModel cameraMemberModel, CameraSirenStatus status);

    void confirmCameraSirenActivation(CameraMemberModel cameraMemberModel);

    void onLongPressed(CameraMemberModel camera, final int x, final int y);

    void onTroubleshootClicked(CameraMemberModel camera);

    boolean isSingleViewMode();

    MultipleLiveVideoView getMultipleLiveVideoView();

    boolean hasStateOfChargePermission();

    int getNumberOfCameras();

    boolean getSupportsGridView();

    boolean supportsMultiVideo();

    boolean shouldShowPlayAllButton();

    void showGeneralOverlay(boolean show);

    /**
     * Unlike the presenter's no-argument playAllButtonClicked, this one receives the camera models
     * to play.
     */
    void playAllButtonClicked(List<CameraMemberModel> cameraMemberModels);

    void resetAudio();

    void showErrorMessage(int message);

    void setFullDuplexAudio();

    void onSpeakerEnabled(boolean enabled, CameraMemberModel cameraMemberModel);

    boolean shouldDisplayCameraNameOverlay();

    void fullscreenButtonClicked(CameraMemberModel streamingModel);

    void startVideoModalActivity(int cameraId);

    void playButtonClicked(CameraMemberModel streamingModel, int index);

    void gridViewToggleButtonClicked(final CameraMemberModel cameraMemberModel);

    /**
     * Permission and preference queries that gate streaming, direct streaming and autoplay.
     */
    boolean hasStreamingPermission();

    boolean hasDirectStreamingPermissions();

    boolean hasSvrToSdPermission();

    boolean shouldAutoStartWhenSwiping();

    boolean shouldAutoplayVideo();

    void showTroubleItemActionSheet(TroubleItemActionSheetItem doorbellErrorItemActionSheetItem, int cameraIndex);

    void pttButtonPushed(boolean keyPushed);

    /**
     * Pairs with sendEndFullDuplexRequest, and both take only a camera id.
     */
    void sendStartFullDuplexRequest(final int cameraId);

    /**
     * The FloatTriplet carries the enhancement values, and doUnenhanceCameraRequest takes the same
     * unit and camera ids without them.
     */
    void doEnhanceCameraRequest(final String mUnitId, final int mCameraId, final FloatTriplet floatTriplet);

    void doGetOpenEyeStreamPropertiesRequest(final String unitId, final int mCameraId);

    void doSetCameraLightStateRequest(int mCameraId, boolean on);

    boolean hasFullscreenButton();

    void presetsButtonClicked(CameraMemberModel streamingModel);

    void onTokenExpired();

    /**
     * Sends an SDP offer or answer string for the camera, and the resulting session token is later
     * passed to doStopWebRTCStreamRequest.
     */
    void doGenerateWebRTCStreamRequest(final CameraMemberModel cameraMemberModel, final String sdpOfferAnswer);

    void doStopWebRTCStreamRequest(CameraMemberModel cameraMemberModel, String sessionToken);

    void showRequestErrorToast();

    void doUnenhanceCameraRequest(String mUnitId, int mCameraId);

    boolean hasRefreshedCameraSessionTokens();

    void doSeasonalOverlayDataRequest(String mUnitId, int mCameraId);

    void doNestConnectivityStatusRequest(CameraMemberModel memberModel);

    void recordNowButtonClicked(final CameraMemberModel cameraMemberModel);

    boolean hasDoorbellInVideoCardPermission();

    void sendEndFullDuplexRequest(final int cameraId);

    boolean isFullscreen();
}
