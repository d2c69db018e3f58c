/*
 * Drives one live-video page for the camera held in mLastCameraSelected, from binding and autoplay
 * through stream start, stream callbacks, hand-off to another page and teardown. startVideoStream
 * picks one of four persistent players (WebRTC, OESP, RTSP, MJPEG) as mCurrentStream and asks the
 * view for a matching video view. The view's surface-created callback then starts that protocol,
 * and the stream's listener callbacks post UI updates through mUiThreadHandler. Two atomic flags
 * (connecting, streaming), mHasShownCameraUi and the restart tuple are shared state that decide
 * autoplay, which overlay buttons show and which restart layout appears. registerActiveStream
 * persists the running player into a StreamHandoffHelper, and reinitIfHandingOffStream takes it
 * back and restarts with its source.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraListItemExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.FullDuplexActionEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamQualityRetrievalEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManagerHolder;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.TwoWayAudioAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.MultipleLiveVideoView;
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.FullDuplexStreamListener;
import com.lorvirio.alarmmobile.android.feature.video.live.model.MjpegStream;
import com.lorvirio.alarmmobile.android.feature.video.live.model.MjpegStreamListener;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistedStream;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentMjpegStreamPlayer;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentWebRTCStreamPlayer;
import com.lorvirio.alarmmobile.android.feature.video.live.model.RestartLayoutState;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState;
import com.lorvirio.alarmmobile.android.feature.video.live.siren.model.CameraSirenStatus;
import com.lorvirio.alarmmobile.android.feature.video.live.util.ForcedDelayStreamAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.live.util.FrameRequester;
import com.lorvirio.alarmmobile.android.feature.video.live.util.LocalMjpegStreamLogger;
import com.lorvirio.alarmmobile.android.feature.video.live.util.StreamAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.live.util.WebRTCSocketWrapperImpl;
import com.lorvirio.alarmmobile.android.feature.video.manager.IGoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.sdm.DeviceTrait;
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.EndFullDuplexRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.VideoStreamEndpoint;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.WebRTCStreamEndpoint;
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization;
import com.lorvirio.alarmmobile.android.fragment.StateOfChargeOverlayLogic;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.Debouncer;
import com.lorvirio.alarmmobile.android.util.DirectStreamRequester;
import com.lorvirio.alarmmobile.android.util.FloatTriplet;
import com.lorvirio.alarmmobile.android.util.VideoUtils;
import com.lorvirio.alarmmobile.android.util.collection.AdcMutableTuple;
import com.lorvirio.alarmmobile.android.videostreamer.GStreamerError;
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler;
import com.lorvirio.alarmmobile.android.videostreamer.PushToTalkListener;
import com.lorvirio.alarmmobile.android.videostreamer.RtspStreamProperties;
import com.lorvirio.alarmmobile.android.videostreamer.Stream;
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter;
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum;
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener;
import com.lorvirio.alarmmobile.android.videostreamer.StreamProxy;
import com.lorvirio.alarmmobile.android.videostreamer.StreamProxyVpnForcedDelay;
import com.lorvirio.alarmmobile.android.videostreamer.StreamProxyVpnForcedDelay2wa;
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource;
import com.lorvirio.alarmmobile.android.videostreamer.openeye.OpenEyeStreamProperties;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.ADCPeerConnectionClientImpl;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.NestPeerConnectionClientImpl;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.MessageHandler;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.SignalingServerClientImpl;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.SignalingServerParameters;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.ADCWebRTCStream;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCAudioParameters;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStream;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamFactory;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamListener;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamParameters;
import com.lorvirio.alarmmobile.android.view.AspectRatioViewDelegate;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilderImpl;
import com.lorvirio.alarmmobile.android.webservice.request.SetCameraResolutionRequest;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.MVPHandler;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.logging.AlarmLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.EglBase;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;

/**
 * Implements the stream, adapter, push-to-talk, WebRTC and main-thread-handler interfaces, so the
 * same instance is passed in every listener slot of each stream it builds and all player callbacks
 * arrive here.
 */
public class LiveVideoPresenterImpl implements LiveVideoPresenter, MjpegStreamListener, StreamListener, StreamAdapter, PushToTalkListener, MainThreadHandler, WebRTCStreamListener {

    /**
     * Model strings compared, exactly and case-sensitively, with the camera list item's model in
     * onStreamStabilityChanged; for these models the slow-connection message is never shown.
     * Set.of makes the set immutable.
     */
    private static Set<String> skybellModels = Set.of("ADC-VDB105",
            "ADC-VDB105x",
            "ADC-VDB107",
            "ADC-VDB107x",
            "SKYBELL-HD",
            "SKYBELLHD");

    /**
     * Cache pair of (MAC address, thumbnail URL) read by
     * getLiveFrameThumbnailUrlFromCacheOrCreate; the URL is replaced only when the selected
     * camera's MAC differs from the first element.
     */
    private final AdcMutableTuple<String, String> mMacThumbnailUrlPair = new AdcMutableTuple<>("", "");
    /**
     * Limits startVideoStream to launching the sign-in activity once; playVideoButtonClicked and
     * onGoogleSignInActivityFailure clear it so a later attempt can show it again.
     */
    private final AtomicBoolean wasGoogleSignInAlreadyShown = new AtomicBoolean(false);
    private final IGoogleSignInManager mGoogleSignInManager;
    protected final LiveVideoPresenterListener mLiveVideoPresenterListener;
    protected MVPHandler mUiThreadHandler;
    protected boolean mShouldPlaySoundByDefault;
    protected AlarmApplication mAlarmApplication;
    private LiveVideoView mLiveVideoView;
    /**
     * Set true by updateUiStreamConnecting and synchronously by autoplayVideoIfSupported, cleared
     * on connected, failure, ended or a microphone request; with the streaming flag it keeps
     * autoplay from starting a second stream.
     */
    private final AtomicBoolean mIsVideoStreamerConnecting;
    /**
     * True only after updateUiStreamConnected runs with an attached view; cleared by every ended,
     * failure, stop and connecting path and read when choosing which overlay buttons to hide or
     * show.
     */
    private final AtomicBoolean mIsVideoStreamerStreaming;
    /**
     * Makes the controls UI appear once per stream, whichever of the connected, progress or
     * first-frame callbacks arrives first; updateUiStreamEnded clears it for the next stream.
     */
    private boolean mHasShownCameraUi;
    /**
     * First element means show the loading spinner, second means show the restart button;
     * computeRestartLayoutState turns the pair into a RestartLayoutState, with the spinner taking
     * precedence.
     */
    private final AdcMutableTuple<Boolean, Boolean> mShowProgressBarAndRestartButton;
    /**
     * Recomputed each time the two-way audio UI is shown; it adds MUTE and BOTTOM_CONTAINER to the
     * shown controls and lets updateCameraControlsVisibility hide them again.
     */
    private boolean mHasSpeaker;
    private boolean mIsVideoSwiping;
    private boolean mIsVideoZooming;
    /**
     * Media session id from the generate and extend responses; talk-back and stop requests are
     * skipped while it is null or empty, and it travels with a persisted stream through the
     * hand-off helper.
     */
    private String mNestMediaSessionId;
    /**
     * Toggled by fullDuplexButtonClicked, set from the stream's microphone state when the two-way
     * UI is shown, and cleared by resetFullDuplexState.
     */
    private boolean mIsFullDuplexOn;
    /**
     * Cached result of hasRecordingDevice, refreshed on bind and on each control-visibility
     * update, which decides whether RECORDED is among the non-streaming controls.
     */
    private boolean supportsRecorded;
    /**
     * Last x offset, y offset and scale from the view's pinch or pan, stored only while enhanced
     * mode is off and sent with the next enhance request.
     */
    private final FloatTriplet mEnhancedModeParams;
    /**
     * Debouncing the camera schedules the overlay controls to hide after its delay; cancel keeps
     * them on screen.
     */
    private final Debouncer<CameraMemberModel> mControlVisibilityTimer;
    private final PersistentStreamPlayer mRtspStream;
    private final PersistentMjpegStreamPlayer mMjpegStream;
    private final PersistentWebRTCStreamPlayer mWebRTCStream;
    private final PersistentStreamPlayer mOespStream;
    /**
     * Points at one of the four players once startVideoStream picks a protocol; until then it is
     * the player passed to the constructor, and after an unknown stream type it keeps its previous
     * value.
     */
    protected PersistentStreamPlayer mCurrentStream;

    private final TwoWayAudioAnalyticsLogger mTwoWayAudioLogger;
    /**
     * Collapses rapid speaker taps into a single setSpeakerEnabled call with the last requested
     * value, after a delay of 100 given to the Debouncer.
     */
    private final Debouncer<Boolean> mSpeakerButtonDebouncer;
    protected CameraMemberModel mLastCameraSelected;
    /**
     * Null until a stream reports a ratio or a persisted stream restores one.
     */
    protected Float mAspectRatio = null;

    /**
     * Cameras whose WebRTC attempt failed in this presenter or, after reinitIfHandingOffStream, in
     * the hand-off helper; supportsWebRTC excludes them so startVideoStream falls through to
     * another protocol. Membership uses the model's equals and hashCode.
     */
    private HashSet<CameraMemberModel> mCamerasWithFailedWebRTC = new HashSet<>();

    /**
     * One shared instance so autoplayVideo can remove a pending start before posting a new one; it
     * restarts the camera selected when it runs, not when it was posted.
     */
    private final Runnable mStartAutomaticallyRunnable = new Runnable() {
        @Override
        public void run() {
            startVideoStream(mLastCameraSelected, null, true);
        }
    };
    /**
     * Set by updateStateOfChargeButton when the overlay logic returns an icon other than -1; gates
     * STATE_OF_CHARGE in every control list together with the permission check.
     */
    private boolean shouldShowStateOfChargeButton;

    /**
     * Creates fresh RTSP, WebRTC and OESP players and uses the passed player only as the initial
     * current stream.
     */
    public LiveVideoPresenterImpl(final LiveVideoPresenterListener liveVideoPresenterListener,
                                  final AlarmApplication alarmApplication,
                                  final IGoogleSignInManager googleSignInManager,
                                  boolean playSoundByDefault,
                                  final Debouncer<CameraMemberModel> controlVisibilityTimer,
                                  PersistentStreamPlayer persistentStreamPlayer) {
        this(liveVideoPresenterListener, alarmApplication, googleSignInManager, playSoundByDefault, controlVisibilityTimer, new PersistentStreamPlayer(), new PersistentWebRTCStreamPlayer(),
                new PersistentStreamPlayer(), persistentStreamPlayer);
    }

    /**
     * The MJPEG player is always created here rather than injected, while the other three players
     * and the initial current stream come from the caller.
     */
    public LiveVideoPresenterImpl(final LiveVideoPresenterListener liveVideoPresenterListener,
                                  final AlarmApplication alarmApplication,
                                  final IGoogleSignInManager googleSignInManager,
                                  boolean playSoundByDefault,
                                  final Debouncer<CameraMemberModel> controlVisibilityTimer,
                                  final PersistentStreamPlayer rtspStream,
                                  final PersistentWebRTCStreamPlayer webRTCStream,
                                  final PersistentStreamPlayer oespStream,
                                  final PersistentStreamPlayer persistentStreamPlayer) {

        mAlarmApplication = alarmApplication;
        mGoogleSignInManager = googleSignInManager;
        // The application doubles as the MVPHandler, so every post and postDelayed in this class
        // goes through it.
        mUiThreadHandler = alarmApplication;

        mLiveVideoPresenterListener = liveVideoPresenterListener;
        mIsVideoStreamerStreaming = new AtomicBoolean(false);
        mIsVideoStreamerConnecting = new AtomicBoolean(false);
        mShouldPlaySoundByDefault = playSoundByDefault;
        mShowProgressBarAndRestartButton = new AdcMutableTuple<>(false, true);
        mEnhancedModeParams = new FloatTriplet();
        mControlVisibilityTimer = controlVisibilityTimer;
        mRtspStream = rtspStream;
        mMjpegStream = new PersistentMjpegStreamPlayer();
        mWebRTCStream = webRTCStream;
        mOespStream = oespStream;
        mCurrentStream = persistentStreamPlayer;
        // The analytics label is fixed from the fullscreen state at construction and does not
        // follow later mode changes.
        mTwoWayAudioLogger = new TwoWayAudioAnalyticsLogger("Video", liveVideoPresenterListener.isFullscreen() ? "Two Way Audio" : "Dashboard");

        // Pages that auto-start on swipe begin in the loading state, so computeRestartLayoutState
        // returns Loading instead of NotStarted before the first stream.
        if (liveVideoPresenterListener.shouldAutoStartWhenSwiping()) {
            mShowProgressBarAndRestartButton.setFirstAndSecond(true, false);
        }

        // Only onDebounced acts; the scheduled callback is left empty so nothing happens between
        // the tap and the delayed call.
        mSpeakerButtonDebouncer = new Debouncer<>(mUiThreadHandler, new Debouncer.DebouncerListener<>() {
            @Override
            public void onDebounced(Boolean state) {
                setSpeakerEnabled(state);
            }

            @Override
            public void onDebounceValueScheduled(Boolean aBoolean) {
            }
        }, 100);
    }


    /**
     * Builds a new camera group from the last selected camera on each call and checks membership;
     * it is false when no camera is selected or the argument is null.
     */
    @Override
    public boolean isHandlingCamera(final CameraMemberModel cameraMemberModel) {
        return mLastCameraSelected != null
                && cameraMemberModel != null
                && getSelectedCameraGroup().contains(cameraMemberModel);
    }

    @Override
    public LiveVideoPresenterListener getLiveVideoPresenterListener() {
        return mLiveVideoPresenterListener;
    }

    @Override
    public AlarmApplication getAlarmApplication() {
        return mAlarmApplication;
    }

    /**
     * Shows the spinner and hides all overlay buttons only for a fresh attempt that is not already
     * loading and whose view is not in the stopped list. The tuple is then stored as (attempt, not
     * attempt), so true gives (true, false) and a later computeRestartLayoutState returns Loading.
     */
    @Override
    public void hasAttemptedToStream(final LiveVideoView view, final List<LiveVideoView> mViewsStopped, final boolean hasAttemptedToStream) {
        if (hasAttemptedToStream && !mShowProgressBarAndRestartButton.getFirst() && !mViewsStopped.contains(view)) {
            view.setRestartLayoutState(mLastCameraSelected, RestartLayoutState.Loading.INSTANCE);
            view.hideCameraOverlayControls(getAllOverlayControlsForHiding());
        }
        view.updateCameraNameOverlay(mLiveVideoPresenterListener.shouldDisplayCameraNameOverlay(), mLastCameraSelected.getCameraDescription());
        mShowProgressBarAndRestartButton.setFirstAndSecond(hasAttemptedToStream, !hasAttemptedToStream);
    }

    @Override
    public void detachSurfaceView(final LiveVideoView view) {
        // Disconnect the stream from the surface.
        stopVideoPage(view);
    }

    /**
     * Full-duplex state is reset before the page stops, so resetFullDuplexState checks the current
     * player's full-duplex flag before that player is stopped.
     */
    @Override
    public void onPause() {

        final LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        resetFullDuplexState();
        stopVideoPage(view);
    }

    @Override
    public void onViewDetachedFromWindow() {
        final LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        stopVideoPage(view);
    }

    /**
     * The view stops its page first, then every player is stopped and an ended UI without restart
     * text is posted.
     */
    private void stopVideoPage(final LiveVideoView view) {
        view.stopVideoPage(mLastCameraSelected);
        resetStream();
        updateUiStreamEnded(false);
    }

    @Override
    public void showNoStreamingPermissionsText(final LiveVideoView view) {
        view.showNoStreamingPermissionsText(mLastCameraSelected);
    }

    @Override
    public void showRetryButton(final LiveVideoView view) {
        updateUiStreamEndedNoLoadingIcon();
    }

    /**
     * The view is cleared before resetStream, so the posted ended update still clears the flags
     * but returns before touching any view.
     */
    @Override
    public void onDestroy() {
        mLiveVideoView = null;

        resetStream();
    }

    protected boolean isSingleViewMode() {
        return mLiveVideoPresenterListener.isSingleViewMode();
    }

    /**
     * The capability checks below read mLastCameraSelected and return false when no camera is
     * selected instead of failing.
     */
    private boolean isCameraNotNullAndSingleViewMode() {
        return getSelectedCamera() != null && isSingleViewMode();
    }

    private boolean isCameraNotNull() {
        return getSelectedCamera() != null;
    }

    private boolean supportsTwoWayAudio() {
        return isCameraNotNull() && getSelectedCamera().supportsTwoWayAudio();
    }

    private boolean supportsFullDuplex() {
        return isCameraNotNull() && getSelectedCamera().supportsFullDuplex();
    }

    private boolean supportsUpstreamAudio() {
        return isCameraNotNull() && getSelectedCamera().supportsUpstreamAudio();
    }

    private boolean supportsDownstreamAudio() {
        return isCameraNotNull() && getSelectedCamera().supportsDownStreamAudio();
    }

    private boolean isNestCamera() {
        return mLastCameraSelected != null && mLastCameraSelected.isNestCamera();
    }

    /**
     * A camera in the failed-WebRTC set reports no WebRTC support, which moves startVideoStream
     * and getStreamProtocol to another protocol.
     */
    private boolean supportsWebRTC() {
        return mLastCameraSelected != null && mLastCameraSelected.supportsWebRTC() && !mCamerasWithFailedWebRTC.contains(mLastCameraSelected);
    }

    private boolean shouldUseOESP() {
        return mLastCameraSelected != null && mLastCameraSelected.shouldUseOESP();
    }

    private boolean shouldDisplayTimestamp() {
        return mLastCameraSelected != null && mLastCameraSelected.shouldDisplayTimestamp();
    }

    /**
     * Record-now, pan-tilt and recording-device support count only in single-view mode, so grid
     * cells never offer these buttons.
     */
    private boolean supportsRecordNow() {
        return isCameraNotNullAndSingleViewMode() && getSelectedCamera().getSupportsRecordNow();
    }

    private boolean supportsPanTilt() {
        return isCameraNotNullAndSingleViewMode() && getSelectedCamera().getSupportsPanTilt();
    }

    private boolean hasSvrToSdPermission() {
        return mLiveVideoPresenterListener.hasSvrToSdPermission();
    }
    private boolean hasStateOfChargePermission() {
        return mLiveVideoPresenterListener.hasStateOfChargePermission();
    }

    /**
     * A recording device counts only when the listener also grants the SVR-to-SD permission.
     */
    private boolean hasRecordingDevice() {
        return isCameraNotNullAndSingleViewMode() && getSelectedCamera().hasRecordingDevice() && hasSvrToSdPermission();
    }

    private boolean hasCameraSirenPermission() {
        return mLiveVideoPresenterListener.hasCameraSirenPermission();
    }

    private boolean supportsEnhancedMode() {
        return getSelectedCamera() != null && isSingleViewMode() && getSelectedCamera().supportsEnhancedMode();
    }

    /**
     * The camera light is offered only in single-view fullscreen and only for cameras that support
     * it.
     */
    private boolean supportsCameraLight() {
        return isCameraNotNullAndSingleViewMode() && mLiveVideoPresenterListener.isFullscreen() && getSelectedCamera().supportsCameraLight();
    }

    /**
     * Only prepares playback: it chooses the player, optionally seeds it with a persisted source,
     * and asks the view to build a video view. Streaming actually starts when the view reports
     * that protocol's surface as created.
     */
    protected void startVideoStream(@NonNull final CameraMemberModel cameraMemberModel, @Nullable final StreamSource persistedStream, boolean doMicrophoneAccessCheck) {
        final LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        if (!hasStreamingPermission()) {
            view.showNoStreamingPermissionsText(cameraMemberModel);
            return;
        }

        // Stored before the sign-in check, so onGoogleSignInActivitySuccess can restart the same
        // camera after sign-in.
        mLastCameraSelected = cameraMemberModel;

        // An unsigned camera for which isNestCamera is true stops here; the first time it launches
        // the sign-in activity and later calls return silently until the flag is cleared.
        if (getSelectedCamera().isNestCamera() && !mGoogleSignInManager.isSignedIntoGoogleAccount()) {
            if (wasGoogleSignInAlreadyShown.get()) {
                return;
            }
            wasGoogleSignInAlreadyShown.set(true);
            mLiveVideoPresenterListener.startGoogleSignInActivity(getSelectedCamera());
            return;
        }

        // The order decides the protocol: WebRTC, then OESP, then RTSP, then MJPEG. A non-null
        // persisted source goes into the chosen player so its surface callback takes the hand-off
        // branch instead of opening a new connection.
        if (supportsWebRTC()) {
            if (persistedStream != null) {
                mWebRTCStream.init(persistedStream);
            }
            mCurrentStream = mWebRTCStream;
            // When this returns true the video view is not created; every caller in this class
            // passes true, which never triggers the request.
            if (requestMicrophonePermissionIfSupported(doMicrophoneAccessCheck)) return;
        } else if (shouldUseOESP()) {
            if (persistedStream != null) {
                mOespStream.init(persistedStream);
            }
            mCurrentStream = mOespStream;
        } else if (cameraMemberModel.supportsRtspStreaming()) {
            if (persistedStream != null) {
                mRtspStream.init(persistedStream);
            }
            mCurrentStream = mRtspStream;
            if (requestMicrophonePermissionIfSupported(doMicrophoneAccessCheck)) return;
        } else if (cameraMemberModel.supportsMJpegStreaming()) {
            if (persistedStream != null) {
                mMjpegStream.init(persistedStream);
            }
            mCurrentStream = mMjpegStream;
        } else {
            BaseLogger.w("Attempted to start unknown stream type started");
        }

        // Doorbell feeds are cropped only in grid mode with more than one camera; a single camera
        // or single-view mode uses FIT_CENTER.
        final AspectRatioViewDelegate.ScaleType scaleType;
        if (!isSingleViewMode()
                && view.getNumberOfCamerasInGrid() > 1
                && getSelectedCamera().getCameraListItem().isDoorbellCamera()) {
            // Crop doorbell camera feed to full size container
            scaleType = AspectRatioViewDelegate.ScaleType.CENTER_CROP;
        } else {
            scaleType = AspectRatioViewDelegate.ScaleType.FIT_CENTER;
        }

        view.createVideoView(mLastCameraSelected, getStreamProtocol(), supportsEnhancedMode());
        view.setScaleType(cameraMemberModel, scaleType);
    }

    /**
     * A WEBRTC camera reports RTSP only when it supports RTSP and its WebRTC attempt failed; for
     * example, a failed WEBRTC camera without RTSP still reports WEBRTC.
     */
    private StreamProtocolEnum getStreamProtocol() {
        var streamProtocol = mLastCameraSelected.getStreamProtocol();
        if (streamProtocol == StreamProtocolEnum.WEBRTC && mLastCameraSelected.supportsRtspStreaming()) {
            if (mCamerasWithFailedWebRTC.contains(mLastCameraSelected)) {
                streamProtocol = StreamProtocolEnum.RTSP;
            }
        }
        return streamProtocol;
    }

    /**
     * Returns true after clearing the connecting flag and asking for the microphone permission,
     * but only when no access check was requested and the camera has two-way or full-duplex audio.
     */
    private boolean requestMicrophonePermissionIfSupported(boolean doMicrophoneAccessCheck) {
        if (!doMicrophoneAccessCheck && (supportsTwoWayAudio() || supportsFullDuplex())) {
            setVideoStreamerConnecting(false);
            requestMicPermission();
            return true;
        }
        return false;
    }

    /**
     * The current player is stopped first because it may be the constructor-supplied player, which
     * none of the four player stops reach; stopMjpegStream also clears both flags synchronously.
     */
    private void resetStream() {
        mCurrentStream.stop();
        stopMjpegStream();
        mRtspStream.stop();
        mWebRTCStream.stop();
        mOespStream.stop();
        updateUiStreamEnded(false);
    }

    /**
     * A player still streaming from a hand-off is adopted in place: it is re-bound to this
     * presenter and reported as connected with controls shown, and no new requester is built.
     */
    private void startMJpegStream() {
        BaseLogger.d("startMjpegStream");

        if (mMjpegStream.isStreamingDuringHandoff()) {
            BaseLogger.pd("mjpeg stream handoff succeeded " + mLastCameraSelected);
            mMjpegStream.setIsBeingHandedOff(false);
            mMjpegStream.bindListener(this);
            onStateConnected(mMjpegStream.getConnectionType());
            updateUiStreamConnected(null, true);
            return;
        }

        BaseLogger.pd("initializing mjpeg stream " + mLastCameraSelected);

        // The forced resolution comes from the listener's auto-mode choice and is passed to the
        // requester together with the session's resolution list.
        final DirectStreamResolutionEnum forcedResolution = mLiveVideoPresenterListener.determineResolutionForAutoMode();
        final MjpegStream frameRequester = createVideoStreamer(mAlarmApplication.getSelectedCustomerId(), mLastCameraSelected, forcedResolution);
        mMjpegStream.init(frameRequester);
        mMjpegStream.play();
    }

    /**
     * Builds a DirectStreamRequester with an UNKNOWN starting resolution when direct-streaming
     * permission is granted, and otherwise a FrameRequester; this presenter is the frame listener
     * in both cases.
     */
    @NonNull
    private MjpegStream createVideoStreamer(final int customerId, final CameraMemberModel cameraModel, final DirectStreamResolutionEnum forcedResolution) {
        if (hasDirectStreamingPermissions()) {
            final String videoResolutions = mAlarmApplication.getSessionInfoAdapter().getVideoResolutions();
            return new DirectStreamRequester(mAlarmApplication, this, new LocalMjpegStreamLogger(), customerId, cameraModel, DirectStreamResolutionEnum.UNKNOWN, videoResolutions, forcedResolution);
        }

        return new FrameRequester(mAlarmApplication, this, cameraModel, customerId);
    }

    @Override
    public void retryClicked(@NonNull final CameraMemberModel cameraMemberModel, int cameraMemberViewHolderPosition) {
        playVideoButtonClicked(cameraMemberModel, cameraMemberViewHolderPosition);
    }

    /**
     * Always returns the MJPEG player's queue; the camera argument is not consulted.
     */
    @Override
    public BlockingQueue<Bitmap> getVideoFrameStream(@NonNull final CameraMemberModel cameraMemberModel) {
        return mMjpegStream.getVideoFrameStream();
    }

    /**
     * Touches go to the player only for cameras with pan-tilt and centering while a stream is
     * running.
     */
    @Override
    public boolean isLivePlayerTouchEventRelevant(final CameraMemberModel cameraMemberModel) {
        return cameraSupportsPantTiltAndCenter() && isVideoStreamerStreaming();
    }

    private boolean cameraSupportsPantTiltAndCenter() {
        return mLastCameraSelected != null && supportsPanTilt() && mLastCameraSelected.getSupportsCenterCamera();
    }

    /**
     * An explicit play resets the sign-in guard so the sign-in activity can be offered again.
     */
    @Override
    public void playVideoButtonClicked(@NonNull final CameraMemberModel cameraMemberModel, int cameraMemberViewHolderPosition) {
        wasGoogleSignInAlreadyShown.set(false);
        playVideoButtonClicked(cameraMemberViewHolderPosition);
    }

    /**
     * Starts mLastCameraSelected rather than a passed camera; position -1 comes from
     * restartStream. Grid mode then announces the camera for accessibility.
     */
    public void playVideoButtonClicked(int cameraMemberViewHolderPosition) {
        BaseLogger.d("playVideoButtonClicked");
        if (getView() == null || mLastCameraSelected == null) {
            return;
        }

        mLiveVideoPresenterListener.playButtonClicked(mLastCameraSelected, cameraMemberViewHolderPosition);
        startVideoStream(mLastCameraSelected, null, true);

        if (!isSingleViewMode()) {
            getView().talkbackAnnounceCamera(mLastCameraSelected);
        }
    }

    @Override
    public void recordedButtonClicked() {
        if (hasStreamingPermission()) {
            mLiveVideoPresenterListener.startVideoModalActivity(mLastCameraSelected.getDeviceId());
        } else {
            mLiveVideoPresenterListener.showErrorMessage(R.string.streaming_insufficient_permissions);
        }
    }

    /**
     * Needs cached doorbell-camera and trouble-item responses; a missing response becomes an empty
     * list and nothing is shown, and the sheet opens only when the overlay logic matches this
     * device id.
     */
    @Override
    public void stateOfChargeButtonClicked() {
        //read cached responses from apps
        GetDoorbellCameraListResponse response = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse.class);
        GetCurrentStatusNewResponse getCurrentStatusNewResponse = mAlarmApplication.getCachedResponse(GetCurrentStatusNewResponse.class);

        List doorbellCameras = response != null ? response.getDoorbellCameraList() : Collections.emptyList();
        List troubleItems = getCurrentStatusNewResponse != null ? getCurrentStatusNewResponse.getTroubleItems() : Collections.emptyList();

        if(!doorbellCameras.isEmpty() && !troubleItems.isEmpty()){
            StateOfChargeOverlayLogic stateOfChargeOverlayLogic = new StateOfChargeOverlayLogic(troubleItems, doorbellCameras);

            //if we have this widget's device ID in both trouble and doorbellCameras,
            TroubleItemActionSheetItem troubleItemActionSheetItem = stateOfChargeOverlayLogic.getTroubleItemActionSheetItem(mLastCameraSelected.getDeviceId());
            if (troubleItemActionSheetItem != null) {
                //we got the exact trouble item match we need to fire the bottom sheet.
                mLiveVideoPresenterListener.showTroubleItemActionSheet(troubleItemActionSheetItem, mLastCameraSelected.getDeviceId());
            }
        }
    }

     /**
      * When the listener autoplays, nothing is started here; otherwise the last selected camera
      * restarts, not the camera passed in.
      */
     @Override
     public void onGoogleSignInActivitySuccess(CameraMemberModel cameraMemberModel) {
        if (mLiveVideoPresenterListener.shouldAutoplayVideo()) {
            return;
        }
        startVideoStream(mLastCameraSelected, null, true);
     }

     @Override
     public void onGoogleSignInActivityFailure(CameraMemberModel cameraMemberModel) {
        wasGoogleSignInAlreadyShown.set(false);
     }

     /**
      * ONLINE with unableToConnect ends the stream with restart text. Any other pair goes to
      * updateUiStreamFailure, which shows not-enabled for ONLINE and unable-to-connect for every
      * other status.
      */
     @Override
     public void onNestConnectivityStatusResponse(CameraMemberModel cameraMemberModel, DeviceTrait.ConnectivityStatusEnum status, boolean unableToConnect) {
         if (status == DeviceTrait.ConnectivityStatusEnum.ONLINE && unableToConnect) {
            updateUiStreamEndedNoLoadingIcon();
         } else {
            updateUiStreamFailure(status);
        }
     }

     /**
      * The session id is stored before the answer is applied, so later talk-back and stop requests
      * can use it.
      */
     @Override
     public void onGenerateWebRTCStreamResponse(CameraMemberModel cameraMemberModel, String answerSdp, String mediaSessionId) {
        mNestMediaSessionId = mediaSessionId;
        mWebRTCStream.setSDPAnswer(new SessionDescription(SessionDescription.Type.ANSWER, answerSdp));
     }

     @Override
     public void onExtendWebRTCStreamResponse(CameraMemberModel cameraMemberModel, String mediaSessionId) {
        mNestMediaSessionId = mediaSessionId;
     }

     /**
      * Runs on the UI thread. A 403 ends the stream; an error before streaming starts a
      * connectivity check and clears unable-to-connect so that response decides the UI; an error
      * mid-stream shows a toast and ends the stream. The WebRTC player is stopped in every case.
      */
     @Override
     public void onNestErrorReceived(CameraMemberModel cameraMemberModel, int errorCode) {
         post(() -> {
             if (mWebRTCStream == null) {
                 return;
             }
             if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                 updateUiStreamEndedNoLoadingIcon();
             } else if (!mWebRTCStream.isStreaming()){
                 doNestConnectivityStatusRequest();
                 mLastCameraSelected.setUnableToConnect(false);
             } else {
                 mLiveVideoPresenterListener.showRequestErrorToast();
                 updateUiStreamEndedNoLoadingIcon();
             }

             mWebRTCStream.stop();
         });
     }

     @Override
     public void onNestNoConnection(CameraMemberModel cameraMemberModel) {
         post(() -> {
             BaseLogger.d("onNestNoConnection");
             if (mWebRTCStream == null) {
                 return;
             }

             updateUiStreamEndedNoLoadingIcon();
             mWebRTCStream.stop();
         });
     }

     /**
      * Each surface-created callback starts its protocol, and each surface-destroyed callback
      * stops only that protocol's player and posts an ended UI without restart text.
      */
     @Override
     public void mjpegSurfaceCreated(final CameraMemberModel cameraMemberModel) {
        BaseLogger.d("Presenter: mjpeg surface created");
        startMJpegStream();
    }

    @Override
    public void mjpegSurfaceDestroyed(final CameraMemberModel cameraMemberModel) {
        BaseLogger.d("Presenter: mjpeg surface destroyed");

        stopMjpegStream();
        updateUiStreamEnded(false);
    }

    @Override
    public void rtspSurfaceCreated(final CameraMemberModel cameraMemberModel) {
        BaseLogger.d("Presenter: rtsp surface created");
        playRtspStream();
    }

    @Override
    public void onWebRTCSurfaceDestroyed(final CameraMemberModel cameraMemberModel) {
        BaseLogger.d("Presenter: webrtc surface destroyed");
        mWebRTCStream.stop();
        updateUiStreamEnded(false);
    }

    @Override
    public void onWebRTCSurfaceCreated(final CameraMemberModel cameraMemberModel) {
        playWebRTCStream();
    }

    @Override
    public void oespSurfaceCreated(final CameraMemberModel cameraMemberModel) {
        initOespStream(cameraMemberModel);
    }

    @Override
    public void oespSurfaceDestroyed(final CameraMemberModel cameraMemberModel) {
        mOespStream.stop();
        updateUiStreamEnded(false);
    }

    /**
     * Shows controls on the first WebRTC frame unless the speaker is already on; in both cases the
     * flag is set, so a later progress callback does not show them.
     */
    @Override
    public void onWebRTCSurfaceFirstFrameRendered(CameraMemberModel cameraMemberModel) {
        if (!mHasShownCameraUi) {
            mHasShownCameraUi = true;
            if (!mWebRTCStream.isSpeakerEnabled()) {
                showCameraControlsUi(false);
            }
        }
    }

    /**
     * A handed-off WebRTC stream is reused. Otherwise a camera for which isNestCamera is true
     * builds a stream at once, and any other camera first requests signaling details, which arrive
     * in startStreamFromLiveVideoStreamResponse.
     */
    private void playWebRTCStream() {
        if ((mWebRTCStream != null) && mWebRTCStream.isStreamingDuringHandoff()) {
            handleWebRTCStreamHandoff();
        } else {
            if (getSelectedCamera().isNestCamera()) {
                initAndPlayWebRTCStream(null);
            } else {
                mLiveVideoPresenterListener.sendGetLiveVideoStreamRequest(getSelectedCamera().getDeviceId(), LiveVideoDeviceEnum.WEB_RTC);
            }
        }
    }

    /**
     * Re-binds the handed-off stream's listeners and video sink to this presenter and the new
     * view, then reports it connected with controls.
     */
    private void handleWebRTCStreamHandoff() {
        mWebRTCStream.handOffStream(this, this, this);
        mWebRTCStream.setWebRTCStreamListener(this);
        mWebRTCStream.setMainThreadHandler(this);
        mWebRTCStream.setVideoSink(getWebRTCVideoSink());
        updateUiStreamConnected(mWebRTCStream.getStreamType(), true);
    }

    /**
     * Needs the view's EglBase; without one the UI shows unable-to-connect. Signaling parameters
     * choose the stream: with them the signaling-client stream is built; without them the
     * peer-only stream sends its offer through onSDPOffer and gets the answer in
     * onGenerateWebRTCStreamResponse.
     */
    private void initAndPlayWebRTCStream(SignalingServerParameters signalingParameters) {
        BaseLogger.pd(String.format("initAndPlayWebRTCStream for Identifier: %s", getSelectedCamera().toIdentifier()));
        onStateConnecting();
        EglBase eglBase = getWebRTCSurfaceRenderer();
        if (eglBase == null) {
            BaseLogger.e("EglBase is null in initAndPlayWebRTCStream");
            updateUiStreamFailure(DeviceTrait.ConnectivityStatusEnum.OFFLINE);
            return;
        }

        WebRTCStream webRTCStream;
        WebRTCStreamListener webRTCStreamListener = this;
        // Audio direction flags come from the selected camera's capabilities and decide which
        // tracks the stream negotiates.
        WebRTCAudioParameters audioParameters = new WebRTCAudioParameters(supportsDownstreamAudio(),
                supportsUpstreamAudio(),
                supportsFullDuplex(),
                true);
        WebRTCStreamParameters streamParameters = new WebRTCStreamParameters(
                webRTCStreamListener,
                this,
                this,
                getWebRTCVideoSink(),
                eglBase,
                this,
                mAlarmApplication.getContext(),
                audioParameters,
                getSelectedCamera().toIdentifier());

        if (signalingParameters != null) {
            WebRTCSocketWrapperImpl socketWrapper = new WebRTCSocketWrapperImpl();
            MessageHandler handler = new MessageHandler();
            SignalingServerClientImpl signalingServerClient = new SignalingServerClientImpl(socketWrapper, handler, signalingParameters);

            webRTCStream = WebRTCStreamFactory.INSTANCE.createADCWebRTCStream(streamParameters, new ADCPeerConnectionClientImpl(), signalingServerClient);
        } else {
            webRTCStream = WebRTCStreamFactory.INSTANCE.createNestWebRTCStream(streamParameters, new NestPeerConnectionClientImpl());
        }

        mWebRTCStream.init(webRTCStream);
        mWebRTCStream.play();
    }

    @Override
    public void rtspSurfaceDestroyed(final CameraMemberModel cameraMemberModel) {
        BaseLogger.d("Presenter: rtsp surface destroyed");

        mRtspStream.stop();
        updateUiStreamEnded(false);
    }

    /**
     * Doorbell surfaces are not handled by this presenter; these callbacks only log.
     */
    @Override
    public void doorbellSynchronousSurfaceCreated(final CameraMemberModel cameraMemberModel) {
        BaseLogger.w("Presenter: doorbellSynchronousSurfaceCreated called not on doorbell");
    }

    @Override
    public void doorbellSynchronousSurfaceDestroyed(final CameraMemberModel cameraMemberModel) {
        BaseLogger.w("Presenter: doorbellSynchronousSurfaceDestroyed called not on doorbell");
    }

    /**
     * Null when the view is detached; callers pass the null on to the stream parameters.
     */
    @Nullable
    private VideoSink getWebRTCVideoSink() {
        LiveVideoView view = getView();
        if (view == null) {
            BaseLogger.e("LiveVideoView is null for getWebRTCVideoSink");
            return null;
        }

        return view.getWebRTCVideoSink(getSelectedCamera());
    }

    private EglBase getWebRTCSurfaceRenderer() {
        LiveVideoView view = getView();
        if (view == null) {
            BaseLogger.e("LiveVideoView is null for getWebRTCSurfaceRenderer");
            return null;
        }

        return view.getWebRTCSurfaceRenderer(getSelectedCamera());
    }

    /**
     * An expired session token stops the start only if the listener has not yet refreshed tokens;
     * after a refresh the stream starts even with an expired token. A resolution request goes out
     * first when the camera needs one.
     */
    private void playRtspStream() {
        CameraListItem cameraItem = getSelectedCamera().getCameraListItem();
        boolean isTokenValid = VideoUtils.INSTANCE.isTokenValid(cameraItem.getCameraSessionTokenExpirationTimeUtc());

        if (!isTokenValid && !mLiveVideoPresenterListener.hasRefreshedCameraSessionTokens()) {
            mLiveVideoPresenterListener.onTokenExpired();
            return;
        }

        SetCameraResolutionRequest resolutionRequest = CameraListItemExtensionsKt
                .getRtspResolutionRequestForCamera(
                        cameraItem,
                        mAlarmApplication.getContext(),
                        mAlarmApplication.getSelectedCustomerId(),
                        mAlarmApplication.getSessionInfoAdapter().getVideoResolutions());

        if (resolutionRequest != null) {
            mLiveVideoPresenterListener.doCameraResolutionRequest(resolutionRequest);
        }

        initAndPlayRtspStream();
    }

    /**
     * A handed-off OESP stream is adopted with no push-to-talk listener. Otherwise valid cached
     * properties start the stream at once, and missing ones are requested; that response comes
     * back through startStreamFromOpenEyeStreamPropertiesResponse.
     */
    private void initOespStream(CameraMemberModel cameraMemberModel) {
        if (mOespStream.isStreamingDuringHandoff()) {
            BaseLogger.pd("stream handoff succeeded " + mLastCameraSelected);
            mOespStream.handOffStream(this, this, null);
            updateUiStreamConnected(mOespStream.getStreamType(), true);
            return;
        }

        onStateConnecting();

        if (mLiveVideoPresenterListener.isOESPValidForCamera(cameraMemberModel)) {
            startStreamFromOpenEyeStreamPropertiesResponse(cameraMemberModel,
                    mLiveVideoPresenterListener.getOpenEyeStreamProperties(cameraMemberModel));
        } else {
            mLiveVideoPresenterListener.doGetOpenEyeStreamPropertiesRequest(
                    cameraMemberModel.getMacAddress(),
                    cameraMemberModel.getDeviceId()
            );
        }
    }

    /**
     * A null response returns silently, which leaves the UI in its connecting state; an
     * incompatible-resolution result shows its own message and builds no stream.
     */
    @Override
    public void startStreamFromOpenEyeStreamPropertiesResponse(CameraMemberModel cameraMemberModel, GetOpenEyeStreamPropertiesResponse response) {
        if (response == null) {
            return;
        }
        if (response.getOespStreamEndpoint().getStreamQualityRetrievalResult() == StreamQualityRetrievalEnum.ERROR_INCOMPATIBLE_DEVICE_RESOLUTION) {
            updateUiIncompatibleDeviceResolution();
        } else {
            OpenEyeStreamProperties oespProperties = response.toOpenEyeStreamProperties(cameraMemberModel.getCameraListItem());

            Stream oespStream = StreamProxyVpnForcedDelay.createDirectStreamVpnForcedDelay(mAlarmApplication.getContext(),
                    oespProperties,
                    this,
                    this,
                    this,
                    new ForcedDelayStreamAnalyticsLogger());

            mOespStream.init(oespStream);
            mOespStream.play();
        }
    }

    /**
     * A handed-off RTSP stream gets this presenter as push-to-talk listener only while two-way
     * audio is in use.
     */
    private void initAndPlayRtspStream() {
        BaseLogger.d("initAndPlayRtspStream");

        if (mRtspStream.isStreamingDuringHandoff()) {
            BaseLogger.pd("stream handoff succeeded " + mLastCameraSelected);
            final boolean usingTwoWayAudio = usingTwoWayAudio();
            mRtspStream.handOffStream(this, this, usingTwoWayAudio ? this : null);
            updateUiStreamConnected(mRtspStream.getStreamType(), true);
            return;
        }

        BaseLogger.pd("initializing stream " + mLastCameraSelected);

        boolean isMicrophoneActive = supportsFullDuplex() || supportsTwoWayAudio();

        onStateConnecting();
        Stream stream;
        // Two-way or full-duplex cameras use the forced-delay two-way proxy with the stored
        // upstream speaker volume, since isMicrophoneActive is true inside this branch; other
        // cameras use a plain direct stream.
        if (supportsTwoWayAudio() || supportsFullDuplex()) {
            float speakerVolume = isMicrophoneActive ?
                    LocalCameraSettingsManagerHolder.INSTANCE.getLocalCameraSettingsManager()
                            .getUpstreamCameraSpeakerVolume(mAlarmApplication.getSelectedCustomerId(), getSelectedCamera().getCameraListItem()) : 0;

            RtspStreamProperties properties = getSelectedCamera().toStreamProperties2wa(speakerVolume, isMicrophoneActive, true);
            stream = StreamProxyVpnForcedDelay2wa.createDirectStreamVpnForcedDelay2wa(mAlarmApplication.getContext(),
                    properties,
                    this,
                    this,
                    this,
                    this,
                    new ForcedDelayStreamAnalyticsLogger());
            mRtspStream.init(stream);
        } else {
            stream = StreamProxy.createDirectStream(mAlarmApplication.getContext(),
                    getSelectedCamera().toStreamProperties(),
                    this,
                    this,
                    new StreamAnalyticsLogger());
            mRtspStream.init(stream);
        }
        mRtspStream.play();
    }

    /**
     * Does nothing while the view is detached; the request code comes from the view.
     */
    protected void requestMicPermission() {
        final LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        mLiveVideoPresenterListener.requestRecordAudioPermission(view, view.getTwoWayAudioMicPermissionCode());
    }


    /**
     * Clears both flags synchronously, unlike the posted UI updates.
     */
    private void stopMjpegStream() {
        mMjpegStream.stop();
        setVideoStreamerStreaming(false);
        setVideoStreamerConnecting(false);
    }

    private void doNestConnectivityStatusRequest() {
        if (getSelectedCamera() == null) {
            BaseLogger.e("Invalid state in doNestConnectivityStatusRequest, camera is null");
            return;
        }

        mLiveVideoPresenterListener.doNestConnectivityStatusRequest(getSelectedCamera());
    }

    /**
     * Needs both a camera and a session id; without either it only logs.
     */
    private void doStopWebRTCStreamRequest() {
        if (getSelectedCamera() == null || StringUtils.isNullOrEmpty(mNestMediaSessionId)) {
            BaseLogger.pe(String.format("Invalid state in doStopWebRTCStreamRequest, camera: %s, mediaSessionId: %s", getSelectedCamera(), mNestMediaSessionId));
            return;
        }

        mLiveVideoPresenterListener.doStopWebRTCStreamRequest(getSelectedCamera(), mNestMediaSessionId);
    }

    private boolean isVideoStreamerStreaming() {
        return mIsVideoStreamerStreaming.get();
    }

    private void setVideoStreamerStreaming(boolean isStreaming) {
        mIsVideoStreamerStreaming.set(isStreaming);
    }

    private boolean isVideoStreamerConnecting() {
        return mIsVideoStreamerConnecting.get();
    }

    private void setVideoStreamerConnecting(boolean streamerConnecting) {
        mIsVideoStreamerConnecting.set(streamerConnecting);
    }

    /**
     * Runs only when the page is hidden: it detaches the surface, restores preview images unless
     * the camera is marked unable to connect, hides every overlay button, lets the screen sleep
     * and hides the two-way audio UI, which also unregisters audio focus.
     */
    @Override
    public void onFragmentVisibilityChanged(boolean isFragmentVisible) {
        if (!isFragmentVisible) {
            final LiveVideoView view = getView();
            final MultipleLiveVideoView multipleLiveVideoView = mLiveVideoPresenterListener.getMultipleLiveVideoView();
            if (view == null || mLastCameraSelected == null || multipleLiveVideoView == null) {
                return;
            }

            view.detachSurfaceView();
            if (!mLastCameraSelected.isUnableToConnect()) {
                view.showCameraDefaultPreviewImage(mLastCameraSelected, null);
                if (shouldDownloadPreviewImage()) {
                    view.showCameraPreviewImage(mLastCameraSelected, new UrlBuilderImpl().getLiveVideoFrameUrl(getLiveFrameThumbnailUrlFromCacheOrCreate()), multipleLiveVideoView);
                }
            }
            view.hideCameraOverlayControls(getAllOverlayControlsForHiding());
            mLiveVideoPresenterListener.keepScreenOn(false);
            showTwoWayAudioUiIfSupported(view, false, false);
        }
    }

    /**
     * Preview images are downloaded only with connectivity and a thumbnail URL on the camera.
     */
    private boolean shouldDownloadPreviewImage() {
        return mLiveVideoPresenterListener.hasConnectivity() && mLastCameraSelected.hasLiveVideoFrameThumbnailUrl();
    }

    @Override
    public void onStateConnecting() {
        updateUiStreamConnecting();
    }

    /**
     * The auto-hide timer starts only when the camera spinner is closed and the accessibility
     * reader is off, so screen-reader users keep the controls.
     */
    private void showControlsForCamera() {
        mLiveVideoPresenterListener.keepScreenOn(true);

        MultipleLiveVideoView multipleLiveVideoView = mLiveVideoPresenterListener.getMultipleLiveVideoView();
        if (multipleLiveVideoView != null && !multipleLiveVideoView.getSpinnerIsOpenState() && !getAlarmApplication().isTalkbackEnabled()) {
            mControlVisibilityTimer.debounce(mLastCameraSelected);
        }

        checkAndShowSiren();

        showCameraLightButton();
    }


    /**
     * Posted because this callback can arrive off the UI thread; it is skipped when the view has
     * detached by then.
     */
    @Override
    public void onStateConnected(final String connectionType) {
        mUiThreadHandler.post(() -> {
            final LiveVideoView view = getView();
            if (view == null) {
                return;
            }

            view.showStreamType(mLastCameraSelected, connectionType, true);
        });
    }

    @Override
    public void onStateCantConnect() {
        updateUiStreamFailure(DeviceTrait.ConnectivityStatusEnum.OFFLINE);
    }

    @Override
    public void onStateStreamEnded() {
        updateUiStreamEndedNoLoadingIcon();
    }

    /**
     * Setting the tuple to (false, true) makes a later computeRestartLayoutState return
     * NotStarted, while the ended update shows Stopped because restart text is requested.
     */
    protected void updateUiStreamEndedNoLoadingIcon() {
        mUiThreadHandler.post(() -> mShowProgressBarAndRestartButton.setFirstAndSecond(false, true));
        updateUiStreamEnded(true);
    }

    private CameraMemberModel getSelectedCamera() {
        return mLastCameraSelected;
    }

    /**
     * A new group is built on each call from the last selected camera.
     */
    @Override
    public CameraGroupModel getSelectedCameraGroup() {
        return mLastCameraSelected.toCameraGroup();
    }

    /**
     * The new value is the inverse of the stream's current state read at each tap, so two taps
     * inside the debounce delay both request the same value and produce one toggle, not two.
     */
    @Override
    public void speakerButtonClicked() {
        if (usingTwoWayAudio() || usingDownstreamAudio()) {
            boolean isSpeakerEnabled = mCurrentStream.isSpeakerEnabled();
            ADCAnalyticsUtilsActions.feature("Two Way Audio", "Video Stream", isSpeakerEnabled ? "Mute" : "Unmute");
            mSpeakerButtonDebouncer.debounce(!isSpeakerEnabled);
        }
        if (!getAlarmApplication().isTalkbackEnabled()) {
            mControlVisibilityTimer.debounce(mLastCameraSelected);
        }
    }

    /**
     * Holding records upstream audio and releasing returns to playback; the microphone indicator
     * never shows full-duplex here.
     */
    @Override
    public void pttButtonPushed(boolean isPressing) {
        mLiveVideoPresenterListener.pttButtonPushed(isPressing);

        //noinspection ConstantConditions
        if (isPressing) {
            ADCAnalyticsUtilsActions.feature("Two Way Audio", "Video Stream", "Hold To Talk Pressed");
            mCurrentStream.record();
        } else {
            ADCAnalyticsUtilsActions.feature("Two Way Audio", "Video Stream", "Hold To Talk Released");
            mCurrentStream.playBack();
        }

        getView().showMicrophoneEnabled(isPressing, false);
    }

    /**
     * Toggles the full-duplex flag, sends the talk-back request for a camera marked isNestCamera,
     * and logs before starting so the logger sees the not-yet-started state. The first use
     * switches audio mode and, for other cameras, asks the server to start; turning on also forces
     * the speaker on.
     */
    @Override
    public void fullDuplexButtonClicked() {
        if (supportsFullDuplex()) {
            mIsFullDuplexOn = !mIsFullDuplexOn;
            if (isNestCamera()) {
                doNestTalkBackRequest(mIsFullDuplexOn);
            }
            logFullDuplexEvent();
            if (!mCurrentStream.hasFullDuplexStarted()) {
                mLiveVideoPresenterListener.setFullDuplexAudio();
                if (!isNestCamera()) {
                    mLiveVideoPresenterListener.sendStartFullDuplexRequest(getSelectedCamera().getDeviceId());
                }
            }

            mCurrentStream.setMicrophoneEnabled(mIsFullDuplexOn);

            if (mIsFullDuplexOn && !mCurrentStream.isSpeakerEnabled()) {
                mCurrentStream.setSpeakerEnabled(true);
            }

            // The indicator is updated here only when turning on.
            if (mIsFullDuplexOn) {
                getView().showMicrophoneEnabled(mIsFullDuplexOn, mIsFullDuplexOn);
            }
        }
    }

    /**
     * The parameter shadows the field; without a camera or session id the request is skipped and
     * logged.
     */
    private void doNestTalkBackRequest(boolean mIsFullDuplexOn) {
        if (getSelectedCamera() == null || StringUtils.isNullOrEmpty(mNestMediaSessionId)) {
            BaseLogger.pd(String.format("Error in doNestTalkBackRequest Camera: %s, Nest mediaSessionId: %s", getSelectedCamera(), mNestMediaSessionId));
            return;
        }

        mLiveVideoPresenterListener.doNestTalkBackRequest(mIsFullDuplexOn, getSelectedCamera(), mNestMediaSessionId);
    }

    /**
     * Reports TALK_BUTTON_PRESSED when turning on before the RTSP player has started full duplex,
     * and UNMUTE or MUTE for every other press.
     */
    private void logFullDuplexEvent() {
        if (mRtspStream != null && !mRtspStream.hasFullDuplexStarted() && mIsFullDuplexOn) {
            mTwoWayAudioLogger.trackMicButtonPressed(FullDuplexActionEnum.TALK_BUTTON_PRESSED);
        } else {
            final FullDuplexActionEnum fullDuplexActionEnum = mIsFullDuplexOn ? FullDuplexActionEnum.UNMUTE_BUTTON_PRESSED :
                    FullDuplexActionEnum.MUTE_BUTTON_PRESSED;
            mTwoWayAudioLogger.trackMicButtonPressed(fullDuplexActionEnum);
        }
    }

    /**
     * When the listener autoplays, nothing is started here; otherwise the last selected camera
     * restarts.
     */
    @Override
    public void microphonePermissionAllowed(boolean isMuted) {
        if (mLiveVideoPresenterListener.shouldAutoplayVideo()) {
            return;
        }
        startVideoStream(mLastCameraSelected, null, true);
    }

    @Override
    public void audioFocusChangedAudioFocusLoss() {
        muteSpeakerIfUsingTwoWayAudio();
    }

    @Override
    public void onFirstMjpegFrameConsumed(final CameraMemberModel cameraMemberModel) {
        updateUiStreamConnected(null, true);
    }

    /**
     * Ignored unless the camera uses two-way or downstream audio with a live player.
     */
    @Override
    public void setSpeakerEnabled(boolean isSpeakerEnabled) {
        if (usingTwoWayAudio() || usingDownstreamAudio()) {
            mCurrentStream.setSpeakerEnabled(isSpeakerEnabled);
        }
    }

    private void muteSpeakerIfUsingTwoWayAudio() {
        setSpeakerEnabled(false);
    }

    /**
     * Returns the view's RTSP surface for the selected camera, or null while detached.
     */
    @Override
    public Surface getSurfaceForVideoStream() {
        if (getView() == null) {
            return null;
        }

        return getView().getRtspSurface(mLastCameraSelected);
    }

    @Override
    public void onStreamStartLoad(@NonNull StreamSource stream) {
        BaseLogger.pd(String.format("Stream did start loading: %s with connection type: %s", stream.getIdentifier(), stream.getStreamType()));
    }

    /**
     * Reported as connected without showing controls; they appear on the first progress or frame
     * callback.
     */
    @Override
    public void onStreamStart(@NonNull final StreamSource stream) {
        updateUiStreamConnected(stream.getStreamType(), false);
    }

    /**
     * The end-full-duplex and stop requests go first because they read full-duplex and session
     * state that resetFullDuplexState then clears.
     */
    @Override
    public void onStreamStop(@NonNull final StreamSource stream) {
        sendEndFullDuplexRequest();
        sendNestStopRequests();
        resetFullDuplexState();
        setVideoStreamerStreaming(false);
    }

    /**
     * Audio mode is reset only when full duplex actually started on the current player; the UI and
     * flag reset for any full-duplex camera.
     */
    private void resetFullDuplexState() {
        if (supportsFullDuplex()) {

            final LiveVideoView view = getView();
            if (view != null) {
                view.resetFullDuplexUIState();
            }
            mIsFullDuplexOn = false;
            if (mCurrentStream.hasFullDuplexStarted()) {
                mLiveVideoPresenterListener.resetAudio();
            }
        }
    }

    private void sendEndFullDuplexRequest() {
        if (supportsFullDuplex() && mRtspStream.hasFullDuplexStarted() && !isNestCamera()) {
            mLiveVideoPresenterListener.sendEndFullDuplexRequest(getSelectedCamera().getDeviceId());
        }
    }

    /**
     * Talk-back is turned off before the media session is stopped.
     */
    private void sendNestStopRequests() {
        if (isNestCamera()) {
            if (usingTwoWayAudio()) {
                doNestTalkBackRequest(false);
            }
            doStopWebRTCStreamRequest();
        }
    }

    /**
     * A failed ADCWebRTCStream marks the camera and restarts it, so supportsWebRTC is now false
     * and the start falls through to OESP, RTSP or MJPEG. Any other failure shows
     * unable-to-connect.
     */
    @Override
    public void onStreamFailedToConnect(@NonNull final StreamSource stream) {
        if (stream instanceof ADCWebRTCStream) {
            mCamerasWithFailedWebRTC.add(mLastCameraSelected);
            startVideoStream(mLastCameraSelected, null, true);
        } else {
            updateUiStreamFailure(DeviceTrait.ConnectivityStatusEnum.OFFLINE);
        }
    }

    /**
     * Stream errors are only logged; ending and failure arrive through other callbacks.
     */
    @Override
    public void onStreamError(@NonNull final StreamSource stream, @Nullable final GStreamerError error) {
        BaseLogger.pw(String.format(Locale.US, "onStreamError Identifier: %s Error: %s", stream.getIdentifier(), String.valueOf(error)));
    }

    @Override
    public void onStreamEnd(@NonNull final StreamSource stream) {
        updateUiStreamEndedNoLoadingIcon();
    }

    /**
     * Posted to the UI thread; the message is skipped when the view is detached or the model is in
     * skybellModels.
     */
    @Override
    public void onStreamStabilityChanged(@NonNull StreamSource stream, boolean isStable) {
        mUiThreadHandler.post(() -> {
            if (isViewAttached() && !skybellModels.contains(mLastCameraSelected.getCameraListItem().getModel())) { //skybell
                getView().showSlowConnectionMessage(mLastCameraSelected, !isStable);
            }
        });
    }

    /**
     * The first progress tick shows the controls, and each tick updates the on-screen time in
     * milliseconds, so 90 seconds becomes 90000.
     */
    @Override
    public void onStreamProgress(@NonNull final StreamSource stream, final long seconds) {
        mUiThreadHandler.post(() -> {
            if (!mHasShownCameraUi) {
                mHasShownCameraUi = true;
                showCameraControlsUi(false);
            }

            if (getView() != null && shouldDisplayTimestamp()) {
                getView().updateOnScreenDateTime(mLastCameraSelected, TimeUnit.SECONDS.toMillis(seconds));
            }
        });
    }

    @Override
    public void onException(@NonNull final StreamSource stream, @NonNull final Exception error) {
        BaseLogger.w(error, "Exception caught when attempting to stop stream decoder");
    }

    @Override
    public void onDidReceiveInvalidNalu(@NonNull final int value) {
        BaseLogger.w("Received invalid Nalu value: " + value);
    }

    /**
     * Kept until the next report or a persisted stream replaces it.
     */
    @Override
    public void onStreamAspectRatioChanged(@NonNull final StreamSource stream, final float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @Override
    public void onStreamConnectionTypeChanged(@NonNull StreamSource stream, @NonNull StreamEndpointEnum connectionType) {
        BaseLogger.pd(String.format("Stream connection type changed to: %s for stream: %s", connectionType, stream.getIdentifier()));
    }

    /**
     * The flags change only when the posted runnable runs, not when this method returns.
     */
    private void updateUiStreamConnecting() {
        BaseLogger.d("updateUiStreamConnecting");
        mUiThreadHandler.post(() -> {
            setVideoStreamerStreaming(false);
            setVideoStreamerConnecting(true);

            if (isViewAttached()) {
                getView().setRestartLayoutState(mLastCameraSelected, RestartLayoutState.Loading.INSTANCE);
                hideOverlayControlsAndShowNonStreamingControls();
                getView().updateCameraNameOverlay(mLiveVideoPresenterListener.shouldDisplayCameraNameOverlay(), mLastCameraSelected.getCameraDescription());
            }
        });
    }

    /**
     * Nothing changes, flags included, if the view has detached by the time the runnable runs.
     * Controls are shown once per stream and never for drone cameras.
     */
    public void updateUiStreamConnected(StreamEndpointEnum connectionType, boolean showControls) {
        BaseLogger.d("updateUiStreamConnected");
        mUiThreadHandler.post(() -> {
            if (isViewAttached()) {
                setVideoStreamerStreaming(true);
                setVideoStreamerConnecting(false);
                mLastCameraSelected.setUnableToConnect(false);

                mLiveVideoPresenterListener.streamConnected(mLastCameraSelected);

                if (showControls && !mHasShownCameraUi && !mLiveVideoPresenterListener.isDroneCamera()) {
                    mHasShownCameraUi = true;
                    showCameraControlsUi(true);
                }
                if (connectionType != null) {
                    showStreamType(mLastCameraSelected, connectionType.toString(), true);
                }
            }
        });
    }

    /**
     * Grid mode stops after the player and basic controls; two-way audio, enhanced mode and the
     * timestamp are set up only in single-view mode and never for drone cameras.
     */
    public void showCameraControlsUi(boolean isStream) {
        final LiveVideoView view = getView();
        if (view == null) {
            BaseLogger.i(String.format("LiveVideoView became detached before showing camera controls %s", isStream ? "during stream hand-off" : ""));
            return;
        }

        view.showLiveViewPlayer(mLastCameraSelected, isSingleViewMode());

        if (!mLiveVideoPresenterListener.isDroneCamera()) {
            showControlsForCamera();
        }

        if (!isSingleViewMode()) {
            return;
        }

        if (!mLiveVideoPresenterListener.isDroneCamera()) {
            showTwoWayAudioUiIfSupported(view, true, isStream);
            showEnhancedModeUiIfSupported(view);

            if (shouldDisplayTimestamp()) {
                view.setOnScreenCameraName(mLastCameraSelected, mLastCameraSelected.getCameraDescription());
                view.setOnScreenDateTimeVisibility(mLastCameraSelected, View.VISIBLE);
            }
        }
    }

    /**
     * The flags are cleared before the view check, so a detached view still ends up not streaming.
     */
    private void updateUiStreamFailure(final DeviceTrait.ConnectivityStatusEnum connectivityStatus) {
        mUiThreadHandler.post(() -> {
            setVideoStreamerStreaming(false);
            setVideoStreamerConnecting(false);

            final LiveVideoView view = getView();
            final MultipleLiveVideoView multipleLiveVideoView = mLiveVideoPresenterListener.getMultipleLiveVideoView();
            if (view == null || multipleLiveVideoView == null) {
                return;
            }

            view.showCameraDefaultPreviewImage(mLastCameraSelected, null);
            if (mLastCameraSelected.hasLiveVideoFrameThumbnailUrl()) {
                view.showCameraPreviewImage(mLastCameraSelected, new UrlBuilderImpl().getLiveVideoFrameUrl(getLiveFrameThumbnailUrlFromCacheOrCreate()), multipleLiveVideoView);
            }
            // ONLINE disables the camera and shows not-enabled; any other status marks it unable
            // to connect.
            if (connectivityStatus == DeviceTrait.ConnectivityStatusEnum.ONLINE) {
                mLastCameraSelected.setEnabled(false);
                view.showNotEnabled(mLastCameraSelected);
            } else {
                mLastCameraSelected.setUnableToConnect(true);
                view.showUnableToConnect(mLastCameraSelected);
            }
            hideOverlayControlsAndShowNonStreamingControls();
        });
    }

    /**
     * Shows the last thumbnail when available and the incompatible-resolution message, with flags
     * cleared.
     */
    private void updateUiIncompatibleDeviceResolution() {
        mUiThreadHandler.post(() -> {
            setVideoStreamerStreaming(false);
            setVideoStreamerConnecting(false);

            final LiveVideoView view = getView();
            final MultipleLiveVideoView multipleLiveVideoView = mLiveVideoPresenterListener.getMultipleLiveVideoView();
            if (view != null && multipleLiveVideoView != null) {
                if (mLastCameraSelected.hasLiveVideoFrameThumbnailUrl()) {
                    view.showCameraPreviewImage(mLastCameraSelected, new UrlBuilderImpl().getLiveVideoFrameUrl(getLiveFrameThumbnailUrlFromCacheOrCreate()), multipleLiveVideoView);
                }
                view.showIncompatibleDeviceResolution(mLastCameraSelected);
            }
            hideOverlayControlsAndShowNonStreamingControls();
        });
    }

    private boolean shouldShowPlayAllButton() {
        return !isSingleViewMode() && mLiveVideoPresenterListener.shouldShowPlayAllButton();
    }

    /**
     * Restart layout: a play-all grid gets Hidden, restart text gets Stopped, other grid cells get
     * Hidden and single view gets NotStarted. A camera marked unable to connect keeps its current
     * screen, and the timestamp is hidden in every case.
     */
    protected void updateUiStreamEnded(boolean showRestartText) {
        mUiThreadHandler.post(() -> {
            setVideoStreamerStreaming(false);
            setVideoStreamerConnecting(false);
            mHasShownCameraUi = false;

            final LiveVideoView view = getView();
            if (view == null) {
                return;
            }

            if (!hasStreamingPermission()) {
                view.showNoStreamingPermissionsText(mLastCameraSelected);
                return;
            }

            if (!mLastCameraSelected.isUnableToConnect()) {
                RestartLayoutState restartLayoutState;
                if (shouldShowPlayAllButton()) {
                    view.showPlayAllButton(true);
                    restartLayoutState = RestartLayoutState.Hidden.INSTANCE;
                } else {
                    view.showPlayAllButton(false);
                    if (showRestartText) {
                        restartLayoutState = RestartLayoutState.Stopped.INSTANCE;
                    } else if (!isSingleViewMode()) {
                        restartLayoutState = RestartLayoutState.Hidden.INSTANCE;
                    } else {
                        restartLayoutState = RestartLayoutState.NotStarted.INSTANCE;
                    }
                }
                view.setRestartLayoutState(mLastCameraSelected, restartLayoutState);

                if (!mLiveVideoPresenterListener.isDroneCamera()) {
                    hideOverlayControlsAndShowNonStreamingControls();
                }
                view.showMicrophoneEnabled(false, false);
                view.updateCameraNameOverlay(mLiveVideoPresenterListener.shouldDisplayCameraNameOverlay(), mLastCameraSelected.getCameraDescription());
                mLiveVideoPresenterListener.keepScreenOn(false);
                showTwoWayAudioUiIfSupported(view, false, false);
                showStreamType(mLastCameraSelected, "", false);
            }

            if (shouldDisplayTimestamp()) {
                view.setOnScreenDateTimeVisibility(mLastCameraSelected, View.GONE);
            }
        });
    }

    /**
     * Hiding also unregisters audio focus. When shown for a handed-off stream, the speaker and
     * microphone keep that stream's states (the speaker only in fullscreen); otherwise the speaker
     * follows mShouldPlaySoundByDefault and the microphone starts off.
     */
    private void showTwoWayAudioUiIfSupported(final LiveVideoView view, final boolean shouldShow, final boolean isStream) {
        if (!shouldShow) {
            view.showTwoWayAudioUi(false);
            mLiveVideoPresenterListener.unregisterAudioFocus();
            return;
        }

        mHasSpeaker = usingTwoWayAudio() || usingDownstreamAudio();

        if (usingTwoWayAudio()) {
            updateTWAType();
            final boolean isSpeakerAutomaticallyEnabled = (mLiveVideoPresenterListener.isFullscreen() && isStream && mCurrentStream.isSpeakerEnabled())
                    || mShouldPlaySoundByDefault;
            final boolean isMicrophoneAutomaticallyEnabled = isStream && mCurrentStream.isMicrophoneEnabled();
            if (isStream && mCurrentStream.hasFullDuplexStarted()) {
                mLiveVideoPresenterListener.setFullDuplexAudio();
            }

            // The full-duplex flag follows the microphone state, so a handed-off stream with its
            // microphone on starts in full duplex.
            mIsFullDuplexOn = isMicrophoneAutomaticallyEnabled;
            mCurrentStream.setSpeakerEnabled(isSpeakerAutomaticallyEnabled);
            mCurrentStream.setMicrophoneEnabled(isMicrophoneAutomaticallyEnabled);

            if (isStream) {
                view.showSpeakerView(mHasSpeaker, false);
                view.showMicrophoneView(mCurrentStream.supportsUpstreamAudio());
            } else {
                view.showTwoWayAudioUi(true);
            }
        } else if (usingDownstreamAudio()) {
            final boolean isSpeakerAutomaticallyEnabled = isStream ? mCurrentStream.isSpeakerEnabled() : mShouldPlaySoundByDefault;
            mCurrentStream.setSpeakerEnabled(isSpeakerAutomaticallyEnabled);
            view.showSpeakerView(mCurrentStream.supportsDownstreamAudio(), false);
        }
    }

    /**
     * The enhance button is coloured and active while the camera is in enhanced mode, and black
     * and inactive otherwise.
     */
    private void showEnhancedModeUiIfSupported(LiveVideoView view) {
        if (supportsEnhancedMode()) {
            view.showEnhanceProgressBar(mLastCameraSelected, false, false);
            if (mLastCameraSelected.isIsInEnhancedMode()) {
                view.showEnhanceButton(null, true, true, mLiveVideoPresenterListener.getEnhancedModeAnimColor());
            } else {
                view.showEnhanceButton(null, false, false, Color.BLACK);
            }
        }
    }

    /**
     * Needs a two-way or full-duplex camera and either a WebRTC or RTSP player whose isNull is
     * false, or a doorbell camera with a current player whose isNull is false.
     */
    private boolean usingTwoWayAudio() {
        return getSelectedCamera() != null
                && (supportsTwoWayAudio() || supportsFullDuplex())
                && (!mWebRTCStream.isNull()
                || !mRtspStream.isNull()
                || getSelectedCamera().getCameraListItem().isDoorbellCamera() && !mCurrentStream.isNull());
    }

    /**
     * Never true while two-way audio is in use, so the two audio modes never both apply.
     */
    private boolean usingDownstreamAudio() {
        return getSelectedCamera() != null
                && supportsDownstreamAudio()
                && !usingTwoWayAudio()
                && (!mWebRTCStream.isNull()
                || !mRtspStream.isNull());
    }

    /**
     * Full duplex takes precedence over push-to-talk when a camera supports both.
     */
    private TwoWayAudioType getTwoWayAudioType() {
        if (supportsFullDuplex()) {
            return TwoWayAudioType.FULL_DUPLEX;
        }

        if (supportsTwoWayAudio()) {
            return TwoWayAudioType.PUSH_TO_TALK;
        }

        return TwoWayAudioType.NONE;
    }

    public void updateTWAType() {
        final LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        view.updateTwoWayAudioType(getTwoWayAudioType());
    }

    @Override
    public void onSpeakerEnabled(boolean isSpeakerEnabled) {
        mUiThreadHandler.post(() -> {
            final LiveVideoView view = getView();
            if (view == null) {
                return;
            }

            view.showSpeakerEnabled(isSpeakerEnabled);
            mLiveVideoPresenterListener.onSpeakerEnabled(isSpeakerEnabled, getSelectedCamera());
        });
    }

    /**
     * Unlike onSpeakerEnabled, this updates the view on the calling thread without posting.
     */
    @Override
    public void onMicrophoneEnabled(boolean isMicrophoneEnabled) {
        BaseLogger.d("Microphone enabled: " + isMicrophoneEnabled);

        final LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        view.showMicrophoneEnabled(isMicrophoneEnabled, mCurrentStream.hasFullDuplexStarted());
    }

    /**
     * Rebuilt only when the MAC changes; selecting another camera with the same MAC returns the
     * cached URL even if that model's URL differs.
     */
    @NonNull
    private String getLiveFrameThumbnailUrlFromCacheOrCreate() {
        if (!mMacThumbnailUrlPair.getFirst().equals(mLastCameraSelected.getMacAddress())) {
            mMacThumbnailUrlPair.setFirstAndSecond(mLastCameraSelected.getMacAddress(), mLastCameraSelected.getLiveVideoFrameThumbnailUrl());
        }
        return mMacThumbnailUrlPair.getSecond();
    }

    /**
     * Only the tuple changes; the view is updated later through computeRestartLayoutState.
     */
    @Override
    public void updateRestartLayoutState(final CameraMemberModel cameraMemberModel, boolean showLoading, boolean showRestart) {
        mShowProgressBarAndRestartButton.setFirstAndSecond(showLoading, showRestart);
    }

    /**
     * Runs on every page's presenter; only the presenter holding this camera continues. A resumed
     * hand-off ends the call, and after the unable-to-connect and not-enabled screens are
     * restored, autoplay is scheduled only when idle.
     */
    @Override
    public void onCameraSelected(final CameraMemberModel cameraMemberModel, boolean isSelected) {
        BaseLogger.pd("onCameraSelected " + cameraMemberModel.toString());

        if (!hasStreamingPermission() && getView() != null) {
            getView().showNoStreamingPermissionsText(cameraMemberModel);
            return;
        }

        // Don't allow this code to run on a view holder controller for a non-current camera
        if (mLastCameraSelected == null || !mLastCameraSelected.equals(cameraMemberModel)) {
            return;
        }


        // If we reinitialize, don't continue.
        if (reinitIfHandingOffStream(cameraMemberModel)) {
            return;
        }

        // If not currently active, don't continue
        if (!isSelected) {
            return;
        }

        if (mLastCameraSelected.isUnableToConnect()) {
            mLastCameraSelected.setUnableToConnect(true);
            getView().showUnableToConnect(mLastCameraSelected);
        }

        if (!mLastCameraSelected.isEnabled()) {
            mLastCameraSelected.setEnabled(false);
            getView().showNotEnabled(mLastCameraSelected);
        }

        // TODO mIsVideoStreamerStreaming and mIsVideoStreamerConnecting probably also need to be keyed on camera groups
        if (!mLastCameraSelected.isUnableToConnect() && !isVideoStreamerConnecting() && !isVideoStreamerStreaming()) {
            autoplayVideo();
        }

    }

    /**
     * If a stream is being handed off, start the stream over to get a
     * surface connected to the hand-off
     *
     * @return true if a stream hand-off occurred
     */
    private boolean reinitIfHandingOffStream(CameraMemberModel cameraMemberModel) {
        PersistedStream persistedStream = mLiveVideoPresenterListener.unregisterActiveStream(cameraMemberModel);
        mCamerasWithFailedWebRTC = mLiveVideoPresenterListener.getStreamHandoffHelper().getCamerasWithFailedWebRTC();
        if (persistedStream == null) {
            return false;
        }

        PersistentStreamPlayer persistentStreamPlayer = persistedStream.getPersistentStreamPlayer();
        mAspectRatio = persistedStream.getAspectRatio();
        if (persistentStreamPlayer.isStreaming()) {
            mNestMediaSessionId = mLiveVideoPresenterListener.unregisterNestMediaSessionId(persistentStreamPlayer.getIdentifier());
            startVideoStream(mLastCameraSelected, persistentStreamPlayer.getStreamSource(), true);
            return true;
        }

        return false;
    }

    @Override
    public void onCameraGroupSelected(CameraGroupModel cameraGroupModel, boolean isSelected) {
        AlarmLogger.r("this class does not support camera groups");
    }

    /**
     * The camera is set before the permission-based flags are computed because they read it. A
     * camera with an active persisted stream only refreshes its name overlay, since
     * onCameraSelected or onPageSnappedFromStreamHandoff resumes it later.
     */
    @Override
    public void onBindViewHolder(final LiveVideoView view, final CameraMemberModel cameraMemberModel, final CameraPreviewOptimization previewOptimization) {
        attachView(view);

        mLastCameraSelected = cameraMemberModel;
        supportsRecorded = hasRecordingDevice();
        if(hasStateOfChargePermission()) {
            updateStateOfChargeButton();
        }

        if (hasActiveStreamForCamera(cameraMemberModel)) {
            view.updateCameraNameOverlay(mLiveVideoPresenterListener.shouldDisplayCameraNameOverlay(),
                                         mLastCameraSelected.getCameraDescription());
            return;
        }

        displayPreviewFrame(previewOptimization);
        autoplayVideoIfSupported();
    }

    private boolean hasActiveStreamForCamera(CameraMemberModel cameraMemberModel) {
        return mLiveVideoPresenterListener.getStreamHandoffHelper().hasActiveStreamForCamera(cameraMemberModel);
    }

    @Override
    public void onBindViewHolder(final LiveVideoView view, final CameraGroupModel cameraGroupModel, final CameraPreviewOptimization previewOptimization) {
        AlarmLogger.r("this class does not support camera groups");
    }

    @Override
    public boolean isSpeakerEnabled() {
        return (usingTwoWayAudio() || usingDownstreamAudio()) && mCurrentStream.isSpeakerEnabled();
    }

    /**
     * Drone cameras only hide the general overlay. In single view without a swipe, a playing
     * stream gets the full set and an idle one gets the non-streaming set with the hide timer
     * cancelled; speaker controls are then hidden while idle or swiping.
     */
    @Override
    public void updateCameraControlsVisibility(CameraMemberModel cameraMemberModel) {
        LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        boolean isVideoPlaying = isVideoStreamerStreaming(null);

        // Update for permissions changes handling
        supportsRecorded = hasRecordingDevice();

        if (mLiveVideoPresenterListener.isDroneCamera()) {
            mLiveVideoPresenterListener.showGeneralOverlay(false);
            return;
        }
        mLiveVideoPresenterListener.showGeneralOverlay(true);

        view.updateCameraNameOverlay(mLiveVideoPresenterListener.shouldDisplayCameraNameOverlay(), mLastCameraSelected.getCameraDescription());

        List<VideoOverlayButton> controlsToShow = new ArrayList<>();
        if (!mIsVideoSwiping) {
            if (isSingleViewMode()) {
                if (isVideoPlaying) {
                    controlsToShow.addAll(getAllOverlayControlsForShowing());
                } else {
                    controlsToShow.addAll(getNonStreamingOverlayControls());
                    cancelHideControls();
                }
                view.showCameraOverlayControls(controlsToShow);
            }
        }

        if (mHasSpeaker && (!isVideoPlaying || mIsVideoSwiping)) {
            List<VideoOverlayButton> controlsToHide = new ArrayList<>();
            controlsToHide.add(VideoOverlayButton.MUTE);
            controlsToHide.add(VideoOverlayButton.BOTTOM_CONTAINER);
            view.hideCameraOverlayControls(controlsToHide);
        }

        mLiveVideoPresenterListener.showItemDecoration(true);
    }

    /**
     * The name overlay is hidden while playing, and item decoration shows while idle or swiping.
     */
    @Override
    public void hideCameraOverlayControls(final CameraMemberModel cameraMemberModel) {
        LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        boolean isVideoPlaying = isVideoStreamerStreaming(null);

        hideOverlayControlsAndShowNonStreamingControls();

        final boolean shouldDisplayCameraNameOverlay = isVideoPlaying ? false : mLiveVideoPresenterListener.shouldDisplayCameraNameOverlay();
        view.updateCameraNameOverlay(shouldDisplayCameraNameOverlay, null);
        mLiveVideoPresenterListener.showGeneralOverlay(false);

        final boolean shouldShowItemDecoration = !isVideoPlaying || mIsVideoSwiping;
        mLiveVideoPresenterListener.showItemDecoration(shouldShowItemDecoration);
    }

    /**
     * The camera argument is ignored; both flags are shared by everything this presenter handles.
     */
    @Override
    public boolean isVideoStreamerStreaming(@Nullable final CameraMemberModel cameraMemberModel) {
        return isVideoStreamerStreaming();
    }

    @Override
    public boolean isVideoStreamerConnecting(@Nullable final CameraMemberModel cameraMemberModel) {
        return isVideoStreamerConnecting();
    }

    @Override
    public void playAllButtonClicked() {
        AlarmLogger.r("this class does not handle this event: playAllButtonClicked");
    }

    @Override
    public void restartStream() {
        playVideoButtonClicked(-1);
    }

    /**
     * Full-duplex audio is reset before persisting; for other than isNestCamera cameras an end
     * request is wrapped in a listener and given to persist. The persisted player, session id and
     * failed set are then registered with the helper.
     */
    @Override
    public void registerActiveStream(StreamHandoffHelper streamHandoffHelper, CameraMemberModel cameraMemberModel) {
        FullDuplexStreamListener fullDuplexStreamListener = null;
        if (supportsFullDuplex()) {
            if (mCurrentStream.hasFullDuplexStarted()) {
                mLiveVideoPresenterListener.resetAudio();
                getView().resetFullDuplexUIState();
            }

            if (!isNestCamera()) {
                EndFullDuplexRequest endFullDuplexRequest = new EndFullDuplexRequest(mAlarmApplication.getSelectedCustomerId(), getSelectedCamera().getDeviceId());
                endFullDuplexRequest.setListener(new BaseModelRequestListener<>(endFullDuplexRequest, mAlarmApplication));
                fullDuplexStreamListener = new FullDuplexStreamListener(mAlarmApplication, endFullDuplexRequest);
            }
        }

        PersistentStreamPlayer persistentStreamPlayer = mCurrentStream.persist(mAlarmApplication.getContext(), fullDuplexStreamListener);
        registerMediaSessionIdForNestCamera(streamHandoffHelper, persistentStreamPlayer);
        streamHandoffHelper.registerActiveStream(persistentStreamPlayer);
        streamHandoffHelper.registerCamerasWithFailedWebRTC(mCamerasWithFailedWebRTC);
    }

    private void registerMediaSessionIdForNestCamera(StreamHandoffHelper streamHandoffHelper, PersistentStreamPlayer persistentStreamPlayer) {
        if (isNestCamera() && !StringUtils.isNullOrEmpty(mNestMediaSessionId)) {
            streamHandoffHelper.registerNestMediaSessionId(persistentStreamPlayer, mNestMediaSessionId);
        }
    }

    /**
     * Resumes a persisted stream when the pager settles on this page after a hand-off.
     */
    @Override
    public void onPageSnappedFromStreamHandoff() {
        if (mLastCameraSelected != null) {
            reinitIfHandingOffStream(mLastCameraSelected);
        }
    }

    @Override
    public boolean hasMicrophonePermission() {
        return mLiveVideoPresenterListener.hasRecordAudioPermission();
    }

    @Override
    public void requestMicrophonePermissionWithRationale() {
        requestMicPermission();
    }

    /**
     * Refreshes controls and, when the accessibility reader is off, restarts the auto-hide timer.
     */
    @Override
    public void onScaleChanged(CameraMemberModel cameraMemberModel, boolean isZooming) {
        mIsVideoZooming = isZooming;
        updateCameraControlsVisibility(mLastCameraSelected);
        if (!getAlarmApplication().isTalkbackEnabled()) {
            mControlVisibilityTimer.debounce(mLastCameraSelected);
        }
    }

    @Override
    public boolean isZooming() {
        return mIsVideoZooming;
    }

    @Override
    public void onVideoPageSwipe(boolean isSwiping) {
        mIsVideoSwiping = isSwiping;
    }

    /**
     * Page numbers are announced only when there is more than one item and a view is attached.
     */
    @Override
    public void readTalkbackText(int position, int numItems) {
        if (mLiveVideoPresenterListener == null || numItems <= 1 || getView() == null) {
            return;
        }

        getView().talkbackAnnouncePageNumberAndCamera(position, numItems);
    }

    /**
     * Shows the default and downloaded previews and the play-all or restart layout. A computed
     * Loading state is not applied, so (true, false) leaves the view as it is, while (false, true)
     * applies NotStarted.
     */
    @Override
    public void displayPreviewFrame(final CameraPreviewOptimization previewOptimization) {
        final LiveVideoView liveVideoView = getView();
        final MultipleLiveVideoView multipleLiveVideoView = mLiveVideoPresenterListener.getMultipleLiveVideoView();
        if (liveVideoView == null || multipleLiveVideoView == null || mLastCameraSelected == null) {
            return;
        }

        if (!hasStreamingPermission()) {
            liveVideoView.showNoStreamingPermissionsText(mLastCameraSelected);
            return;
        }

        liveVideoView.showCameraDefaultPreviewImage(mLastCameraSelected, previewOptimization);
        if (shouldDownloadPreviewImage()) {
            liveVideoView.showCameraPreviewImage(mLastCameraSelected,
                                                 new UrlBuilderImpl().getLiveVideoFrameUrl(getLiveFrameThumbnailUrlFromCacheOrCreate()),
                                                 multipleLiveVideoView);
        }

        if (shouldShowPlayAllButton()) {
            liveVideoView.showPlayAllButton(true);
            liveVideoView.setRestartLayoutState(mLastCameraSelected, RestartLayoutState.Hidden.INSTANCE);
        } else {
            liveVideoView.showPlayAllButton(false);

            final RestartLayoutState layoutState = computeRestartLayoutState();
            if (!layoutState.equals(RestartLayoutState.Loading.INSTANCE)) {
                liveVideoView.setRestartLayoutState(mLastCameraSelected, layoutState);
            }
        }

        hideOverlayControlsAndShowNonStreamingControls();
        liveVideoView.updateCameraNameOverlay(mLiveVideoPresenterListener.shouldDisplayCameraNameOverlay(), mLastCameraSelected.getCameraDescription());
        showStreamType(mLastCameraSelected, "", false);
    }

    /**
     * The connecting flag is set synchronously before starting, so repeated binds see it and do
     * not start a second stream.
     */
    @Override
    public void autoplayVideoIfSupported() {
        if (mLastCameraSelected.getViewType() == VideoViewHolderTypeEnum.DOORBELL
                && !hasDoorbellInVideoCardPermission()) {
            return;
        }
        if (!isVideoStreamerConnecting() && !isVideoStreamerStreaming() && mLiveVideoPresenterListener.shouldAutoplayVideo()) {
            setVideoStreamerConnecting(true);
            startVideoStream(mLastCameraSelected, null, true);
        }
    }

    /**
     * With more than two cameras the start waits 500, so three cameras wait and two start at once.
     */
    private void autoplayVideo() {
        mUiThreadHandler.removeCallbacks(mStartAutomaticallyRunnable);

        mUiThreadHandler.postDelayed(mStartAutomaticallyRunnable,
                (mLiveVideoPresenterListener.getNumberOfCameras() > 2 ? /* delay start for crowded video stream*/ 500 : 0));
    }

    @Override
    public void cancelHideControls() {
        mControlVisibilityTimer.cancel();
    }

    @Override
    public void showControlsAndCancelHiding() {
        updateCameraControlsVisibility(mLastCameraSelected);
        mControlVisibilityTimer.cancel();
    }

    @Override
    public void hideCameraControlsAfterTimeout() {
        mControlVisibilityTimer.debounce(mLastCameraSelected);
    }

    @Override
    public void onLongPressed(@NonNull final CameraMemberModel cameraMemberModel, final int x, final int y) {
        mLiveVideoPresenterListener.onLongPressed(mLastCameraSelected, x, y);
    }

    @Override
    public void onSingleTap(final LiveVideoView liveVideoView, CameraMemberModel cameraMemberModel) {
        if (mLiveVideoPresenterListener.supportsMultiVideo()) {
            singleCameraClicked(cameraMemberModel);
        }
    }

    /**
     * The spinner shows first; unenhancing only sends a request, while enhancing creates the
     * surface before sending the stored parameters.
     */
    @Override
    public void enhanceButtonClicked(LiveVideoView view) {
        final CameraMemberModel cameraMemberModel = getSelectedCamera();
        final String macAddress = cameraMemberModel.getMacAddress();
        view.showEnhanceProgressBar(cameraMemberModel, true, true);
        if (cameraMemberModel.isIsInEnhancedMode()) {
            mLiveVideoPresenterListener.doUnenhanceCameraRequest(macAddress, cameraMemberModel.getDeviceId());
        } else {
            view.createEnhancedModeSurface(cameraMemberModel);
            mLiveVideoPresenterListener.doEnhanceCameraRequest(macAddress, cameraMemberModel.getDeviceId(), getEnhancedModeParams());
        }
    }

    @Override
    public void onSynchronizedScaleOrPositionChanged(final LiveVideoView liveVideoView, final CameraMemberModel cameraMemberModel,
                                                     final float xoffset, final float yOffset, final float scaleFactor) {
        // Early out if enhanced mode is not supported for this camera.
        if (!supportsEnhancedMode()) {
            return;
        }

        // Early out if camera is currently in enhanced mode.
        if (mLastCameraSelected.isIsInEnhancedMode()) {
            return;
        }

        // Store enhanced parameters in this class for later use in enhanced mode.
        setEnhancedModeParams(xoffset, yOffset, scaleFactor);

        // Add one to ensure no leniency if mEnhancedModeZoomThreshold is specified as 1.0.
        boolean isScaleEnhanceMode = (float) (Math.pow(scaleFactor, 2.0) / Math.pow(5.0, 2.0)) + 1.0f
                > mLastCameraSelected.getEnhancedModeZoomThreshold() ? true : false;

        liveVideoView.showEnhanceButton(mLastCameraSelected, isScaleEnhanceMode, false, Color.BLACK);
    }

    private void setEnhancedModeParams(final float x, final float y, final float scaleFactor) {
        mEnhancedModeParams.setValues(x, y, scaleFactor);
    }

    private FloatTriplet getEnhancedModeParams() {
        return mEnhancedModeParams;
    }

    @Override
    public void onTroubleshootClicked(final CameraMemberModel cameraMemberModel) {
        mLiveVideoPresenterListener.onTroubleshootClicked(mLastCameraSelected);
    }

    /**
     * Only a streaming RTSP player is redirected to the enhanced-mode surface.
     */
    @Override
    public void enhancedModeSurfaceCreated(final LiveVideoView view, final CameraMemberModel cameraMemberModel) {
        if (mRtspStream.isStreaming()) {
            mRtspStream.setOutputSurface(view.getEnhancedModeSurface(mLastCameraSelected));
        }
    }

    /**
     * The stream is persisted before fullscreen opens so the fullscreen page can pick it up
     * through the hand-off helper.
     */
    @Override
    public void fullscreenButtonClicked() {
        registerActiveStream(mLiveVideoPresenterListener.getStreamHandoffHelper(), null);
        mLiveVideoPresenterListener.fullscreenButtonClicked(mLastCameraSelected);
    }

    @Override
    public void recordNowButtonClicked() {
        mLiveVideoPresenterListener.recordNowButtonClicked(mLastCameraSelected);
    }

    @Override
    public void presetsButtonClicked() {
        mLiveVideoPresenterListener.presetsButtonClicked(mLastCameraSelected);
    }

    @Override
    public void gridViewToggleButtonClicked() {
        // Mute the microphone of a running full duplex session before switching to grid view.
        if (mCurrentStream.supportsFullDuplex() && mCurrentStream.hasFullDuplexStarted()) {
            mCurrentStream.setMicrophoneEnabled(false);
        }

        // Null asks for grid view; singleCameraClicked passes a camera instead.
        mLiveVideoPresenterListener.gridViewToggleButtonClicked(null);
    }

    @Override
    public void singleCameraClicked(final @Nullable CameraMemberModel cameraMemberModel) {
        mLiveVideoPresenterListener.gridViewToggleButtonClicked(cameraMemberModel);
    }

    @Override
    public void seasonalButtonClicked() {
        // Async get seasonal value & update ui
        final LiveVideoView view = getView();
        if (view == null) {
            return;
        }
        final CameraMemberModel cameraMemberModel = getSelectedCamera();
        final String macAddress = cameraMemberModel.getMacAddress();
        // The loading state shows before the request is issued.
        view.updateSeasonalDataLoading(true);
        mLiveVideoPresenterListener.doSeasonalOverlayDataRequest(macAddress, cameraMemberModel.getDeviceId());
    }

    /**
     * Hidden and other states are ignored, so only a visible light toggles.
     */
    @Override
    public void cameraLightButtonClicked(CameraLightUiState cameraLightState) {
        if (cameraLightState instanceof CameraLightUiState.Visible.LightTurnedOff) {
            turnOnCameraLight();
        } else if (cameraLightState instanceof CameraLightUiState.Visible.LightTurnedOn) {
            turnOffCameraLight();
        }
    }


    private void turnOnCameraLight() {
        mLiveVideoPresenterListener.doSetCameraLightStateRequest(getSelectedCamera().getDeviceId(), true);
    }

    private void turnOffCameraLight() {
        mLiveVideoPresenterListener.doSetCameraLightStateRequest(getSelectedCamera().getDeviceId(), false);
    }

    /**
     * Shows the off state at once, then requests the real light state from the server.
     */
    private void showCameraLightButton() {
        if (!supportsCameraLight()) {
            updateCameraLightState(CameraLightUiState.Hidden.INSTANCE);
            return;
        }

        updateCameraLightState(CameraLightUiState.Visible.LightTurnedOff.INSTANCE);
        mLiveVideoPresenterListener.doGetCameraLightStateRequest(getSelectedCamera().getDeviceId());
    }

    private void updateCameraLightState(CameraLightUiState cameraLightState) {
        if (mLiveVideoView != null) {
            mLiveVideoView.updateCameraLightState(getSelectedCamera(), cameraLightState);
        }
    }

    private void checkAndShowSiren() {
        if (!hasCameraSirenPermission()) {
            return;
        }

        // The model's siren status is used first, falling back to the listener's status for the
        // device id.
        CameraSirenStatus status = getCameraSirenStatus(mLastCameraSelected);

        boolean hasSirenComplexObject = status != null;
        boolean canTriggerSiren = hasSirenComplexObject && status.getCanManuallyTriggerSiren();

        // Manual triggering is offered only in single view; without a status the siren is disabled
        // and no active-siren handling runs.
        if (isSingleViewMode() && canTriggerSiren) {
            updateCameraSirenView(SirenUiState.Enabled.INSTANCE);
        } else {
            updateCameraSirenView(SirenUiState.Disabled.INSTANCE);
        }

        if (hasSirenComplexObject) {
            mLiveVideoPresenterListener.checkAndHandleActiveSiren(mLastCameraSelected, status);
        }
    }

    private CameraSirenStatus getCameraSirenStatus(CameraMemberModel cameraMemberModel) {
        if (cameraMemberModel == null) {
            return null;
        }
        CameraSirenStatus sirenStatus = cameraMemberModel.getSirenStatus();
        return sirenStatus != null ? sirenStatus : mLiveVideoPresenterListener.getCameraSirenStatus(cameraMemberModel.getDeviceId());
    }

    @Override
    public void onCameraSirenClicked(SirenUiState sirenUiState) {
        // Inactive goes through a confirmation step instead of sending a request; Active stops the
        // siren directly.
        if (sirenUiState instanceof SirenUiState.Inactive) {
            triggerSiren();
        }
        if (sirenUiState instanceof SirenUiState.Active) {
            stopSiren();
        }
    }

    private void triggerSiren() {
        mLiveVideoPresenterListener.confirmCameraSirenActivation(mLastCameraSelected);
    }

    private void stopSiren() {
        mLiveVideoPresenterListener.doStopSirenRequest(mLastCameraSelected);
    }


    private void updateCameraSirenView(SirenUiState sirenUiState) {
        if (mLiveVideoView != null && hasCameraSirenPermission() && mLastCameraSelected != null) {
            mLiveVideoView.updateCameraSirenState(mLastCameraSelected, sirenUiState);
        }
    }

    @Override
    public boolean viewSupportsTwoWayAudio() {
        return mLiveVideoPresenterListener.viewSupportsTwoWayAudio();
    }

    @Override
    public void showExternalTalkButton(LiveVideoView view, boolean showTalkButton, TwoWayAudioType two_way_audio_type) {
        mLiveVideoPresenterListener.showExternalTalkButton(view, showTalkButton, two_way_audio_type);
    }

    /**
     * Push-to-talk follows press and release; full duplex toggles only on press; NONE does
     * nothing.
     */
    @Override
    public void onTalkButtonPushed(boolean isPressing) {
        TwoWayAudioType twoWayAudioType = getTwoWayAudioType();
        switch (twoWayAudioType) {
            case PUSH_TO_TALK:
                pttButtonPushed(isPressing);
                break;
            case FULL_DUPLEX:
                if (isPressing) {
                    fullDuplexButtonClicked();
                }
                break;
        }
    }

    @Override
    public void attachView(LiveVideoView view) {
        mLiveVideoView = view;
    }

    @Override
    public void detachView() {
        mLiveVideoView = null;
    }

    private boolean isViewAttached() {
        return mLiveVideoView != null;
    }

    @Override
    @Nullable
    public LiveVideoView getView() {
        return mLiveVideoView;
    }

    protected boolean hasStreamingPermission() {
        return mLiveVideoPresenterListener.hasStreamingPermission();
    }

    protected boolean hasDoorbellInVideoCardPermission() {
        return mLiveVideoPresenterListener.hasDoorbellInVideoCardPermission();
    }

    private boolean hasDirectStreamingPermissions() {
        return mLiveVideoPresenterListener.hasDirectStreamingPermissions();
    }

    /**
     * Forwards the offer SDP text; the answer comes back through onGenerateWebRTCStreamResponse.
     */
    @Override
    public void onSDPOffer(SessionDescription offerSdp) {
        mLiveVideoPresenterListener.doGenerateWebRTCStreamRequest(getSelectedCamera(), offerSdp.description);
    }

    @Override
    public void postDelayed(Runnable runnable, int delay) {
        mUiThreadHandler.postDelayed(runnable, delay);
    }

    @Override
    public void post(Runnable runnable) {
        mUiThreadHandler.post(runnable);
    }

    /**
     * The spinner wins over the restart button: (true, true) gives Loading, (false, true)
     * NotStarted, (false, false) Hidden.
     */
    private RestartLayoutState computeRestartLayoutState() {
        if (mShowProgressBarAndRestartButton.getFirst()) {
            return RestartLayoutState.Loading.INSTANCE;
        } else if (mShowProgressBarAndRestartButton.getSecond()) {
            return RestartLayoutState.NotStarted.INSTANCE;
        } else {
            return RestartLayoutState.Hidden.INSTANCE;
        }
    }

    /**
     * Hand-off marks are cleared first so no player is still marked as handed off when all are
     * stopped.
     */
    @Override
    public void onAppBackground() {
        clearHandoff();
        resetStream();
    }


    @Override
    public void startStreamFromLiveVideoStreamResponse(@NonNull final CameraMemberModel cameraMemberModel, @NonNull final GetLiveVideoStreamResponse response) {
        final VideoStreamEndpoint videoStreamEndpoint = response.getVideoStreamEndpoint();

        // Token status 2 or 3, or a missing WebRTC endpoint, marks the camera failed and restarts
        // it, which moves the start to another protocol.
        boolean errorOnRequest = (response.getTokenStatus() == 2
                || response.getTokenStatus() == 3)
                || videoStreamEndpoint.getWebRTCProperties() == null;

        if (errorOnRequest) {
            BaseLogger.e(String.format(Locale.US, "Request failed, token status: %d, error: %s",
                    response.getTokenStatus(),
                    response.getErrorMessage()));

            mCamerasWithFailedWebRTC.add(cameraMemberModel);
            startVideoStream(mLastCameraSelected, null, true);
            return;
        }

        final WebRTCStreamEndpoint webRTCStreamEndpoint = videoStreamEndpoint.getWebRTCProperties();
        SignalingServerParameters signalingServerParameters = new SignalingServerParameters(webRTCStreamEndpoint.getSignalingServerUrl(),
                webRTCStreamEndpoint.getSignalingServerToken(),
                webRTCStreamEndpoint.getCameraAuthToken());
        initAndPlayWebRTCStream(signalingServerParameters);
    }

    /**
     * An icon of -1 hides the button and no colour is looked up; any other icon shows it with the
     * colour the logic gives for that device.
     */
    private void updateStateOfChargeButton(){
        LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        StateOfChargeOverlayLogic stateOfChargeItem = getSocLogicItem();
        int deviceId = mLastCameraSelected.getDeviceId();
        int socIcon = stateOfChargeItem.getSocIcon(deviceId);

        shouldShowStateOfChargeButton = socIcon != -1;
        if(shouldShowStateOfChargeButton){
            int color = stateOfChargeItem.getSocIconColor(deviceId);
            view.updateStateOfChargeButton(socIcon, color);
        }

    }

    /**
     * Missing cached dashboard or status responses become empty lists, so the logic still builds.
     */
    private StateOfChargeOverlayLogic getSocLogicItem() {
        GetDashboardResponse dashboardResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse.class);
        GetCurrentStatusNewResponse currentStatusResponse = mAlarmApplication.getCachedResponse(GetCurrentStatusNewResponse.class);

        ArrayList doorbellCameras = dashboardResponse != null ? dashboardResponse.getDoorbellCameraItems(): new ArrayList<>();
        ArrayList troubleItems = currentStatusResponse != null ? currentStatusResponse.getTroubleItems() : new ArrayList<>();
        return new StateOfChargeOverlayLogic(troubleItems, doorbellCameras);
    }

    /**
     * A running stream hides every button. An idle stream hides only the streaming set, then in
     * single view explicitly hides RECORDED and STATE_OF_CHARGE when not applicable, shows the
     * idle set and cancels the hide timer so it stays.
     */
    private void hideOverlayControlsAndShowNonStreamingControls() {

        LiveVideoView view = getView();
        if (view == null) {
            return;
        }

        // Hide all buttons
        view.hideCameraOverlayControls(isVideoStreamerStreaming()
                ? getAllOverlayControlsForHiding() : getStreamingOverlayControlsForHiding());

        // Selectively show buttons that don't fall under the umbrella of streaming versus not streaming
        if (isSingleViewMode() && !isVideoStreamerStreaming()) {
            if (!supportsRecorded) {
                view.hideCameraOverlayControls(List.of(VideoOverlayButton.RECORDED));
            }

            if (!hasStateOfChargePermission() || !shouldShowStateOfChargeButton) {
                view.hideCameraOverlayControls(List.of(VideoOverlayButton.STATE_OF_CHARGE));
            }

            view.showCameraOverlayControls(getNonStreamingOverlayControls());
            cancelHideControls();
        }
    }

    /**
     * Every player, the current one included, is no longer marked as being handed off.
     */
    private void clearHandoff() {
        mCurrentStream.setIsBeingHandedOff(false);
        mMjpegStream.setIsBeingHandedOff(false);
        mOespStream.setIsBeingHandedOff(false);
        mRtspStream.setIsBeingHandedOff(false);
        mWebRTCStream.setIsBeingHandedOff(false);
    }

    public enum VideoOverlayButton {
        PRESETS, RECORD_NOW, PRESETS_RECORD_CONTAINER,
        SEASONAL, SEASONAL_CONTAINER, GRID_VIEW, RECORDED, STATE_OF_CHARGE, FULLSCREEN, SIREN, LIGHT, BOTTOM_CONTAINER, MUTE
    }

    /**
     * Grid, recorded and state-of-charge buttons, each only when supported or permitted; this set
     * is shown while not streaming.
     */
    public List<VideoOverlayButton> getNonStreamingOverlayControls() {
        List<VideoOverlayButton> nonStreamingControls = new ArrayList<>();
        if (mLiveVideoPresenterListener.getSupportsGridView()) {
            nonStreamingControls.add(VideoOverlayButton.GRID_VIEW);
        }
        if (supportsRecorded) {
            nonStreamingControls.add(VideoOverlayButton.RECORDED);
        }

        if(hasStateOfChargePermission() && shouldShowStateOfChargeButton) {
            nonStreamingControls.add(VideoOverlayButton.STATE_OF_CHARGE);
        }
        return nonStreamingControls;
    }

    /**
     * Starts from the idle set. SIREN is always added, and the presets container is added when
     * either record-now or pan-tilt applies.
     */
    public List<VideoOverlayButton> getAllOverlayControlsForShowing() {
        List<VideoOverlayButton> allOverlayControls = new ArrayList<>();
        allOverlayControls.addAll(getNonStreamingOverlayControls());

        if (mLiveVideoPresenterListener.hasFullscreenButton() && !mLiveVideoPresenterListener.isFullscreen()) {
            allOverlayControls.add(VideoOverlayButton.FULLSCREEN);
        }
        if (supportsRecordNow()) {
            allOverlayControls.add(VideoOverlayButton.RECORD_NOW);
        }
        if (supportsPanTilt()) {
            allOverlayControls.add(VideoOverlayButton.PRESETS);
        }
        if (supportsRecordNow() || supportsPanTilt()) {
            allOverlayControls.add(VideoOverlayButton.PRESETS_RECORD_CONTAINER);
        }
        allOverlayControls.add(VideoOverlayButton.SIREN);

        if (supportsCameraLight()) {
            allOverlayControls.add(VideoOverlayButton.LIGHT);
        }

        if (mHasSpeaker) {
            allOverlayControls.add(VideoOverlayButton.MUTE);
            allOverlayControls.add(VideoOverlayButton.BOTTOM_CONTAINER);
        }

        if (mLiveVideoPresenterListener.shouldShowSeasonalOverlay(mLastCameraSelected)) {
            allOverlayControls.add(VideoOverlayButton.SEASONAL);
            allOverlayControls.add(VideoOverlayButton.SEASONAL_CONTAINER);
        }

        return allOverlayControls;
    }

    /**
     * Lists every constant of VideoOverlayButton.
     */
    public List<VideoOverlayButton> getAllOverlayControlsForHiding() {
        List<VideoOverlayButton> allOverlayControls = new ArrayList<>();
        allOverlayControls.add(VideoOverlayButton.GRID_VIEW);
        allOverlayControls.add(VideoOverlayButton.RECORDED);
        allOverlayControls.add(VideoOverlayButton.FULLSCREEN);
        allOverlayControls.add(VideoOverlayButton.RECORD_NOW);
        allOverlayControls.add(VideoOverlayButton.PRESETS);
        allOverlayControls.add(VideoOverlayButton.PRESETS_RECORD_CONTAINER);
        allOverlayControls.add(VideoOverlayButton.SIREN);
        allOverlayControls.add(VideoOverlayButton.LIGHT);
        allOverlayControls.add(VideoOverlayButton.MUTE);
        allOverlayControls.add(VideoOverlayButton.BOTTOM_CONTAINER);
        allOverlayControls.add(VideoOverlayButton.SEASONAL);
        allOverlayControls.add(VideoOverlayButton.SEASONAL_CONTAINER);
        allOverlayControls.add(VideoOverlayButton.STATE_OF_CHARGE);

        return allOverlayControls;
    }

    /**
     * Starts from every button and removes those that stay visible while idle. For example, with
     * record-now supported and grid unsupported, both GRID_VIEW and RECORDED are removed.
     */
    public List<VideoOverlayButton> getStreamingOverlayControlsForHiding() {
        List<VideoOverlayButton> streamingControls = new ArrayList<>(getAllOverlayControlsForHiding());

        if (mLiveVideoPresenterListener.getSupportsGridView()) {
            streamingControls.remove(VideoOverlayButton.GRID_VIEW);
        }
        if (supportsRecordNow()) {
            streamingControls.removeAll(Arrays.asList(VideoOverlayButton.GRID_VIEW, VideoOverlayButton.RECORDED));
        }

        if(hasStateOfChargePermission() && shouldShowStateOfChargeButton) {
            streamingControls.remove(VideoOverlayButton.STATE_OF_CHARGE);
        }
        return streamingControls;
    }

    private void showStreamType(@Nullable final CameraMemberModel cameraMemberModel, final String streamIdentifier, final boolean isStreaming) {


    }

}
