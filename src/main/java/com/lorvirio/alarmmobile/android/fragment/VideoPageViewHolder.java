/*
 * Binds one page of a live-video pager to a group presenter in a model-view-presenter split, and
 * also serves as that presenter's view. The constructor wires the video player group, the
 * presenter, the two-way audio controls and the single-camera controls, and attaches this holder
 * to the presenter before any callback can arrive. From there, most flows go one of two ways.
 * Touch, surface and button events from the child views are forwarded to the presenter, often with
 * this holder or the adapter position added. The presenter's display instructions are passed on to
 * the player group, the audio view or the controls view. Accessibility descriptions on the item
 * view are built here from camera names and status text.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.CameraButtonsBinding;
import com.lorvirio.alarmmobile.android.databinding.VideoItemBinding;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.MultipleLiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.RestartLayoutState;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoGroupPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoGroupPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraOverlayBindingExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraStatus;
import com.lorvirio.alarmmobile.android.feature.video.live.view.CompositeVideoPlayerView;
import com.lorvirio.alarmmobile.android.feature.video.live.view.CompositeVideoPlayerViewImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.view.SingleCameraControlsView;
import com.lorvirio.alarmmobile.android.feature.video.live.view.SingleCameraControlsViewImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.view.VideoCameraOverlayEnhanceBindingExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.video.live.view.VideoPlayerGroupView;
import com.lorvirio.alarmmobile.android.listener.PermissionsDelegate;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.ImageUrl;
import com.lorvirio.alarmmobile.android.view.AspectRatioViewDelegate;
import com.lorvirio.alarmmobile.android.view.TwoWayAudioView;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.MVPHandler;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionsUtils;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jetbrains.annotations.NotNull;
import org.webrtc.EglBase;
import org.webrtc.VideoSink;

/**
 * Implements the presenter-facing view contract and the listener interfaces of the player, the
 * two-way audio view and the camera controls, so one object receives every callback for the page
 * and routes it.
 */
public class VideoPageViewHolder extends RecyclerView.ViewHolder implements LiveVideoView, CompositeVideoPlayerView.LivePlayerViewEventListener, TwoWayAudioView.TwoWayAudioViewEventListener, SingleCameraControlsView.SingleCameraControlsViewListener {
    /**
     * Answers hasPermission queries for the presenter; microphone checks go through the presenter
     * instead.
     */
    private final PermissionsDelegate mPermissionsDelegate;
    private final VideoItemBinding mVideoItemBinding;
    private final CameraButtonsBinding mCameraButtonsBinding;
    private final VideoPlayerGroupView mVideoPlayer;
    /**
     * Read once from the shared multi-camera presenter at construction, so a holder never changes
     * mode; a mode change needs a new holder.
     */
    private final boolean mIsInFullScreenMode;
    /**
     * Created per holder in the constructor and attached to this view; every getPresenter call
     * returns this same instance.
     */
    private final LiveVideoGroupPresenter mVideoPresenter;
    /**
     * Chooses whether the not-supported message for missing streaming permissions is shown in its
     * feature-card form.
     */
    private final boolean mComingFromHomeADT;
    /**
     * Built from the camera button binding by the overlay extension; in fullscreen it also takes
     * the horizontal talk button.
     */
    private final TwoWayAudioView mTwoWayAudioView;
    private final SingleCameraControlsView mSingleCameraControlsView;

    /**
     * Construction order matters: the player must be assigned before initVideoPlayer uses it, and
     * the fullscreen flag must be read before initTWA. The presenter is created and attached
     * before the audio and control views exist.
     */
    VideoPageViewHolder(View itemView,
                        MultipleLiveVideoPresenter multipleLiveVideoPresenter,
                        AlarmApplication alarmApplication,
                        boolean isADC,
                        VideoViewHolderTypeEnum typeEnum,
                        boolean comingFromHome,
                        PermissionsDelegate permissionsDelegate) {
        super(itemView);

        mIsInFullScreenMode = multipleLiveVideoPresenter.isFullscreen();
        mPermissionsDelegate = permissionsDelegate;
        mVideoItemBinding = VideoItemBinding.bind(itemView);
        mCameraButtonsBinding = mVideoItemBinding.cameraButtons;
        mComingFromHomeADT = comingFromHome;
        mVideoPlayer = mVideoItemBinding.videoLivePlayer;
        // Registers this holder as the player's event listener and picks the background;
        // comingFromHome doubles as the feature-card flag.
        initVideoPlayer(comingFromHome);
        // The application object is passed twice, once as the application and once as the MVP
        // handler the presenter expects.
        mVideoPresenter = createLiveVideoPresenter(multipleLiveVideoPresenter, alarmApplication, isADC, alarmApplication, typeEnum);
        mVideoPresenter.attachView(this);
        // Passes the horizontal talk button only in fullscreen; otherwise null, so the audio view
        // relies on the overlay buttons alone.
        mTwoWayAudioView = CameraOverlayBindingExtensionsKt.initTWA(
                mCameraButtonsBinding,
                this,
                mIsInFullScreenMode ? mVideoItemBinding.twaButtonHorizontal.talkButton : null);
        mSingleCameraControlsView = new SingleCameraControlsViewImpl(itemView, this);
        initRestartAllButton();
        initEnhancedModeView();
    }

    @Override
    public void stopVideoPage(CameraMemberModel cameraMemberModel) {
        // Stopping a page only hides the two-way audio UI; the camera argument is not consulted.
        showTwoWayAudioUi(false);    }

    public void clearVideoSurface() {
        mVideoPlayer.clearVideoSurface();
    }

    @Override
    public void onVideoPageSwipe(boolean isForward) {
        getPresenter().onVideoPageSwipe(isForward);
    }

    public boolean isZooming() {
        return getPresenter().isZooming();
    }

    @Override
    public void showSpeakerView(boolean show, boolean isVendorSdkReady) {
        CameraOverlayBindingExtensionsKt.showHideBottomOverlay(mCameraButtonsBinding, show);
        mTwoWayAudioView.showSpeakerView(show, isVendorSdkReady);
    }

    @Override
    public LiveVideoGroupPresenter getPresenter() {
        return mVideoPresenter;
    }

    @Override
    public void switchToGridView(boolean showGrid,
                                 CameraGroupModel selectedCameraGroup) {
        // The lambda runs when a camera's status changes. In grid mode it rewrites that camera's
        // own tile description; in single mode it rewrites the whole item's description, because
        // only one camera is on screen.
        mVideoPlayer.switchToGridView(showGrid, selectedCameraGroup, (cameraMemberModel, newCameraStatus) -> {
            if (showGrid) {
                updateIndividualGridCameraContentDescriptionWithNewStatus(cameraMemberModel, newCameraStatus);
            } else {
                updateSingleCameraContentDescriptionWithNewStatus(newCameraStatus);
            }
        });
    }

    /**
     * Leaves the description untouched when none is set, so a status is never attached to a blank
     * description.
     */
    private void updateSingleCameraContentDescriptionWithNewStatus(@NonNull CameraStatus cameraStatus) {
        if (itemView.getContentDescription() != null) {
            String newDescription = getContentDescriptionWithUpdatedStatus(cameraStatus, itemView.getContentDescription().toString());
            itemView.setContentDescription(newDescription);
        }
    }

    /**
     * Looks up the tile for one camera in the grid and updates its spoken description with the new
     * status.
     */
    private void updateIndividualGridCameraContentDescriptionWithNewStatus(
            @NonNull CameraMemberModel cameraMemberModel,
            @NonNull CameraStatus cameraStatus) {
        CompositeVideoPlayerView videoPlayer = mVideoPlayer.getSingleVideoPlayer(cameraMemberModel);

        // The instanceof test also rejects null. The cast to View is needed because the
        // description setters live on View, not on the player interface.
        if (videoPlayer != null && videoPlayer instanceof CompositeVideoPlayerViewImpl) {
            String newDescription;
            View videoPlayerView = (CompositeVideoPlayerViewImpl) videoPlayer;
            // Falls back to the camera's own description when the tile has none yet, so the first
            // status update still yields a name plus status.
            String currentDescription = videoPlayerView.getContentDescription() != null ? videoPlayerView.getContentDescription().toString() : cameraMemberModel.getCameraDescription();

            newDescription = getContentDescriptionWithUpdatedStatus(cameraStatus, currentDescription);

            videoPlayerView.setContentDescription(newDescription);
        }
    }

    /**
     * Replaces any trailing status rather than piling one on per update. Everything from the first
     * "Camera status:" onward is cut and the new status text is appended. For example, "Porch,
     * Camera status: loading" is cut at index 7 to "Porch, ", and the new status text follows.
     */
    private String getContentDescriptionWithUpdatedStatus(@NonNull CameraStatus cameraStatus, @NonNull String currentDescription) {
        String newDescription;

        // Without the marker the status is simply appended; an unrecognised status adds an empty
        // string, so the text stays the same.
        if (currentDescription.contains("Camera status:")) {
            newDescription = currentDescription.substring(0, currentDescription.indexOf("Camera status:")) + getCameraStatusText(cameraStatus);
        } else {
            newDescription = currentDescription + getCameraStatusText(cameraStatus);
        }

        return newDescription;
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
    }

    @Override
    public void onViewDetachedFromWindow() {
        getPresenter().onViewDetachedFromWindow();
    }

    @Override
    public void hasAttemptedToStream(@NonNull List<LiveVideoView> liveVideoCameras,
                                     boolean shouldStartStream) {
        // Passes this holder along so the presenter can compare it with the list of views that
        // have already tried to stream.
        getPresenter().hasAttemptedToStream(this, liveVideoCameras, shouldStartStream);
    }

    @Override
    public void detachSurfaceView() {
        getPresenter().detachSurfaceView(this);
    }

    @Override
    public void showEnhanceButton(CameraMemberModel cameraMemberModel,
                                  boolean hasTouchPending,
                                  boolean isEnhancing,
                                  int startEnhanceFrom) {
        // Forces the bottom overlay visible first so the enhance button is not updated inside a
        // hidden container.
        CameraOverlayBindingExtensionsKt.showHideBottomOverlay(mCameraButtonsBinding, true);
        VideoCameraOverlayEnhanceBindingExtensionsKt.updateEnhancedButton(mCameraButtonsBinding.videoCameraOverlayEnhance, isEnhancing, startEnhanceFrom, hasTouchPending);
    }

    @Override
    public void showEnhanceProgressBar(CameraMemberModel cameraMemberModel,
                                       boolean isDisplayed,
                                       boolean isProgressStillRunning) {
        VideoCameraOverlayEnhanceBindingExtensionsKt.showEnhancedProgressBar(mCameraButtonsBinding.videoCameraOverlayEnhance, isDisplayed, isProgressStillRunning);
        // Blocks pan and zoom on that camera's player while the enhance progress is still running,
        // and unblocks them when it stops.
        mVideoPlayer.blockGesturesOnVideoPlayer(cameraMemberModel, isProgressStillRunning);
    }

    /**
     * With show false, only the button is reset; the player's enhanced view is shown only on true,
     * never torn down here.
     */
    private void showEnhancedModeView(CameraMemberModel cameraMemberModel, boolean show, int startEnhancedFrom) {
        VideoCameraOverlayEnhanceBindingExtensionsKt.updateEnhancedButton(mCameraButtonsBinding.videoCameraOverlayEnhance, show, startEnhancedFrom, null);
        if (show) {
            mVideoPlayer.showEnhancedModeView(cameraMemberModel, startEnhancedFrom);
        }
    }

    @Override
    public void createEnhancedModeSurface(CameraMemberModel cameraMemberModel) {
        mVideoPlayer.createEnhancedModeSurface(cameraMemberModel);
    }

    @Override
    public Surface getEnhancedModeSurface(CameraMemberModel cameraMemberModel) {
        return mVideoPlayer.getEnhancedModeSurface(cameraMemberModel);
    }

    @Override
    public void updateEnhancedModeView(CameraMemberModel cameraMemberModel,
                                       boolean isEnhanced,
                                       int startEnhancedFrom) {
        // Asked before hiding the progress bar; the answer decides whether gestures stay blocked
        // and whether the animation runs.
        boolean shouldPerformEnhanceAnimation = mVideoPlayer.shouldPerformEnhanceAnimation(cameraMemberModel);

        // Hides the progress bar but passes the animation flag as "still running", so gestures
        // stay blocked while the enhance animation is pending.
        showEnhanceProgressBar(cameraMemberModel, false, shouldPerformEnhanceAnimation);
        // Uses isEnhanced for both the pending-touch and enhancing flags, so the button reflects
        // the enhanced state at once.
        showEnhanceButton(cameraMemberModel, isEnhanced, isEnhanced, startEnhancedFrom);
        // The enhanced-mode view animates only when both hold; enhanced without animation just
        // updates the button.
        if (isEnhanced && shouldPerformEnhanceAnimation) {
            showEnhancedModeView(cameraMemberModel, true, startEnhancedFrom);
        }
    }

    @Override
    public void updateUnenhancedModeView(CameraMemberModel cameraMemberModel,
                                         boolean animateButton) {
        // Always clears the progress bar and unblocks gestures. The button and the view are reset
        // only when animateButton is set, with black as the start colour.
        showEnhanceProgressBar(cameraMemberModel, false, false);
        if (animateButton) {
            showEnhanceButton(cameraMemberModel, false, false, Color.BLACK);
            showEnhancedModeView(cameraMemberModel, false, Color.BLACK);
        }
    }

    /**
     * Protected hook run from the constructor. A feature card gets a transparent background so the
     * card shows through; a full page gets black.
     */
    protected void initVideoPlayer(boolean isFeatureCard) {
        mVideoPlayer.setLivePlayerViewEventListener(this);
        if (isFeatureCard) {
            mVideoPlayer.setVideoBackgroundColor(R.color.transparent);
        } else {
            mVideoPlayer.setVideoBackgroundColor(R.color.black);
        }
    }

    /**
     * Protected factory so another presenter can be supplied. It runs inside the constructor,
     * before any subclass fields are set.
     */
    protected LiveVideoGroupPresenter createLiveVideoPresenter(MultipleLiveVideoPresenter multipleLiveVideoPresenter, AlarmApplication alarmApplication, boolean isADC, MVPHandler mvpHandler, VideoViewHolderTypeEnum typeEnum) {
        return new LiveVideoGroupPresenterImpl(multipleLiveVideoPresenter, alarmApplication, isADC, mvpHandler, typeEnum);
    }

    private void initEnhancedModeView() {
        mCameraButtonsBinding.videoCameraOverlayEnhance.enhanceToggle.setOnClickListener((toggleView) ->
        {
            // Clicks are ignored while the toggle is disabled; onEnhanceAnimationEnd is where this
            // holder re-enables it.
            if (toggleView.isEnabled()) {
                getPresenter().enhanceButtonClicked(this);
            }
        });
    }

    private void initRestartAllButton() {
        // The play-all glyph restarts every camera on the page through the presenter rather than
        // through a single camera.
        mVideoItemBinding.liveVideoPlayAllGlyph.setOnClickListener((View view) -> getPresenter().playAllButtonClicked());
    }

    @Override
    public void onBindViewHolder(@NonNull CameraGroupModel selectedCameraGroup,
                                 @NonNull CameraPreviewOptimization cameraPreviewOptimization) {
        // Rebinding goes through the presenter with this holder, which reuses the presenter
        // created for the recycled view.
        getPresenter().onBindViewHolder(this, selectedCameraGroup, cameraPreviewOptimization);
    }

    @Override
    public void showLiveViewPlayer(@NonNull CameraMemberModel cameraMemberModel, boolean shouldRestartStream) {
        mVideoPlayer.showLiveVideoPlayer(cameraMemberModel, shouldRestartStream);
    }

    @Override
    public void updateCameraNameOverlay(Boolean show, String name) {
        mSingleCameraControlsView.updateCameraName(show, name);
    }

    @Override
    public void showCameraOverlayControls(@NonNull List<LiveVideoPresenterImpl.VideoOverlayButton> bottomOverlayButtons) {
        mSingleCameraControlsView.showCameraOverlayControls(bottomOverlayButtons);
    }

    @Override
    public void hideCameraOverlayControls(@NonNull List<LiveVideoPresenterImpl.VideoOverlayButton> buttonsGone) {
        mSingleCameraControlsView.hideCameraOverlayControls(buttonsGone);
    }

    @Override
    public void showUnableToConnect(@Nullable CameraMemberModel cameraMemberModel) {
        mVideoPlayer.showUnableToConnect(cameraMemberModel);
    }

    @Override
    public void showNotEnabled(CameraMemberModel cameraMemberModel) {
        mVideoPlayer.showNotEnabled(cameraMemberModel);
    }

    @Override
    public void showIncompatibleDeviceResolution(@NonNull CameraMemberModel cameraMemberModel) {
        mVideoPlayer.showIncompatibleDeviceResolution(cameraMemberModel);
    }

    public void setShouldAutoStart(@NonNull CameraMemberModel cameraMemberModel, boolean shouldStart) {
        // Maps one flag to two opposite ones: true asks for auto-start and not stopped, false for
        // stopped and no auto-start.
        getPresenter().updateRestartLayoutState(cameraMemberModel, shouldStart, !shouldStart);
    }

    @Override
    public void setRestartLayoutState(@NonNull CameraMemberModel cameraMemberModel, @NonNull RestartLayoutState state) {
        // Updates the player's restart overlay first, then keeps the TalkBack action hint in step
        // with whether a play button is showing.
        mVideoPlayer.updateRestartLayoutState(cameraMemberModel, state);
        Context ctx = itemView.getContext();
        // The play button shows only for Stopped or NotStarted; any other state removes the "play
        // video" action hint.
        boolean isShowingPlayButton = state.equals(RestartLayoutState.Stopped.INSTANCE) ||
                state.equals(RestartLayoutState.NotStarted.INSTANCE);
        if (isShowingPlayButton) {
            ViewAccessibilityExtensionsKt.setTalkBackActionDescription(itemView, ctx.getString(R.string.accessibility_play_video));
        } else {
            ViewAccessibilityExtensionsKt.removeTalkBackActionDescription(itemView);
        }
    }

    @Override
    public void showTwoWayAudioUi(boolean show) {
        // Showing the audio UI forces the bottom overlay visible, but hiding it leaves the overlay
        // as it is, since other controls may still need it.
        if (show) {
            CameraOverlayBindingExtensionsKt.showHideBottomOverlay(mCameraButtonsBinding, true);
        }
        mTwoWayAudioView.showTwoWayAudioUi(show);
    }

    @Override
    public void showMicrophoneView(boolean showMicrophoneView) {
        mTwoWayAudioView.showMicrophoneView(showMicrophoneView);
    }

    @Override
    public void createVideoView(@NonNull CameraMemberModel cameraMemberModel, @NonNull StreamProtocolEnum streamProtocol, boolean shouldStart) {
        // Every protocol except WebRTC starts with the muted-audio indicator shown; a WebRTC
        // stream starts without it.
        boolean showAudioMuted = !StreamProtocolEnum.WEBRTC.equals(streamProtocol);
        mVideoPlayer.createVideoView(cameraMemberModel, streamProtocol, showAudioMuted, shouldStart);
    }

    @Override
    public void setScaleType(@NonNull CameraMemberModel cameraMemberModel, @NonNull AspectRatioViewDelegate.ScaleType scaleType) {
        mVideoPlayer.setScaleType(cameraMemberModel, scaleType);
    }

    @Override
    public void updateAspectRatio(@NonNull CameraMemberModel cameraMemberModel, float aspectRatio) {
        // The player group is cast to View so the update can be posted. It then runs on that
        // view's message queue after pending layout work, not at once.
        View videoPlayer = (View) mVideoPlayer;
        videoPlayer.post(() -> mVideoPlayer.updateAspectRatio(cameraMemberModel, aspectRatio));
    }

    @Override
    public Surface getRtspSurface(CameraMemberModel cameraMemberModel) {
        return mVideoPlayer.getRtspSurface(cameraMemberModel);
    }

    @Override
    public VideoSink getWebRTCVideoSink(@NonNull CameraMemberModel cameraMemberModel) {
        return mVideoPlayer.getWebRTCVideoSink(cameraMemberModel);
    }

    @Override
    public EglBase getWebRTCSurfaceRenderer(@NonNull CameraMemberModel cameraMemberModel) {
        return mVideoPlayer.getWebRTCSurfaceRenderer(cameraMemberModel);
    }

    @Override
    public void showSlowConnectionMessage(@NonNull CameraMemberModel cameraMemberModel, boolean show) {
        mVideoPlayer.showSlowConnectionMessage(cameraMemberModel, show);
    }

    @Override
    public void showNoStreamingPermissionsText(@NonNull CameraMemberModel cameraMemberModel) {
        // Reuses the generic not-supported message with the insufficient-permissions string and
        // the feature-card flag.
        mVideoPlayer.showNotSupported(cameraMemberModel, R.string.streaming_insufficient_permissions, mComingFromHomeADT);
    }

    @Override
    public void showCameraPreviewImage(CameraMemberModel cameraMemberModel, ImageUrl previewImageUrl, MultipleLiveVideoView multipleLiveVideoView) {
        ImageView previewImageView = mVideoPlayer.getPreviewImageView(cameraMemberModel);
        // Returns early when no preview view exists for this camera, for example when it is not in
        // the current layout.
        if (previewImageView == null) {
            return;
        }

        // Loads the preview with a darkened placeholder, a cross-fade and darkening, so overlay
        // text stays readable on top of it.
        previewImageUrl.downloadDrawableWith(itemView.getContext())
                .placeholder(R.drawable.video_card_default_camera_preview_darken)
                .crossFade()
                .darken()
                .into(previewImageView);
    }

    @Override
    public void showCameraDefaultPreviewImage(CameraMemberModel cameraMemberModel, CameraPreviewOptimization optimization) {
        mVideoPlayer.clearPreviewImage(cameraMemberModel, optimization);
    }

    @Override
    public boolean isLivePlayerTouchEventRelevant(CameraMemberModel cameraMemberModel) {
        // A touch counts only if the presenter accepts it and at least one bar of camera controls
        // is visible.
        return getPresenter().isLivePlayerTouchEventRelevant(cameraMemberModel)
                && areCameraControlsVisible();
    }

    private boolean areCameraControlsVisible() {
        return mSingleCameraControlsView.areTopCameraControlsVisible() || mSingleCameraControlsView.areBottomCameraControlsVisible();
    }

    @Override
    public void onLongPressed(CameraMemberModel cameraMemberModel, int x, int y) {
        getPresenter().onLongPressed(cameraMemberModel, x, y);
    }

    @Override
    public void onLivePlayerSingleTap(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().onLivePlayerSingleTap(cameraMemberModel);
    }

    @Override
    public void onScaleChanged(CameraMemberModel cameraMemberModel, float scale) {
        // Only whether the image is zoomed is passed on. A scale of exactly 1 gives false and any
        // other value, such as 1.5 or 0.8, gives true.
        getPresenter().onScaleChanged(cameraMemberModel, scale != 1);
    }

    @Override
    public void onSynchronizedScaleOrPositionChanged(CameraMemberModel cameraMemberModel, float scale, float x, float y) {
        // Passes this holder so the presenter can apply the same zoom and pan to the other cameras
        // in sync.
        getPresenter().onSynchronizedScaleOrPositionChanged(this, cameraMemberModel, scale, x, y);
    }

    @Override
    public void enhancedModeSurfaceCreated(CameraMemberModel cameraMemberModel) {
        getPresenter().enhancedModeSurfaceCreated(this, cameraMemberModel);
    }

    @Override
    public void onEnhanceAnimationEnd(CameraMemberModel cameraMemberModel) {
        mCameraButtonsBinding.videoCameraOverlayEnhance.enhanceToggle.setEnabled(true);
    }

    @Override
    public void onSingleTap(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().onSingleTap(this, cameraMemberModel);
    }

    @Override
    public boolean isInFullscreenMode() {
        return mIsInFullScreenMode;
    }

    @Override
    public void onRestartButtonClicked(@NonNull CameraMemberModel cameraMemberModel) {
        // Logs the analytics event before starting playback, so it is recorded even if the
        // presenter then fails to start the stream.
        ADCAnalyticsUtilsActions.feature("Video", "Dashboard", "View Live Video");
        // Sends the adapter layout position with the camera so the presenter knows which page
        // asked for playback.
        getPresenter().playVideoButtonClicked(cameraMemberModel, getLayoutPosition());
    }

    @Override
    public void onMjpegSurfaceCreated(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().mjpegSurfaceCreated(cameraMemberModel);
    }

    @Override
    public void onMjpegSurfaceDestroyed(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().mjpegSurfaceDestroyed(cameraMemberModel);
    }

    @Override
    public BlockingQueue<Bitmap> getVideoFrameStream(@NonNull CameraMemberModel cameraMemberModel) {
        return getPresenter().getVideoFrameStream(cameraMemberModel);
    }

    @Override
    public void onRtspSurfaceCreated(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().rtspSurfaceCreated(cameraMemberModel);
    }

    @Override
    public void onRtspSurfaceDestroyed(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().rtspSurfaceDestroyed(cameraMemberModel);
    }

    @Override
    public void onSynchronousSurfaceCreated(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().doorbellSynchronousSurfaceCreated(cameraMemberModel);
    }

    @Override
    public void onSynchronousSurfaceDestroyed(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().doorbellSynchronousSurfaceDestroyed(cameraMemberModel);
    }

    @Override
    public void onWebRTCSurfaceDestroyed(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().onWebRTCSurfaceDestroyed(cameraMemberModel);
    }

    @Override
    public void onWebRTCSurfaceCreated(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().onWebRTCSurfaceCreated(cameraMemberModel);
    }

    @Override
    public void onWebRTCSurfaceFirstFrameRendered(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().onWebRTCSurfaceFirstFrameRendered(cameraMemberModel);
    }

    @Override
    public void onFirstMjpegFrameConsumed(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().onFirstMjpegFrameConsumed(cameraMemberModel);
    }

    @Override
    public void onOespSurfaceCreated(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().oespSurfaceCreated(cameraMemberModel);
    }

    @Override
    public void onOespSurfaceDestroyed(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().oespSurfaceDestroyed(cameraMemberModel);
    }

    @Override
    public void onTroubleshootClicked(@NonNull CameraMemberModel cameraMemberModel) {
        getPresenter().onTroubleshootClicked(cameraMemberModel);
    }

    @Override
    public void onRetryClicked(@NonNull CameraMemberModel cameraMemberModel) {
        // Like restart, retry sends the layout position so the presenter can tie the retry to this
        // page.
        getPresenter().retryClicked(cameraMemberModel, getLayoutPosition());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code also returned by getTwoWayAudioMicPermissionCode is handled;
        // results for other codes are ignored.
        switch (requestCode) {
            case 7000:
                // Checks that RECORD_AUDIO was granted in this result and reports the outcome to
                // the presenter, which decides how the audio UI reacts.
                boolean permissionGranted = AndroidPermissionsUtils.Companion.didGrantPermission(permissions, grantResults, Manifest.permission.RECORD_AUDIO);
                BaseLogger.d(permissionGranted ? "Permission granted" : "Permission not granted");
                getPresenter().microphonePermissionAllowed(permissionGranted);
        }
    }

    @Override
    public void showExternalTalkButton(boolean showTalkButton, TwoWayAudioType twoWayAudioType) {
        getPresenter().showExternalTalkButton(this, showTalkButton, twoWayAudioType);
    }

    public void onExternalTalkButtonPushed(boolean pushed, View view) {
        // Without microphone permission, only a press starts the permission request; the matching
        // release is ignored, so one gesture asks once.
        if (!hasMicrophonePermission()) {
            if (pushed) {
                requestMicrophonePermissionWithRationale();
            }
        } else {
            // With permission, the audio view updates the button's look before the presenter
            // starts or stops talking.
            mTwoWayAudioView.showExternalTalkButtonClicked(pushed, view);
            getPresenter().onTalkButtonPushed(pushed);
        }
    }

    @Override
    public void onPushToTalkButtonPushed(boolean pushed) {
        // Shows the mic indicator exactly while the push-to-talk button is held, then lets the
        // presenter handle the audio.
        CameraOverlayBindingExtensionsKt.showHideMicIndicator(mCameraButtonsBinding, pushed);
        getPresenter().pttButtonPushed(pushed);
    }

    @Override
    public void onFullDuplexButtonClicked() {
        getPresenter().fullDuplexButtonClicked();
    }

    @Override
    public boolean hasMicrophonePermission() {
        return getPresenter().hasMicrophonePermission();
    }

    @Override
    public void requestMicrophonePermissionWithRationale() {
        getPresenter().requestMicrophonePermissionWithRationale();
    }

    @Override
    public int getTwoWayAudioMicPermissionCode() {
        // Returns the same request code that onRequestPermissionsResult matches, so the two must
        // change together.
        return 7000;
    }

    @Override
    public void resetFullDuplexUIState() {
        mTwoWayAudioView.resetFullDuplexUIState();
    }

    @Override
    public void speakerButtonClicked() {
        getPresenter().speakerButtonClicked();
    }

    @Override
    public void updateTwoWayAudioType(@NotNull TwoWayAudioType twoWayAudioType) {
        mTwoWayAudioView.updateTWAType(twoWayAudioType);
    }

    @Override
    public boolean viewSupportsTwoWayAudio() {
        return getPresenter().viewSupportsTwoWayAudio();
    }

    @Override
    public void showSpeakerEnabled(boolean isEnabled) {
        mTwoWayAudioView.showSpeakerEnabled(isEnabled);
    }

    @Override
    public void showMicrophoneEnabled(boolean isEnabled, boolean showPushToTalkHint) {
        CameraOverlayBindingExtensionsKt.showHideMicIndicator(mCameraButtonsBinding, isEnabled);
        mTwoWayAudioView.showMicrophoneEnabled(isEnabled, showPushToTalkHint);
    }

    @Override
    public void cancelHideControls() {
        getPresenter().cancelHideControls();
    }

    @Override
    public void showPlayAllButton(boolean show) {
        // Posted to the glyph's queue so visibility changes in order with other UI work; hidden
        // means GONE, not INVISIBLE, so it takes no layout space.
        mVideoItemBinding.liveVideoPlayAllGlyph.post(() -> mVideoItemBinding.liveVideoPlayAllGlyph.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public void restartStream() {
        getPresenter().restartStream();
    }

    @Override
    public void showStreamType(@NonNull CameraMemberModel cameraMemberModel,
                               @NonNull String streamType,
                               boolean hideAfterAFewSeconds) {
        mVideoPlayer.showStreamType(cameraMemberModel, streamType, hideAfterAFewSeconds);
    }

    @Override
    public void fullscreenButtonClicked() {
        getPresenter().fullscreenButtonClicked();
    }

    @Override
    public void recordNowButtonClicked() {
        getPresenter().recordNowButtonClicked();
    }

    @Override
    public void presetsButtonClicked() {
        getPresenter().presetsButtonClicked();
    }

    @Override
    public void gridViewToggleButtonClicked() {
        getPresenter().gridViewToggleButtonClicked();
    }

    @Override
    public void recordedButtonClicked() {
        getPresenter().recordedButtonClicked();
    }

    @Override
    public void stateOfChargeButtonClicked() {
        getPresenter().stateOfChargeButtonClicked();
    }

    @Override
    public void seasonalButtonClicked() {
        getPresenter().seasonalButtonClicked();
    }

    @Override
    public void updateSeasonalDataLoading(boolean showProgressOnSeasonalButton) {
        mSingleCameraControlsView.updateSeasonalLoading(showProgressOnSeasonalButton);
    }

    @Override
    public void updateOnScreenDateTime(@NonNull CameraMemberModel cameraMemberModel, @NonNull Long cameraTime) {
        mVideoPlayer.updateOnScreenDateTime(cameraMemberModel, cameraTime);
    }

    @Override
    public void setOnScreenDateTimeVisibility(@NonNull CameraMemberModel cameraMemberModel, int visibilityFlag) {
        mVideoPlayer.setOnScreenDateTimeVisibility(cameraMemberModel, visibilityFlag);
    }

    @Override
    public void setOnScreenCameraName(@NonNull CameraMemberModel cameraMemberModel, @NonNull String name) {
        mVideoPlayer.setOnScreenCameraName(cameraMemberModel, name);
    }

    @Override
    public boolean hasPermission(String permission) {
        return mPermissionsDelegate.hasPermission(permission);
    }

    @Override
    public void onAppBackground() {
        mVideoPresenter.onAppBackground();
    }

    @Override
    public void updateStateOfChargeButton(int batteryIcon,
                                          int battery) {
        mSingleCameraControlsView.updateStateOfChargeButton(batteryIcon, battery);
    }

    @Override
    public void updateCameraLightState(CameraMemberModel cameraMemberModel, CameraLightUiState state) {
        mSingleCameraControlsView.updateCameraLightState(cameraMemberModel, state);
    }

    @Override
    public void cameraLightButtonClicked(CameraLightUiState state) {
        getPresenter().cameraLightButtonClicked(state);
    }

    @Override
    public void updateCameraSirenState(CameraMemberModel cameraMemberModel, SirenUiState state) {
        // Enabled and Disabled only change the controls button; every other state also updates the
        // siren overlay on the video.
        if (!(state instanceof SirenUiState.Enabled || state instanceof SirenUiState.Disabled)) {
            boolean isActive = state instanceof SirenUiState.Active;
            // The unmute icon shows only for an Active state whose getShowIcon is true; other
            // states leave it hidden.
            boolean isUnmuteIconVisible = isActive && ((SirenUiState.Active)state).getShowIcon();

            mVideoPlayer.showHideSirenOverlay(cameraMemberModel, isActive, isUnmuteIconVisible);
        }

        // The controls view is updated for every siren state, including those that skip the
        // overlay.
        mSingleCameraControlsView.updateCameraSirenState(cameraMemberModel, state);
    }

    @Override
    public void onCameraSirenClicked(SirenUiState state) {
        getPresenter().onCameraSirenClicked(state);
    }

    @Override
    public void talkbackAnnounceCamera(CameraMemberModel cameraMember) {
        // Rebuilds the whole description as the name string, a comma and the current status, then
        // moves accessibility focus here so TalkBack reads it.
        itemView.setContentDescription(itemView.getContext().getString(R.string.accessibility_card_camera_name, cameraMember.getCameraDescription()) + ", " + getCameraStatusText(mVideoPlayer.getCameraStatus(cameraMember)));
        itemView.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    @Override
    public void talkbackAnnouncePageNumberAndCamera(int pageNumber, int pagesLength) {
        // Expects a selected group with a single member; this announcement is for the one-camera
        // page.
        CameraGroupModel selectedCameraGroup = this.getPresenter().getSelectedCameraGroup();
        CameraMemberModel cameraMember = selectedCameraGroup.getSingleMember();
        // pageNumber is zero-based and shown one-based: page 0 of 3 reads as page 1 of 3.
        String pageNumberAnnouncement = itemView.getContext().getString(R.string.accessibility_video_card_swipe_to_switch, pageNumber + 1, pagesLength);
        String newDescription = pageNumberAnnouncement + " " + itemView.getContext().getString(R.string.accessibility_card_camera_name, cameraMember.getCameraDescription()) + ", " + getCameraStatusText(mVideoPlayer.getCameraStatus(cameraMember));
        itemView.setContentDescription(newDescription);
        itemView.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    @Override
    public void talkbackAnnouncePageNumberAndAllCameras(int pageNumber, int pagesLength, List<CameraMemberModel> cameraMembers) {
        String pageNumberAnnouncement = itemView.getContext().getString(R.string.accessibility_video_card_swipe_to_switch, pageNumber + 1, pagesLength);
        StringBuilder cameraNamesAnnouncement = new StringBuilder();
        // Each name is followed by a comma, the last one included; an empty list leaves just the
        // page text and a trailing space.
        for (CameraMemberModel cameraMember : cameraMembers) {
            cameraNamesAnnouncement.append(itemView.getContext().getString(R.string.accessibility_card_camera_name, cameraMember.getCameraDescription()));
            cameraNamesAnnouncement.append(",");
        }

        String newDescription = pageNumberAnnouncement + " " + cameraNamesAnnouncement;

        itemView.setContentDescription(newDescription);
        // Focus is forced after setting the text so the new description is read at once rather
        // than on the next focus change.
        itemView.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);

    }

    @Override
    public int getNumberOfCamerasInGrid() {
        return mVideoPlayer.getNumberOfCamerasInGrid();
    }

    /**
     * Maps the four known statuses to string resources; any other status leaves the id at -1,
     * fails the check below and yields an empty string.
     */
    private String getCameraStatusText(@NonNull CameraStatus cameraStatus) {
        String statusText = "";
        @StringRes int statusTextResourceId = -1;

        switch (cameraStatus) {
            case PLAYING:
                statusTextResourceId = R.string.accessibility_camera_status_playing;
                break;
            case TIMED_OUT:
                statusTextResourceId = R.string.accessibility_camera_status_timed_out;
                break;
            case LOADING:
                statusTextResourceId = R.string.accessibility_camera_status_loading;
                break;
            case OFFLINE:
                statusTextResourceId = R.string.accessibility_camera_status_offline;
                break;
            default:
                break;
        }

        // Valid resource ids are positive, so -1 stands for no matching status.
        if (statusTextResourceId > 0) {
            statusText = itemView.getContext().getString(statusTextResourceId);
        }

        return statusText;
    }

    @Override
    public Point getGridCellSize() {
        return null;
    }
}
