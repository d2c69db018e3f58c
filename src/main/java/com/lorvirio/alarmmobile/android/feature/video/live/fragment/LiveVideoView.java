/*
 * Defines what a live video page must offer: binding a camera group, creating and exposing
 * per-camera rendering targets, and showing each camera's stream states, such as unable to
 * connect, slow connection, not enabled, no permission or incompatible resolution. It also covers
 * speaker, microphone and two-way audio controls, overlay buttons, date-time and name overlays,
 * and accessibility announcements. By extending the enhance, siren and light interfaces, it folds
 * those controls into the same view. Most methods take a CameraMemberModel to address one camera
 * on the page, while grid and binding calls take a CameraGroupModel.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.fragment;

import android.view.Surface;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightViewControls;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.RestartLayoutState;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoGroupPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.CameraSirenViewControls;
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraEnhanceView;
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization;
import com.lorvirio.alarmmobile.android.util.ImageUrl;
import com.lorvirio.alarmmobile.android.view.AspectRatioViewDelegate;

import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.VideoSink;

/**
 * LiveVideoView. View side of a live video page
 */
public interface LiveVideoView extends CameraEnhanceView, CameraSirenViewControls, CameraLightViewControls {
    /**
     * Binds a whole camera group, with a preview optimization that also reaches
     * showCameraDefaultPreviewImage.
     */
    void onBindViewHolder(CameraGroupModel cameraGroupModel, CameraPreviewOptimization cameraPreviewOptimization);

    LiveVideoGroupPresenter getPresenter();

    /**
     * Creation takes the stream protocol. The rendering targets are then fetched per camera
     * through the Surface, EglBase and VideoSink accessors at the end of this interface.
     */
    void createVideoView(CameraMemberModel cameraMemberModel, StreamProtocolEnum videoType, boolean shouldStartStream);

    /**
     * Pairs with getEnhancedModeSurface, which returns the surface made here.
     */
    void createEnhancedModeSurface(CameraMemberModel cameraMemberModel);

    void showEnhanceProgressBar(CameraMemberModel cameraMemberModel, boolean isDisplayed, boolean isProgressStillRunning);

    /**
     * Same shape as the Android permission result callback. The microphone request code comes from
     * getTwoWayAudioMicPermissionCode.
     */
    void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults);

    void setOnScreenCameraName(final CameraMemberModel cameraMemberModel, final String cameraName);

    void showMicrophoneEnabled(boolean enablePermission, boolean disablePermission);

    void showSpeakerEnabled(boolean enableSpeaker);

    void updateSeasonalDataLoading(boolean isLoading);

    /**
     * The speaker control is shown separately from whether sound may play, so a visible speaker
     * can still be muted.
     */
    void showSpeakerView(boolean showSpeakerView, boolean allowPlaySound);

    void showMicrophoneView(boolean showMicrophoneView);

    void showTwoWayAudioUi(boolean enableTwoWayAudio);

    void onPause();

    void onViewDetachedFromWindow();

    void setScaleType(CameraMemberModel model, AspectRatioViewDelegate.ScaleType value);

    void talkbackAnnounceCamera(CameraMemberModel cameraMemberModel);

    /**
     * Unlike the single-camera variant below, this one also takes the camera list so that every
     * camera can be announced.
     */
    void talkbackAnnouncePageNumberAndAllCameras(int position, int itemCount, List<CameraMemberModel> cameraMemberModels);

    void talkbackAnnouncePageNumberAndCamera(int position, int itemCount);

    void showCameraDefaultPreviewImage(CameraMemberModel cameraMemberModel, CameraPreviewOptimization previewOptimization);

    /**
     * Also takes the multi-camera view, so the preview can be shown in the context of that view.
     */
    void showCameraPreviewImage(final CameraMemberModel cameraMemberModel, final ImageUrl imageUrl, final MultipleLiveVideoView multipleLiveVideoView);

    void updateAspectRatio(CameraMemberModel cameraMemberModel, float ratio);

    void showUnableToConnect(CameraMemberModel cameraMemberModel);

    void showSlowConnectionMessage(CameraMemberModel cameraMemberModel, boolean show);

    void showLiveViewPlayer(CameraMemberModel cameraMemberModel, boolean initViewPlayer);

    void showNoStreamingPermissionsText(CameraMemberModel cameraMemberModel);

    void showNotEnabled(CameraMemberModel cameraMemberModel);

    void onAppBackground();

    int getNumberOfCamerasInGrid();

    void restartStream();

    void setRestartLayoutState(CameraMemberModel cameraMemberModel, RestartLayoutState restartLayoutState);

    void detachSurfaceView();

    void switchToGridView(boolean isGrid, CameraGroupModel cameraGroupModel);

    void setOnScreenDateTimeVisibility(CameraMemberModel cameraMemberModel, int visibility);

    /**
     * The timestamp is a boxed Long rather than a primitive.
     */
    void updateOnScreenDateTime(CameraMemberModel cameraMemberModel, Long timestamp);

    void onVideoPageSwipe(boolean isSwipingToFullscreen);

    /**
     * Takes the list of sibling video views, not only this one.
     */
    void hasAttemptedToStream(List<LiveVideoView> videoViews, boolean isStreaming);

    void resetFullDuplexUIState();

    void stopVideoPage(CameraMemberModel model);

    /**
     * Show and hide take lists of the presenter's overlay button type, so several controls change
     * in one call.
     */
    void showCameraOverlayControls(List<LiveVideoPresenterImpl.VideoOverlayButton> visibleViews);

    void hideCameraOverlayControls(List<LiveVideoPresenterImpl.VideoOverlayButton> hideViews);

    void cancelHideControls();

    void showPlayAllButton(boolean show);

    /**
     * The display flag is a boxed Boolean, unlike most flags here.
     */
    void updateCameraNameOverlay(Boolean shouldDisplayCameraNameOverlay, String title);

    void updateStateOfChargeButton(int batteryPercent, int batteryIcon);

    void updateTwoWayAudioType(TwoWayAudioType twoWayAudioType);

    void showStreamType(CameraMemberModel cameraMemberModel, String hintText, boolean streamTypeChanged);

    void showIncompatibleDeviceResolution(CameraMemberModel cameraMemberModel);

    int getTwoWayAudioMicPermissionCode();

    boolean hasPermission(String permission);

    /**
     * Returns the Android Surface that an RTSP stream renders into for the given camera.
     */
    Surface getRtspSurface(CameraMemberModel cameraMemberModel);

    Surface getEnhancedModeSurface(CameraMemberModel cameraMemberModel);

    /**
     * WebRTC rendering uses an EGL context and a video sink per camera instead of a Surface.
     */
    EglBase getWebRTCSurfaceRenderer(CameraMemberModel cameraMemberModel);

    VideoSink getWebRTCVideoSink(CameraMemberModel cameraMemberModel);
}
