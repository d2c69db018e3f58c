/*
 * Presents a camera group on a live-video page by forwarding almost every presenter call to one
 * delegate presenter, which it keeps or replaces as groups are bound. The constructor picks a
 * doorbell or standard single-camera delegate from the view type. onBindViewHolder then checks
 * whether the bound group is a lone camera outside a grid sub-group and, through
 * switchPresenterInstance, keeps or replaces the delegate with a single-camera or multi-member one
 * before binding it. One Debouncer, created here with this object as its callback target, is
 * handed to every delegate built here, so tap toggles and the two debouncer callbacks are handled
 * here and routed to whichever delegate is current.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import android.graphics.Bitmap;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.sdm.DeviceTrait;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse;
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization;
import com.lorvirio.alarmmobile.android.util.Debouncer;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.MVPHandler;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.logging.AlarmLogger;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * This class delegates much of its responsibility to a single member presenter object.
 */
public class LiveVideoGroupPresenterImpl implements LiveVideoGroupPresenter {

    //debouncer timing the visibility of the camera overlay controls
    private Debouncer<CameraMemberModel> mControlsVisibilityTimer;

    //instance of the presenter all presenter functions are proxied on to using delegation
    //either {@link LiveVideoPresenterImpl}, {@link DoorbellLiveVideoPresenterImpl} or
    //{@link MultiMemberCameraGroupPresenterImpl} depending on the type of group being presented
    private LiveVideoPresenter mSingleMemberPresenter;

    /**
     * Builds the shared controls timer first because both possible first delegates take it as a
     * constructor argument.
     */
    public LiveVideoGroupPresenterImpl(LiveVideoPresenterListener listener,
                                       AlarmApplication application,
                                       boolean isFullScreen,
                                       MVPHandler mvpHandler,
                                       VideoViewHolderTypeEnum viewType) {
        // The 3000 ms delay is how long the debouncer waits before reporting onDebounced, which
        // leads to the overlay controls being hidden; passing this makes this object the receiver
        // of the debouncer callbacks, so they arrive here rather than at a delegate.
        mControlsVisibilityTimer = new Debouncer<>(mvpHandler, this, 3000L);
        // Only DOORBELL gets the doorbell delegate; every other view type, grid groups included,
        // starts with the standard single-camera delegate until onBindViewHolder switches it.
        // isFullScreen reaches only this first delegate, because delegates created later in
        // switchPresenterInstance are built with false. Each delegate gets its own new
        // PersistentStreamPlayer but the same timer.
        mSingleMemberPresenter = viewType == VideoViewHolderTypeEnum.DOORBELL ?
                new DoorbellLiveVideoPresenterImpl(listener, application, isFullScreen, mControlsVisibilityTimer, new PersistentStreamPlayer()) :
                new LiveVideoPresenterImpl(listener, application, GoogleSignInManager.INSTANCE, isFullScreen, mControlsVisibilityTimer, new PersistentStreamPlayer());
    }

    /**
     * Like most methods below, this forwards to whatever delegate is current at call time; since
     * onBindViewHolder may replace the delegate, the same call made before and after a bind can
     * reach different objects.
     */
    @Override
    public void onVideoPageSwipe(boolean stoppedTracking) {
        mSingleMemberPresenter.onVideoPageSwipe(stoppedTracking);
    }

    @Override
    public BlockingQueue<Bitmap> getVideoFrameStream(CameraMemberModel cameraModel) {
        return mSingleMemberPresenter.getVideoFrameStream(cameraModel);
    }

    @Override
    public boolean isLivePlayerTouchEventRelevant(CameraMemberModel model) {
        return mSingleMemberPresenter.isLivePlayerTouchEventRelevant(model);
    }

    @Override
    public void playVideoButtonClicked(CameraMemberModel cameraModel, int position) {
        mSingleMemberPresenter.playVideoButtonClicked(cameraModel, position);
    }

    @Override
    public void recordedButtonClicked() {
        mSingleMemberPresenter.recordedButtonClicked();
    }

    @Override
    public void stateOfChargeButtonClicked() {
        mSingleMemberPresenter.stateOfChargeButtonClicked();
    }

    /**
     * The surface lifecycle callbacks for each surface kind pass straight through, and this class
     * keeps no per-surface state of its own.
     */
    @Override
    public void mjpegSurfaceCreated(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.mjpegSurfaceCreated(cameraMember);
    }

    @Override
    public void mjpegSurfaceDestroyed(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.mjpegSurfaceDestroyed(cameraMember);
    }

    @Override
    public void rtspSurfaceCreated(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.rtspSurfaceCreated(cameraMember);
    }

    @Override
    public void onWebRTCSurfaceDestroyed(CameraMemberModel cameraModel) {
        mSingleMemberPresenter.onWebRTCSurfaceDestroyed(cameraModel);
    }

    @Override
    public void onWebRTCSurfaceCreated(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.onWebRTCSurfaceCreated(cameraMember);
    }

    @Override
    public void onWebRTCSurfaceFirstFrameRendered(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.onWebRTCSurfaceFirstFrameRendered(cameraMember);
    }

    @Override
    public void onNestConnectivityStatusResponse(CameraMemberModel cameraMember,
                                                 DeviceTrait.ConnectivityStatusEnum status, boolean onBattery) {
        mSingleMemberPresenter.onNestConnectivityStatusResponse(cameraMember, status, onBattery);
    }

    /**
     * Stream setup results are handed on with the camera argument as is; matching the response to
     * a player is left to the delegate.
     */
    @Override
    public void onGenerateWebRTCStreamResponse(CameraMemberModel cameraMember, String streamUrl, String token) {
        mSingleMemberPresenter.onGenerateWebRTCStreamResponse(cameraMember, streamUrl, token);
    }

    @Override
    public void onExtendWebRTCStreamResponse(CameraMemberModel cameraMember, String token) {
        mSingleMemberPresenter.onExtendWebRTCStreamResponse(cameraMember, token);
    }

    @Override
    public void onNestErrorReceived(CameraMemberModel model, int errorCode) {
        mSingleMemberPresenter.onNestErrorReceived(model, errorCode);
    }

    @Override
    public void onNestNoConnection(CameraMemberModel model) {
        mSingleMemberPresenter.onNestNoConnection(model);
    }

    @Override
    public void rtspSurfaceDestroyed(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.rtspSurfaceDestroyed(cameraMember);
    }

    @Override
    public void doorbellSynchronousSurfaceCreated(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.doorbellSynchronousSurfaceCreated(cameraMember);
    }

    @Override
    public void doorbellSynchronousSurfaceDestroyed(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.doorbellSynchronousSurfaceDestroyed(cameraMember);
    }

    @Override
    public void oespSurfaceCreated(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.oespSurfaceCreated(cameraMember);
    }

    @Override
    public void oespSurfaceDestroyed(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.oespSurfaceDestroyed(cameraMember);
    }

    @Override
    public CameraGroupModel getSelectedCameraGroup() {
        return mSingleMemberPresenter.getSelectedCameraGroup();
    }

    /**
     * The speaker, talk and duplex controls carry no group logic here; their state is read back
     * from the delegate, as isSpeakerEnabled shows, and nothing in switchPresenterInstance copies
     * it to a newly created delegate.
     */
    @Override
    public void speakerButtonClicked() {
        mSingleMemberPresenter.speakerButtonClicked();
    }

    @Override
    public void onTalkButtonPushed(boolean toBeEnabled) {
        mSingleMemberPresenter.onTalkButtonPushed(toBeEnabled);
    }

    @Override
    public void pttButtonPushed(boolean toBeEnabled) {
        mSingleMemberPresenter.pttButtonPushed(toBeEnabled);
    }

    @Override
    public void fullDuplexButtonClicked() {
        mSingleMemberPresenter.fullDuplexButtonClicked();
    }

    @Override
    public void microphonePermissionAllowed(boolean alreadyHasPermission) {
        mSingleMemberPresenter.microphonePermissionAllowed(alreadyHasPermission);
    }

    @Override
    public void onFirstMjpegFrameConsumed(CameraMemberModel cameraMember) {
        mSingleMemberPresenter.onFirstMjpegFrameConsumed(cameraMember);
    }

    @Override
    public void retryClicked(CameraMemberModel expectedCamera, int sourcePosition) {
        mSingleMemberPresenter.retryClicked(expectedCamera, sourcePosition);
    }

    @Override
    public void updateRestartLayoutState(CameraMemberModel expectedCamera, boolean isOnline,
                                         boolean showWhenOfflineSetting) {
        mSingleMemberPresenter.updateRestartLayoutState(expectedCamera, isOnline, showWhenOfflineSetting);
    }

    @Override
    public void audioFocusChangedAudioFocusLoss() {
        mSingleMemberPresenter.audioFocusChangedAudioFocusLoss();
    }

    /**
     * Handled here instead of being forwarded. Toggling the shared debouncer with the tapped
     * camera leads to the onDebounceValueScheduled and onDebounced callbacks below, which reach
     * the current delegate.
     */
    @Override
    public void onLivePlayerSingleTap(CameraMemberModel cameraModel) {
        mControlsVisibilityTimer.toggleDebounce(cameraModel);
    }

    /**
     * The answer tracks the current delegate, so it can change after onBindViewHolder swaps
     * delegates. switchPresenterInstance also relies on it to keep a doorbell delegate when a
     * single-camera group is bound.
     */
    @Override
    public boolean isDoorbellGroupPresenter() {
        return mSingleMemberPresenter instanceof DoorbellLiveVideoPresenterImpl;
    }

    @Override
    public void playAllButtonClicked() {
        mSingleMemberPresenter.playAllButtonClicked();
    }

    @Override
    public boolean isSpeakerEnabled() {
        return mSingleMemberPresenter.isSpeakerEnabled();
    }

    @Override
    public void setSpeakerEnabled(boolean speakerEnabled) {
        mSingleMemberPresenter.setSpeakerEnabled(speakerEnabled);
    }

    @Override
    public boolean isZooming() {
        return mSingleMemberPresenter.isZooming();
    }

    @Override
    public void onScaleChanged(CameraMemberModel cameraMemberModel, boolean isZooming) {
        mSingleMemberPresenter.onScaleChanged(cameraMemberModel, isZooming);
    }

    @Override
    public void readTalkbackText(int page, int howMany) {
        mSingleMemberPresenter.readTalkbackText(page, howMany);
    }

    @Override
    public void displayPreviewFrame(CameraPreviewOptimization cpo) {
        mSingleMemberPresenter.displayPreviewFrame(cpo);
    }

    @Override
    public void autoplayVideoIfSupported() {
        mSingleMemberPresenter.autoplayVideoIfSupported();
    }

    /**
     * Selecting a bare camera is not handled by this class and only logs; callers select through
     * onCameraGroupSelected, which unwraps a single-camera group itself.
     */
    @Override
    public void onCameraSelected(CameraMemberModel cameraModel, boolean fromUserGesture) {
        AlarmLogger.r("this class does not support single cameras");
    }

    @Override
    public void onCameraGroupSelected(CameraGroupModel group, boolean fromUserGesture) {
        // Uses the same single-camera test as onBindViewHolder, but does not switch delegates: a
        // lone camera outside a grid sub-group is passed to the current delegate as a camera
        // selection, and anything else is passed on as a group.
        if (group.isSingleCameraGroup() && !group.isGridViewSubGroup()) {
            CameraMemberModel singleMember = group.getSingleMember();
            mSingleMemberPresenter.onCameraSelected(singleMember, fromUserGesture);
        } else {
            BaseLogger.pd("group selected: " + group);
            mSingleMemberPresenter.onCameraGroupSelected(group, fromUserGesture);
        }
    }

    /**
     * The camera-model overload only logs; binding works through the group overload below, which
     * unwraps single-camera groups itself.
     */
    @Override
    public void onBindViewHolder(LiveVideoView liveVideoView,
                                 CameraMemberModel selectedCameraOrGroup,
                                 CameraPreviewOptimization cpo) {
        //implementation doesn't support the non-group case
        AlarmLogger.r("this class does not support single cameras");
    }

    /**
     * Decides which delegate kind the bound group needs, switches the view mode, then binds. For
     * example, a group with isSingleCameraGroup true and isGridViewSubGroup false, bound while a
     * MultiMemberCameraGroupPresenterImpl is current, leaves grid mode, gets a new single-camera
     * delegate and binds it to the group's single member; binding another such group keeps that
     * delegate.
     */
    @Override
    public void onBindViewHolder(LiveVideoView liveVideoView,
                                 CameraGroupModel selectedCameraOrGroup,
                                 CameraPreviewOptimization cpo) {
        BaseLogger.d("onBindViewHolder");
        // A single-camera group that is a grid sub-group fails this test and is treated as a grid,
        // so it gets the multi-member delegate.
        if (selectedCameraOrGroup.isSingleCameraGroup() && !selectedCameraOrGroup.isGridViewSubGroup()) {
            // The view is switched before the delegate is replaced and bound, so the delegate
            // binds to a view already in the matching mode.
            liveVideoView.switchToGridView(false, selectedCameraOrGroup);
            // The field is reassigned before binding so this bind and every later forwarded call
            // reach the chosen delegate; the group's view type matters only if a new doorbell or
            // standard delegate has to be built.
            mSingleMemberPresenter = switchPresenterInstance(true, selectedCameraOrGroup.getViewType());
            // The single-camera delegate is bound with the unwrapped member rather than the group.
            mSingleMemberPresenter.onBindViewHolder(liveVideoView, selectedCameraOrGroup.getSingleMember(), cpo);
        } else {
            // Every group that is not a lone camera outside a grid sub-group shows in grid mode.
            liveVideoView.switchToGridView(true, selectedCameraOrGroup);
            mSingleMemberPresenter = switchPresenterInstance(false, selectedCameraOrGroup.getViewType());
            // The multi-member path binds with the whole group.
            mSingleMemberPresenter.onBindViewHolder(liveVideoView, selectedCameraOrGroup, cpo);
        }
    }

    /**
     * Returns the current delegate when it already suits the requested mode, otherwise a new one.
     * singleOrGrid true asks for a single-camera delegate and false for a multi-member one. New
     * delegates take the listener and application from the outgoing delegate, since this class's
     * own getters return null, and take the shared timer.
     */
    private LiveVideoPresenter switchPresenterInstance(boolean singleOrGrid, VideoViewHolderTypeEnum viewHolderType) {
        //if its a single group
        if (singleOrGrid) {
            //if the presenter has already switched to a single member
            if (mSingleMemberPresenter instanceof LiveVideoPresenterImpl) {
                //keep that version
                return mSingleMemberPresenter;
            } else if (isDoorbellGroupPresenter()) {
                // A current doorbell delegate is also kept for single-camera groups, and in both
                // keep branches the view type passed in is not consulted.
                return mSingleMemberPresenter;
            } else {
                // Reached when the current delegate is of neither kind checked above, such as a
                // multi-member one; the view type then chooses a doorbell or standard delegate,
                // built with full screen off.
                BaseLogger.d("switching to single member presenter");
                //switch over to the version used for the single member video player
                return viewHolderType == VideoViewHolderTypeEnum.DOORBELL ?
                        new DoorbellLiveVideoPresenterImpl(mSingleMemberPresenter.getLiveVideoPresenterListener(),
                                mSingleMemberPresenter.getAlarmApplication(),
                                false,
                                mControlsVisibilityTimer,
                                new PersistentStreamPlayer()) :
                        new LiveVideoPresenterImpl(mSingleMemberPresenter.getLiveVideoPresenterListener(),
                                mSingleMemberPresenter.getAlarmApplication(),
                                GoogleSignInManager.INSTANCE,
                                false,
                                mControlsVisibilityTimer,
                                new PersistentStreamPlayer());
            }
        } else {
            // An existing multi-member delegate is reused across grid binds.
            if (mSingleMemberPresenter instanceof MultiMemberCameraGroupPresenterImpl) {
                return mSingleMemberPresenter;
            } else {
                // Any single-camera or doorbell delegate is replaced when a grid group is bound;
                // the new multi-member delegate gets no PersistentStreamPlayer.
                BaseLogger.d("switching to multi member presenter");
                return new MultiMemberCameraGroupPresenterImpl(mSingleMemberPresenter.getLiveVideoPresenterListener(),
                        mSingleMemberPresenter.getAlarmApplication(), mControlsVisibilityTimer);
            }
        }

    }

    /**
     * Visibility, control timing and gesture calls go to the current delegate with no adjustment
     * here.
     */
    @Override
    public void onFragmentVisibilityChanged(boolean isVisible) {
        mSingleMemberPresenter.onFragmentVisibilityChanged(isVisible);
    }

    @Override
    public void showControlsAndCancelHiding() {
        mSingleMemberPresenter.showControlsAndCancelHiding();
    }

    @Override
    public void hideCameraControlsAfterTimeout() {
        mSingleMemberPresenter.hideCameraControlsAfterTimeout();
    }

    @Override
    public void cancelHideControls() {
        mSingleMemberPresenter.cancelHideControls();
    }

    @Override
    public void enhancedModeSurfaceCreated(final LiveVideoView view,
                                           final CameraMemberModel cameraMember) {
        mSingleMemberPresenter.enhancedModeSurfaceCreated(view, cameraMember);
    }

    @Override
    public void onLongPressed(CameraMemberModel cameraMemberModel, int panToCoords, int pos) {
        mSingleMemberPresenter.onLongPressed(cameraMemberModel, panToCoords, pos);
    }

    @Override
    public void onSingleTap(LiveVideoView view, CameraMemberModel cameraMemberModel) {
        mSingleMemberPresenter.onSingleTap(view, cameraMemberModel);
    }

    @Override
    public void enhanceButtonClicked(LiveVideoView view) {
        mSingleMemberPresenter.enhanceButtonClicked(view);
    }

    @Override
    public void onSynchronizedScaleOrPositionChanged(LiveVideoView view, CameraMemberModel model, float scale, float translateX, float translateY) {
        mSingleMemberPresenter.onSynchronizedScaleOrPositionChanged(view, model, scale, translateX, translateY);
    }

    @Override
    public void onTroubleshootClicked(CameraMemberModel cameraModel) {
        mSingleMemberPresenter.onTroubleshootClicked(cameraModel);
    }

    @Override
    public void fullscreenButtonClicked() {
        mSingleMemberPresenter.fullscreenButtonClicked();
    }

    @Override
    public void recordNowButtonClicked() {
        mSingleMemberPresenter.recordNowButtonClicked();
    }

    @Override
    public void presetsButtonClicked() {
        mSingleMemberPresenter.presetsButtonClicked();
    }

    @Override
    public void gridViewToggleButtonClicked() {
        mSingleMemberPresenter.gridViewToggleButtonClicked();
    }

    @Override
    public void singleCameraClicked(CameraMemberModel camera) {
        mSingleMemberPresenter.singleCameraClicked(camera);
    }

    @Override
    public void seasonalButtonClicked() {
        mSingleMemberPresenter.seasonalButtonClicked();
    }

    @Override
    public void cameraLightButtonClicked(CameraLightUiState light) {
        mSingleMemberPresenter.cameraLightButtonClicked(light);
    }

    @Override
    public void onCameraSirenClicked(SirenUiState siren) {
        mSingleMemberPresenter.onCameraSirenClicked(siren);
    }

    /**
     * Two-way audio support is whatever the current delegate reports, so it can differ between
     * single-camera and grid binds.
     */
    @Override
    public boolean viewSupportsTwoWayAudio() {
        return mSingleMemberPresenter.viewSupportsTwoWayAudio();
    }

    @Override
    public void showExternalTalkButton(LiveVideoView view, boolean showTalkButton, TwoWayAudioType twoWayAudioType) {
        mSingleMemberPresenter.showExternalTalkButton(view, showTalkButton, twoWayAudioType);
    }

    /**
     * Attach, detach and destroy reach only the current delegate; they are forwarded to no other
     * object.
     */
    @Override
    public void attachView(LiveVideoView view) {
        mSingleMemberPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        mSingleMemberPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        mSingleMemberPresenter.onDestroy();
    }

    @Override
    public boolean isHandlingCamera(CameraMemberModel cameraMember) {
        return mSingleMemberPresenter.isHandlingCamera(cameraMember);
    }

    /**
     * This class holds no view of its own and returns null after logging; the view is held by the
     * delegate.
     */
    @Override
    public LiveVideoView getView() {
        AlarmLogger.r("this class does not have a view");
        return null;
    }

    /**
     * Returns null after logging; switchPresenterInstance reads the listener from the delegate
     * instead.
     */
    @Override
    public LiveVideoPresenterListener getLiveVideoPresenterListener() {
        AlarmLogger.r("this class does have a listener");
        return null;
    }

    /**
     * Returns null after logging; the application is likewise taken from the delegate when a new
     * one is built.
     */
    @Override
    public AlarmApplication getAlarmApplication() {
        AlarmLogger.r("this class does have access to AlarmApplication");
        return null;
    }

    /**
     * Left empty here; the onDebounceValueScheduled callback calls the delegate's version
     * directly.
     */
    @Override
    public void updateCameraControlsVisibility(CameraMemberModel cameraModel) {
        //unused
    }

    /**
     * Left empty here; the onDebounced callback calls the delegate's version directly.
     */
    @Override
    public void hideCameraOverlayControls(CameraMemberModel cameraModel) {
        //unused
    }

    @Override
    public void onGoogleSignInActivitySuccess(CameraMemberModel cameraModel) {
        mSingleMemberPresenter.onGoogleSignInActivitySuccess(cameraModel);
    }

    @Override
    public void onGoogleSignInActivityFailure(CameraMemberModel cameraModel) {
        mSingleMemberPresenter.onGoogleSignInActivityFailure(cameraModel);
    }

    /**
     * The list of views is passed on unchanged, and its use is up to the delegate.
     */
    @Override
    public void hasAttemptedToStream(LiveVideoView liveVideoView,
                                     List<LiveVideoView> liveVideoViews, boolean canStreamAudio) {
        mSingleMemberPresenter.hasAttemptedToStream(liveVideoView, liveVideoViews, canStreamAudio);
    }

    @Override
    public void detachSurfaceView(final LiveVideoView view) {
        mSingleMemberPresenter.detachSurfaceView(view);
    }

    @Override
    public void onPause() {
        mSingleMemberPresenter.onPause();
    }

    @Override
    public void onViewDetachedFromWindow() {
        mSingleMemberPresenter.onViewDetachedFromWindow();
    }

    @Override
    public void showNoStreamingPermissionsText(LiveVideoView liveVideoView) {
        mSingleMemberPresenter.showNoStreamingPermissionsText(liveVideoView);
    }

    @Override
    public void showRetryButton(LiveVideoView liveVideoView) {
        mSingleMemberPresenter.showRetryButton(liveVideoView);
    }

    @Override
    public boolean isVideoStreamerStreaming(CameraMemberModel cameraMemberModel) {
        return mSingleMemberPresenter.isVideoStreamerStreaming(cameraMemberModel);
    }

    @Override
    public boolean isVideoStreamerConnecting(CameraMemberModel cameraMemberModel) {
        return mSingleMemberPresenter.isVideoStreamerConnecting(cameraMemberModel);
    }

    @Override
    public void restartStream() {
        mSingleMemberPresenter.restartStream();
    }

    /**
     * Debouncer callback raised when a camera value is scheduled; it asks the current delegate to
     * update that camera's control visibility.
     */
    @Override
    public void onDebounceValueScheduled(CameraMemberModel value) {
        BaseLogger.pd("onDebounceValueScheduled " + value);
        mSingleMemberPresenter.updateCameraControlsVisibility(value);
    }

    /**
     * Debouncer callback raised once the 3000 ms delay set in the constructor has passed; it asks
     * the current delegate to hide that camera's overlay controls.
     */
    @Override
    public void onDebounced(CameraMemberModel value) {
        BaseLogger.pd("onDebounce " + value);
        mSingleMemberPresenter.hideCameraOverlayControls(value);
    }

    /**
     * The model argument is ignored and the shared timer is cancelled outright, so any pending
     * hide is dropped whichever camera scheduled it.
     */
    @Override
    public void cancelCameraControlsDebouncer(CameraMemberModel model) {
        mControlsVisibilityTimer.cancel();
    }

    /**
     * Stream handoff registration and the page snap that follows a handoff are both left to the
     * current delegate.
     */
    @Override
    public void registerActiveStream(StreamHandoffHelper streamHandoffHelper, CameraMemberModel cameraMemberModel) {
        mSingleMemberPresenter.registerActiveStream(streamHandoffHelper, cameraMemberModel);
    }

    @Override
    public void onPageSnappedFromStreamHandoff() {
        mSingleMemberPresenter.onPageSnappedFromStreamHandoff();
    }

    @Override
    public boolean hasMicrophonePermission() {
        return mSingleMemberPresenter.hasMicrophonePermission();
    }

    @Override
    public void requestMicrophonePermissionWithRationale() {
        mSingleMemberPresenter.requestMicrophonePermissionWithRationale();
    }

    @Override
    public void startStreamFromOpenEyeStreamPropertiesResponse(CameraMemberModel model, GetOpenEyeStreamPropertiesResponse response) {
        mSingleMemberPresenter.startStreamFromOpenEyeStreamPropertiesResponse(model, response);
    }

    @Override
    public void onAppBackground() {
        mSingleMemberPresenter.onAppBackground();
    }

    /**
     * Like the properties-response variant above, this hands the live stream response to the
     * current delegate to start playback for the given camera.
     */
    @Override
    public void startStreamFromLiveVideoStreamResponse(CameraMemberModel model, GetLiveVideoStreamResponse response) {
        mSingleMemberPresenter.startStreamFromLiveVideoStreamResponse(model, response);
    }
}
