/*
 * Keeps one single-camera presenter per group member in an insertion-ordered map. The map is
 * rebuilt on each group bind: members that left are destroyed first, then new members get a
 * presenter appended at the end, and every member is bound to the shared page view. Every member
 * presenter is built with the same listener, application and control-visibility timer given to the
 * constructor, plus its own PersistentStreamPlayer. A call that names a camera with no presenter
 * is ignored. So a group must be bound before per-camera calls or the page's controls reach
 * anything.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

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
import com.lorvirio.alarmmobile.logging.AlarmLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Presents a page showing several cameras at once (a grid). Each camera has its own single camera presenter, which
 * drives that camera's player on the shared page view; calls about a camera go to its presenter, and calls about the
 * page go to all of them. The page's own controls (buttons, audio) act for the camera last tapped or played, the first
 * camera until then.
 */
public class MultiMemberCameraGroupPresenterImpl implements LiveVideoPresenter {

    /**
     * Shared with every member presenter, so page-level callbacks from any camera arrive at one
     * listener.
     */
    private final LiveVideoPresenterListener mLiveVideoPresenterListener;
    private final AlarmApplication mAlarmApplication;
    /**
     * The same Debouncer instance is handed to every member presenter, so one timer governs
     * control hiding for the whole grid.
     */
    private final Debouncer<CameraMemberModel> mControlVisibilityTimer;
    /**
     * Keys are looked up by CameraMemberModel equals/hashCode. Iteration follows insertion order:
     * the members of the first bind in their order, then cameras added by later binds at the end.
     */
    private final Map<CameraMemberModel, LiveVideoPresenter> mMemberPresenters = new LinkedHashMap<>();

    /**
     * Null until the first group bind; afterwards it holds the group last bound, which
     * isHandlingCamera checks against.
     */
    @Nullable
    private CameraGroupModel mCameraGroup;
    /**
     * Set by a group bind or attachView and cleared by detachView. A group change from
     * onCameraGroupSelected is only applied while this is non-null.
     */
    @Nullable
    private LiveVideoView mLiveVideoView;
    /**
     * May name a camera that has no presenter. selectedPresenter then falls back to the first map
     * entry. A rebind that drops this camera resets it to null.
     */
    @Nullable
    private CameraMemberModel mSelectedCamera;

    /**
     * No presenters exist until onBindViewHolder receives a group.
     */
    public MultiMemberCameraGroupPresenterImpl(LiveVideoPresenterListener liveVideoPresenterListener,
                                               AlarmApplication alarmApplication,
                                               Debouncer<CameraMemberModel> controlVisibilityTimer) {
        mLiveVideoPresenterListener = liveVideoPresenterListener;
        mAlarmApplication = alarmApplication;
        mControlVisibilityTimer = controlVisibilityTimer;
    }

    @Nullable
    private LiveVideoPresenter memberPresenter(@Nullable CameraMemberModel camera) {
        // Null for a null camera or one not in the current map, which makes every per-camera
        // forward below a no-op.
        return camera == null ? null : mMemberPresenters.get(camera);
    }

    /**
     * The presenter the page's own controls act for.
     */
    @Nullable
    private LiveVideoPresenter selectedPresenter() {
        // If the selected camera has a presenter it wins; otherwise, or when nothing is selected,
        // the first presenter in map order is used. Example: bind [A,B,C], then rebind [D,B,C]
        // with nothing selected. A is destroyed, D is appended, the order becomes B,C,D and the
        // fallback is B, not D.
        LiveVideoPresenter selected = memberPresenter(mSelectedCamera);
        if (selected != null) {
            return selected;
        }
        Iterator<LiveVideoPresenter> presenters = mMemberPresenters.values().iterator();
        // Null only when the map is empty, so each control forward below must null-check the
        // result.
        return presenters.hasNext() ? presenters.next() : null;
    }

    /**
     * Doorbell cells get the doorbell presenter, and every other view type gets the general one.
     * Both share this presenter's listener, application and timer, and the general one also
     * receives the GoogleSignInManager singleton.
     */
    private LiveVideoPresenter createMemberPresenter(CameraMemberModel camera) {
        // Grid cells are never full screen.
        return camera.getViewType() == VideoViewHolderTypeEnum.DOORBELL
                ? new DoorbellLiveVideoPresenterImpl(mLiveVideoPresenterListener, mAlarmApplication, false,
                mControlVisibilityTimer, new PersistentStreamPlayer())
                : new LiveVideoPresenterImpl(mLiveVideoPresenterListener, mAlarmApplication, GoogleSignInManager.INSTANCE, false,
                mControlVisibilityTimer, new PersistentStreamPlayer());
    }

    // ==========================================
    // Binding
    // ==========================================

    /**
     * Cameras still in the group keep their presenter (and stream); cameras that left it have theirs destroyed.
     */
    @Override
    public void onBindViewHolder(LiveVideoView live, CameraGroupModel cameraGroupModel, CameraPreviewOptimization cameraPreviewOptimization) {
        // The group and view are stored before the member presenters are touched, so getView and
        // getSelectedCameraGroup already reflect this bind while members bind.
        mCameraGroup = cameraGroupModel;
        mLiveVideoView = live;
        List<CameraMemberModel> members = cameraGroupModel.getMembers();
        // An explicit iterator is used so stale entries can be removed while walking the map;
        // removing through the map itself would throw ConcurrentModificationException.
        Iterator<Map.Entry<CameraMemberModel, LiveVideoPresenter>> entries = mMemberPresenters.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<CameraMemberModel, LiveVideoPresenter> entry = entries.next();
            if (!members.contains(entry.getKey())) {
                // A camera that left the group has its presenter destroyed before removal, so its
                // stream is not left running with no owner.
                entry.getValue().onDestroy();
                entries.remove();
            }
        }
        // Only cameras missing from the map get a new presenter. Existing ones are rebound in
        // place, so an ongoing stream is kept across rebinds.
        for (CameraMemberModel member : members) {
            LiveVideoPresenter presenter = mMemberPresenters.get(member);
            if (presenter == null) {
                presenter = createMemberPresenter(member);
                mMemberPresenters.put(member, presenter);
            }
            // Each member is bound with the same page view and preview setting, and the member
            // model is passed as the camera.
            presenter.onBindViewHolder(live, member, cameraPreviewOptimization);
        }
        // This runs after the map is rebuilt, so a selection pointing at a removed camera falls
        // back to the first presenter instead of reaching nothing.
        if (mSelectedCamera != null && !members.contains(mSelectedCamera)) {
            mSelectedCamera = null;
        }
    }

    @Override
    public void onBindViewHolder(LiveVideoView live, CameraMemberModel cameraMemberModel, CameraPreviewOptimization cameraPreviewOptimization) {
        // Only logs; no presenter is created and no state changes for a single-camera bind.
        AlarmLogger.r("this class does not support single cameras");
    }

    @Override
    public void onCameraGroupSelected(CameraGroupModel selectedCameraGroup, boolean updateModel) {
        // Reuses the group bind with a null preview setting, so cameras kept in the group keep
        // their presenters and cameras that left are destroyed.
        if (mLiveVideoView != null) {
            onBindViewHolder(mLiveVideoView, selectedCameraGroup, null);
        }
    }

    @Override
    public void onCameraSelected(CameraMemberModel cameraMemberModel, boolean forceReselect) {
        // The selection is recorded even when the camera has no presenter yet; selectedPresenter
        // then falls back until the camera is bound.
        mSelectedCamera = cameraMemberModel;
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.onCameraSelected(cameraMemberModel, forceReselect);
        }
    }

    @Override
    public LiveVideoPresenterListener getLiveVideoPresenterListener() {
        return mLiveVideoPresenterListener;
    }

    @Override
    public AlarmApplication getAlarmApplication() {
        return mAlarmApplication;
    }

    @Override
    public CameraGroupModel getSelectedCameraGroup() {
        return mCameraGroup;
    }

    @Override
    public LiveVideoView getView() {
        return mLiveVideoView;
    }

    @Override
    public boolean isHandlingCamera(CameraMemberModel memberModel) {
        // Checks group membership rather than the presenter map, so it is false before any bind
        // and for a null camera.
        return mCameraGroup != null && memberModel != null && mCameraGroup.contains(memberModel);
    }

    // ==========================================
    // Page wide: every camera's presenter
    // ==========================================

    @Override
    public void attachView(LiveVideoView view) {
        // The view is stored before forwarding, so a later onCameraGroupSelected can rebind.
        mLiveVideoView = view;
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.attachView(view);
        }
    }

    @Override
    public void detachView() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.detachView();
        }
        // Cleared after the members detach. Until the next attachView or group bind,
        // onCameraGroupSelected has no effect.
        mLiveVideoView = null;
    }

    @Override
    public void onDestroy() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.onDestroy();
        }
        // Once cleared, per-camera calls and the page controls find no presenter until a group is
        // bound again. mSelectedCamera is kept but falls back.
        mMemberPresenters.clear();
    }

    @Override
    public void onFragmentVisibilityChanged(boolean isShowing) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.onFragmentVisibilityChanged(isShowing);
        }
    }

    @Override
    public void showControlsAndCancelHiding() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.showControlsAndCancelHiding();
        }
    }

    @Override
    public void hideCameraControlsAfterTimeout() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.hideCameraControlsAfterTimeout();
        }
    }

    @Override
    public void cancelHideControls() {
        // Cancels the shared timer once, which covers every member because they all hold this same
        // Debouncer.
        mControlVisibilityTimer.cancel();
    }

    @Override
    public void onPageSnappedFromStreamHandoff() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.onPageSnappedFromStreamHandoff();
        }
    }

    @Override
    public void autoplayVideoIfSupported() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.autoplayVideoIfSupported();
        }
    }

    @Override
    public void detachSurfaceView(LiveVideoView liveVideoSurfaceView) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.detachSurfaceView(liveVideoSurfaceView);
        }
    }

    @Override
    public void onAppBackground() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.onAppBackground();
        }
    }

    @Override
    public void audioFocusChangedAudioFocusLoss() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.audioFocusChangedAudioFocusLoss();
        }
    }

    @Override
    public void onPause() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.onPause();
        }
    }

    @Override
    public void restartStream() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.restartStream();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.onViewDetachedFromWindow();
        }
    }

    @Override
    public void displayPreviewFrame(CameraPreviewOptimization cameraPreviewOptimization) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.displayPreviewFrame(cameraPreviewOptimization);
        }
    }

    @Override
    public void onVideoPageSwipe(boolean allowRestartStream) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.onVideoPageSwipe(allowRestartStream);
        }
    }

    @Override
    public void showNoStreamingPermissionsText(LiveVideoView view) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.showNoStreamingPermissionsText(view);
        }
    }

    @Override
    public void showRetryButton(LiveVideoView view) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.showRetryButton(view);
        }
    }

    @Override
    public void hasAttemptedToStream(LiveVideoView viewListElement, List<LiveVideoView> nextPair, boolean isPlayAll) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.hasAttemptedToStream(viewListElement, nextPair, isPlayAll);
        }
    }

    @Override
    public void setSpeakerEnabled(boolean enabled) {
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            presenter.setSpeakerEnabled(enabled);
        }
    }

    @Override
    public boolean isZooming() {
        // True as soon as any member reports zooming. Returns false for an empty grid.
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            if (presenter.isZooming()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSpeakerEnabled() {
        // True when any member has its speaker on. Returns false for an empty grid.
        for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
            if (presenter.isSpeakerEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * "Play all" starts every camera of the grid, and the screen plays the cameras of later pages too.
     */
    @Override
    public void playAllButtonClicked() {
        // Passes a new list of the cameras in map order, so later rebinds do not change what the
        // listener received.
        mLiveVideoPresenterListener.playAllButtonClicked(new ArrayList<>(mMemberPresenters.keySet()));
    }

    /**
     * A camera picked in the grid is shown on its own.
     */
    @Override
    public void singleCameraClicked(CameraMemberModel cameraMemberModel) {
        // Passes the clicked camera itself, unlike gridViewToggleButtonClicked, which passes the
        // stored selection.
        mLiveVideoPresenterListener.gridViewToggleButtonClicked(cameraMemberModel);
    }

    @Override
    public void gridViewToggleButtonClicked() {
        // May pass null when nothing has been selected, or after a rebind removed the selected
        // camera; the fallback presenter is not used here.
        mLiveVideoPresenterListener.gridViewToggleButtonClicked(mSelectedCamera);
    }

    // ==========================================
    // About one camera: its presenter
    // ==========================================

    @Override
    public void onWebRTCSurfaceCreated(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.onWebRTCSurfaceCreated(camera);
        }
    }

    @Override
    public void onWebRTCSurfaceDestroyed(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.onWebRTCSurfaceDestroyed(camera);
        }
    }

    @Override
    public void onWebRTCSurfaceFirstFrameRendered(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.onWebRTCSurfaceFirstFrameRendered(camera);
        }
    }

    @Override
    public boolean isVideoStreamerConnecting(CameraMemberModel camera) {
        // A null camera asks the whole grid: true if any member is connecting. Each member gets
        // null, so it answers in its own terms.
        if (camera == null) {
            for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
                if (presenter.isVideoStreamerConnecting(null)) {
                    return true;
                }
            }
            return false;
        }
        LiveVideoPresenter presenter = memberPresenter(camera);
        // False for a camera with no presenter.
        return presenter != null && presenter.isVideoStreamerConnecting(camera);
    }

    @Override
    public boolean isVideoStreamerStreaming(CameraMemberModel memberModel) {
        // Same rule as isVideoStreamerConnecting: a null model means any member streaming.
        if (memberModel == null) {
            for (LiveVideoPresenter presenter : mMemberPresenters.values()) {
                if (presenter.isVideoStreamerStreaming(null)) {
                    return true;
                }
            }
            return false;
        }
        LiveVideoPresenter presenter = memberPresenter(memberModel);
        return presenter != null && presenter.isVideoStreamerStreaming(memberModel);
    }

    @Override
    public void startStreamFromOpenEyeStreamPropertiesResponse(CameraMemberModel camera, GetOpenEyeStreamPropertiesResponse response) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.startStreamFromOpenEyeStreamPropertiesResponse(camera, response);
        }
    }

    @Override
    public void startStreamFromLiveVideoStreamResponse(CameraMemberModel camera, GetLiveVideoStreamResponse response) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.startStreamFromLiveVideoStreamResponse(camera, response);
        }
    }

    @Override
    public void oespSurfaceCreated(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.oespSurfaceCreated(camera);
        }
    }

    @Override
    public void oespSurfaceDestroyed(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.oespSurfaceDestroyed(camera);
        }
    }

    @Override
    public void rtspSurfaceCreated(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.rtspSurfaceCreated(camera);
        }
    }

    @Override
    public void rtspSurfaceDestroyed(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.rtspSurfaceDestroyed(camera);
        }
    }

    @Override
    public void mjpegSurfaceCreated(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.mjpegSurfaceCreated(camera);
        }
    }

    @Override
    public void mjpegSurfaceDestroyed(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.mjpegSurfaceDestroyed(camera);
        }
    }

    @Override
    public void doorbellSynchronousSurfaceCreated(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.doorbellSynchronousSurfaceCreated(camera);
        }
    }

    @Override
    public void doorbellSynchronousSurfaceDestroyed(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.doorbellSynchronousSurfaceDestroyed(camera);
        }
    }

    @Override
    public boolean isLivePlayerTouchEventRelevant(CameraMemberModel selectedCamera) {
        LiveVideoPresenter presenter = memberPresenter(selectedCamera);
        // False for a camera outside the map, so touches on unknown cells are treated as not
        // relevant.
        return presenter != null && presenter.isLivePlayerTouchEventRelevant(selectedCamera);
    }

    @Override
    public void hideCameraOverlayControls(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.hideCameraOverlayControls(camera);
        }
    }

    @Override
    public void onExtendWebRTCStreamResponse(CameraMemberModel cameraMemberModel, String streamSessionToken) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.onExtendWebRTCStreamResponse(cameraMemberModel, streamSessionToken);
        }
    }

    @Override
    public void onGenerateWebRTCStreamResponse(CameraMemberModel cameraMemberModel, String sessionToken, String audioOutputDisplay) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.onGenerateWebRTCStreamResponse(cameraMemberModel, sessionToken, audioOutputDisplay);
        }
    }

    @Override
    public void onScaleChanged(CameraMemberModel cameraMemberModel, boolean scaleChanged) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.onScaleChanged(cameraMemberModel, scaleChanged);
        }
    }

    @Override
    public void updateCameraControlsVisibility(CameraMemberModel cameraMemberModel) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.updateCameraControlsVisibility(cameraMemberModel);
        }
    }

    @Override
    public void onSynchronizedScaleOrPositionChanged(LiveVideoView view, CameraMemberModel cameraMemberModel, float scale,
                                                     float translateTransformX, float translateTransformY) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.onSynchronizedScaleOrPositionChanged(view, cameraMemberModel, scale, translateTransformX, translateTransformY);
        }
    }

    @Override
    public void playVideoButtonClicked(CameraMemberModel selectedCameraMember, int adapterPosition) {
        // Pressing play on a cell makes that cell the target of the page's controls from then on.
        mSelectedCamera = selectedCameraMember;
        LiveVideoPresenter presenter = memberPresenter(selectedCameraMember);
        if (presenter != null) {
            presenter.playVideoButtonClicked(selectedCameraMember, adapterPosition);
        }
    }

    @Override
    public void retryClicked(CameraMemberModel streamingCamera, int cameraIndex) {
        LiveVideoPresenter presenter = memberPresenter(streamingCamera);
        if (presenter != null) {
            presenter.retryClicked(streamingCamera, cameraIndex);
        }
    }

    @Override
    public void registerActiveStream(StreamHandoffHelper helper, CameraMemberModel cameraMemberModel) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.registerActiveStream(helper, cameraMemberModel);
        }
    }

    @Override
    public void onFirstMjpegFrameConsumed(CameraMemberModel cameraMemberModel) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.onFirstMjpegFrameConsumed(cameraMemberModel);
        }
    }

    @Nullable
    @Override
    public BlockingQueue<Bitmap> getVideoFrameStream(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        // Null for a camera with no presenter, on top of any null the member presenter itself
        // returns.
        return presenter != null ? presenter.getVideoFrameStream(camera) : null;
    }

    @Override
    public void updateRestartLayoutState(CameraMemberModel model, boolean showButton, boolean showProgress) {
        LiveVideoPresenter presenter = memberPresenter(model);
        if (presenter != null) {
            presenter.updateRestartLayoutState(model, showButton, showProgress);
        }
    }

    @Override
    public void onNestConnectivityStatusResponse(CameraMemberModel memberModel, DeviceTrait.ConnectivityStatusEnum status, boolean requestGoogleSignInOnOffline) {
        LiveVideoPresenter presenter = memberPresenter(memberModel);
        if (presenter != null) {
            presenter.onNestConnectivityStatusResponse(memberModel, status, requestGoogleSignInOnOffline);
        }
    }

    @Override
    public void onNestErrorReceived(CameraMemberModel model, int errorType) {
        LiveVideoPresenter presenter = memberPresenter(model);
        if (presenter != null) {
            presenter.onNestErrorReceived(model, errorType);
        }
    }

    @Override
    public void onNestNoConnection(CameraMemberModel model) {
        LiveVideoPresenter presenter = memberPresenter(model);
        if (presenter != null) {
            presenter.onNestNoConnection(model);
        }
    }

    @Override
    public void onTroubleshootClicked(CameraMemberModel camera) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.onTroubleshootClicked(camera);
        }
    }

    @Override
    public void onGoogleSignInActivitySuccess(CameraMemberModel model) {
        LiveVideoPresenter presenter = memberPresenter(model);
        if (presenter != null) {
            presenter.onGoogleSignInActivitySuccess(model);
        }
    }

    @Override
    public void onGoogleSignInActivityFailure(CameraMemberModel model) {
        LiveVideoPresenter presenter = memberPresenter(model);
        if (presenter != null) {
            presenter.onGoogleSignInActivityFailure(model);
        }
    }

    @Override
    public void onSingleTap(LiveVideoView liveVideoView, CameraMemberModel cameraMemberModel) {
        // A tap selects the cell before forwarding, so the page's controls act on the tapped
        // camera right after the tap.
        mSelectedCamera = cameraMemberModel;
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.onSingleTap(liveVideoView, cameraMemberModel);
        }
    }

    @Override
    public void enhancedModeSurfaceCreated(LiveVideoView viewListElement, CameraMemberModel cameraMemberModel) {
        LiveVideoPresenter presenter = memberPresenter(cameraMemberModel);
        if (presenter != null) {
            presenter.enhancedModeSurfaceCreated(viewListElement, cameraMemberModel);
        }
    }

    @Override
    public void onLongPressed(CameraMemberModel camera, int x, int y) {
        LiveVideoPresenter presenter = memberPresenter(camera);
        if (presenter != null) {
            presenter.onLongPressed(camera, x, y);
        }
    }

    // ==========================================
    // The page's controls: the selected camera's presenter
    // ==========================================

    @Override
    public void recordedButtonClicked() {
        // This forward and each page-control forward below act on at most one presenter, the one
        // selectedPresenter resolves, and do nothing on an empty grid.
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.recordedButtonClicked();
        }
    }

    @Override
    public void presetsButtonClicked() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.presetsButtonClicked();
        }
    }

    @Override
    public void recordNowButtonClicked() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.recordNowButtonClicked();
        }
    }

    @Override
    public void seasonalButtonClicked() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.seasonalButtonClicked();
        }
    }

    @Override
    public void fullscreenButtonClicked() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.fullscreenButtonClicked();
        }
    }

    @Override
    public void onCameraSirenClicked(SirenUiState siren) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.onCameraSirenClicked(siren);
        }
    }

    @Override
    public void cameraLightButtonClicked(CameraLightUiState light) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.cameraLightButtonClicked(light);
        }
    }

    @Override
    public void stateOfChargeButtonClicked() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.stateOfChargeButtonClicked();
        }
    }

    @Override
    public void enhanceButtonClicked(LiveVideoView liveVideoView) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.enhanceButtonClicked(liveVideoView);
        }
    }

    @Override
    public void fullDuplexButtonClicked() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.fullDuplexButtonClicked();
        }
    }

    @Override
    public boolean hasMicrophonePermission() {
        LiveVideoPresenter presenter = selectedPresenter();
        // False when the grid has no presenters, whatever the app's actual permission state.
        return presenter != null && presenter.hasMicrophonePermission();
    }

    @Override
    public void requestMicrophonePermissionWithRationale() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.requestMicrophonePermissionWithRationale();
        }
    }

    @Override
    public void microphonePermissionAllowed(boolean microphonePermissionAllowed) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.microphonePermissionAllowed(microphonePermissionAllowed);
        }
    }

    @Override
    public void onTalkButtonPushed(boolean isEngineeringMode) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.onTalkButtonPushed(isEngineeringMode);
        }
    }

    @Override
    public void pttButtonPushed(boolean keyPushed) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.pttButtonPushed(keyPushed);
        }
    }

    @Override
    public void speakerButtonClicked() {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.speakerButtonClicked();
        }
    }

    @Override
    public boolean viewSupportsTwoWayAudio() {
        LiveVideoPresenter presenter = selectedPresenter();
        // Reflects only the selected or first camera, not the grid as a whole.
        return presenter != null && presenter.viewSupportsTwoWayAudio();
    }

    @Override
    public void showExternalTalkButton(LiveVideoView viewToControlTalkbackButton, boolean viewContainsClickableImages, TwoWayAudioType twoWayAudioType) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.showExternalTalkButton(viewToControlTalkbackButton, viewContainsClickableImages, twoWayAudioType);
        }
    }

    @Override
    public void readTalkbackText(int stringResId, int numberOfCameras) {
        LiveVideoPresenter presenter = selectedPresenter();
        if (presenter != null) {
            presenter.readTalkbackText(stringResId, numberOfCameras);
        }
    }
}
