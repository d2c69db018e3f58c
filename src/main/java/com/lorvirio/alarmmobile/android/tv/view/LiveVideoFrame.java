/*
 * Hosts one live camera tile on a TV screen: a bound layout holds a video container, status text,
 * progress bar, selection indicator, lock icon and pan-tilt overlay, and the frame puts one player
 * into the container based on the camera. A camera whose protocol is OESP gets a surface view
 * driven by a presenter and client, an RTSP-capable camera gets a surface view with an RTSP
 * listener, and any other camera gets a texture view fed by an MJPEG requester. Callers initialize
 * the frame with a camera, then drive it through setCurrentState followed by updateUiElements,
 * which maps the integer state to visibilities on the UI thread. Stop, pause and unpause dispatch
 * to whichever player field is non-null, and switchToFrame and switchCamera hand cameras or an
 * MJPEG requester between two frames. A handler schedules the fades of the selection indicator and
 * pan-tilt overlay, and reset cancels them.
 */
package com.lorvirio.alarmmobile.android.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.ConnectionTypeEnum;
import com.lorvirio.alarmmobile.android.databinding.TvLiveVideoFrameLayoutBinding;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper;
import com.lorvirio.alarmmobile.android.feature.video.common.view.OpenEyeStreamViewHelpers;
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView;
import com.lorvirio.alarmmobile.android.feature.video.live.view.VideoPlayerTextureView;
import com.lorvirio.alarmmobile.android.tv.client.OpenEyeVideoClientImpl;
import com.lorvirio.alarmmobile.android.tv.listener.TokenExpirationListener;
import com.lorvirio.alarmmobile.android.tv.presenter.OpenEyeVideoPresenterImpl;
import com.lorvirio.alarmmobile.android.tv.util.MJpegPlayerViewEventListener;
import com.lorvirio.alarmmobile.android.tv.util.MjpegVideoStreamRequester;
import com.lorvirio.alarmmobile.android.tv.util.RtspPlayerViewEventListener;
import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.DynamicFrameSizeHolder;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

import java.util.ArrayList;

/**
 * Extends FrameLayout so the inflated layout becomes its child and the frame itself receives the
 * focus changes that drive the selection indicator.
 */
public class LiveVideoFrame extends FrameLayout {
    private TvLiveVideoFrameLayoutBinding mBinding;
    private ProgressBar mProgressBar;

    private ImageView mLock;
    private View mSelectionIndicator;
    private TextView mConnectionType;
    private RelativeLayout mPanTiltOverlay;

    /**
     * Both flags are read once from the XML attributes in the constructor; pan-tilt defaults to
     * off and the selection indicator to on.
     */
    private boolean mEnableSelectionIndicator;
    private boolean mEnablePanTiltOverlay;

    /**
     * Non-null only on the MJPEG path; stopStreaming, pauseUpdates and unpauseUpdates test it
     * before the RTSP and OESP fields, so it takes precedence when set.
     */
    private MjpegVideoStreamRequester mRequester;
    private MJpegPlayerViewEventListener mMjpegPlayerViewEventListener;
    private OpenEyeVideoPresenterImpl mOpenEyeVideoPresenterImpl;
    /**
     * Holds only the OESP surface, which initOnScreenDisplay adds its overlay to; the RTSP path
     * builds its surface view as a local instead.
     */
    private SynchronousSurfaceView surfaceView;
    /**
     * Created once per frame and handed to every MJPEG texture view this frame builds.
     */
    private DynamicFrameSizeHolder mDynamicFrameSizeHolder = new DynamicFrameSizeHolder();
    private ResolutionCapabilitiesHelper resolutionCapabilitiesHelper;
    /**
     * Non-null only on the RTSP path; the dispatch methods test it second.
     */
    private RtspPlayerViewEventListener mRtspStreamingListener;
    private TokenExpirationListener mTokenExpirationListener;

    private LinearLayout mOnScreenDisplay;

    private FrameLayout mVideoPlayerContainer;
    private LinearLayout mStatusTextLayout;
    private TextView mStatusText;
    private TextView mStatusSubtext;
    private boolean mLocked;
    private CameraListItem mCamera;
    /**
     * Starts at 0 and returns to 0 on reset; a value outside 0 to 5 leaves the UI untouched in
     * updateUiElements.
     */
    private int mCurrentState;
    /**
     * Bound to the looper of the constructing thread; it carries the delayed fade callbacks, and
     * reset removes every pending one.
     */
    private Handler mHandler;
    private Runnable mIndicatorFadeRunnable;
    private Runnable mPanTiltFadeRunnable;
    private Animation mFadeOutAnimation;
    private Animation mFadeInAnimation;
    private IRequestProcessor mRequestProcessor;

    private int mCustomerId;
    private TextView mDateTimeTextView;
    /**
     * When true, a focus change keeps the indicator shown even without focus and schedules no
     * fade.
     */
    private boolean mKeepSelectionIndicatorVisible;

    /**
     * Shown by state 4 in updateUiElements; it holds whatever setErrorMessage last stored.
     */
    private String errorMessage = "";

    private boolean mIsTvFrame;

    public LiveVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.resolutionCapabilitiesHelper = new ResolutionCapabilitiesHelper(getContext());
        // Inflated without a parent and then added as this frame's child.
        mBinding = TvLiveVideoFrameLayoutBinding.inflate(LayoutInflater.from(context));
        addView(mBinding.getRoot());

        // Reads the two flags from this view's XML attributes; the TypedArray is recycled right
        // after reading.
        TypedArray a = getContext().getTheme()
                                    .obtainStyledAttributes(attrs, R.styleable.LiveVideoFrame, 0, 0);

        mEnablePanTiltOverlay = a.getBoolean(R.styleable.LiveVideoFrame_enablePanTiltOverlay, false);
        mEnableSelectionIndicator = a.getBoolean(R.styleable.LiveVideoFrame_enableSelectionIndicator, true);

        a.recycle();
        mLocked = false;
        mCurrentState = 0;
        mHandler = new Handler();

        // Scheduled 5000 ms after the frame gains focus, so the indicator fades on its own.
        mIndicatorFadeRunnable = this::fadeSelectionIndicator;

        // Posted 60000 ms after updatePanTiltOverlay shows the overlay; it starts the fade-out and
        // hides the overlay.
        mPanTiltFadeRunnable = () -> {
            mPanTiltOverlay.startAnimation(mFadeOutAnimation);
            mPanTiltOverlay.setVisibility(View.GONE);
        };

        // The same two animation objects are shared by the indicator, the lock and the overlay.
        mFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.tv_fade_out);
        mFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.tv_fade_in);

        mVideoPlayerContainer = mBinding.videoPlayerContainer;
        mStatusTextLayout = mBinding.liveVideoStatusTextLayout;
        mStatusText = mBinding.liveVideoStatusText;
        mStatusSubtext = mBinding.liveVideoStatusSubtext;
        mProgressBar = mBinding.liveVideoProgressBar;
        mSelectionIndicator = mBinding.liveVideoSelectionIndicator;
        mPanTiltOverlay = mBinding.liveVideoPanTiltOverlay;
        mLock = mBinding.liveVideoLock;
        mConnectionType = mBinding.liveVideoConnectionType;

        final View frame = mBinding.getRoot();

        // Sizes the lock icon to a square one fifth of the root's height once layout has run.
        frame.getViewTreeObserver()
             .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                 @Override
                 public void onGlobalLayout() {

                     FrameLayout.LayoutParams lockParams = (FrameLayout.LayoutParams) mLock.getLayoutParams();
                     // For example, a 400 px tall root gives an 80 px square icon with 40 px of
                     // left and bottom padding, keeping the existing top and end padding.
                     int height = frame.getHeight() / 5;
                     lockParams.height = height;
                     lockParams.width = height;

                     mLock.setLayoutParams(lockParams);

                     mLock.setPadding(height / 2, mLock.getPaddingTop(), mLock.getPaddingEnd(), height / 2);

                     // The listener is removed only after a non-zero height, so a first pass that
                     // reports 0 leaves it in place for the next layout.
                     if (frame.getHeight() > 0) {
                         frame.getViewTreeObserver()
                              .removeOnGlobalLayoutListener(this);
                     }
                 }
             });

        mConnectionType.setVisibility(View.GONE);

        // Only frames with the indicator enabled react to focus; each change first cancels any
        // pending fade so an old timer cannot hide a fresh indicator.
        if (mEnableSelectionIndicator) {
            setOnFocusChangeListener((v, hasFocus) -> {
                mHandler.removeCallbacks(mIndicatorFadeRunnable);
                // With keep-visible on, the indicator stays at full alpha even after focus is lost
                // and no fade is scheduled; otherwise a focused frame shows it for 5 seconds.
                if (hasFocus || mKeepSelectionIndicatorVisible) {
                    mSelectionIndicator.setVisibility(View.VISIBLE);
                    mSelectionIndicator.setAlpha(1);

                    // The lock appears only while the frame is locked, and is hidden whenever the
                    // indicator is.
                    mLock.setVisibility(mLocked ? View.VISIBLE : View.INVISIBLE);

                    if (!mKeepSelectionIndicatorVisible) {
                        mHandler.postDelayed(mIndicatorFadeRunnable, 5000);
                    }
                } else {
                    mSelectionIndicator.setVisibility(View.GONE);
                    mLock.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public void setIsTvFrame(boolean isTvFrame) {
        this.mIsTvFrame = isTvFrame;
    }

    public boolean isTvFrame() {
        return mIsTvFrame;
    }

    public void setRequestProcessor(IRequestProcessor requestProcessor) {
        mRequestProcessor = requestProcessor;
    }

    public void setCustomerId(int customerId) {
        mCustomerId = customerId;
    }

    /**
     * Returns the frame to its initial look and state 0 and drops the camera, but leaves the
     * player views and the requester, RTSP listener and presenter fields as they are.
     */
    public void reset() {
        mVideoPlayerContainer.setVisibility(View.INVISIBLE);

        mStatusTextLayout.setVisibility(View.GONE);
        mStatusText.setText("");
        mStatusSubtext.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mPanTiltOverlay.setVisibility(View.GONE);
        mLocked = false;
        mLock.setVisibility(View.INVISIBLE);
        mCamera = null;
        mCurrentState = 0;

        // Passing null removes every pending callback and message, so both fade runnables are
        // cancelled.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The pending fade is cancelled even when the indicator is already visible, so a visible
     * indicator then stays until faded explicitly; the fade-in runs only from GONE.
     */
    public void showSelectionIndicator() {
        if (!mEnableSelectionIndicator) {
            return;
        }

        mHandler.removeCallbacks(mIndicatorFadeRunnable);

        if (mSelectionIndicator.getVisibility() != View.GONE) {
            return;
        }

        mSelectionIndicator.startAnimation(mFadeInAnimation);
        mSelectionIndicator.setVisibility(View.VISIBLE);

        if (mLocked) {
            mLock.startAnimation(mFadeInAnimation);
            mLock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also run by the delayed focus callback; the lock is animated out only while the frame is
     * locked.
     */
    public void fadeSelectionIndicator() {
        if (!mEnableSelectionIndicator) {
            return;
        }

        mSelectionIndicator.startAnimation(mFadeOutAnimation);
        mSelectionIndicator.setVisibility(View.GONE);

        if (mLocked) {
            mLock.startAnimation(mFadeOutAnimation);
            mLock.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancels the pending hide first, so each show restarts the 60-second timer. The overlay shows
     * only when asked, enabled by attribute and supported by the current camera; every other case
     * hides it at once. A camera must be set when makeVisible is true and the overlay is enabled.
     */
    public void updatePanTiltOverlay(boolean makeVisible) {
        mHandler.removeCallbacks(mPanTiltFadeRunnable);

        if (makeVisible && mEnablePanTiltOverlay && mCamera.getSupportsPanTilt()) {
            mPanTiltOverlay.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mPanTiltFadeRunnable, 60000);
        } else {
            mPanTiltOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the camera's recorded connection type before attaching it, then builds a new OESP
     * player; setRequestProcessor and setCustomerId must have been called first because the client
     * reads those fields here.
     */
    public void initializeOespLiveVideoFrame(CameraListItem camera) {
        camera.setLastStreamingType(ConnectionTypeEnum.TYPE_NONE);
        setCameraListItem(camera);
        addNewOespTextureView();
    }


    /**
     * Picks RTSP when the camera supports it, otherwise MJPEG; customerId is used only on the
     * MJPEG path. The requester is built before the texture view, so the view receives the
     * listener created along with that requester.
     */
    public void initializeLiveVideoFrame(CameraListItem camera, int customerId, TokenExpirationListener listener) {
        camera.setLastStreamingType(ConnectionTypeEnum.TYPE_NONE);
        mTokenExpirationListener = listener;
        if(camera.getSupportsRtspStreaming()) {
            setCameraListItem(camera);
            addNewRtspTextureView();
        }else {
            mRequester = createNewVideoStreamRequester(camera, this, customerId);
            setCameraListItem(camera);
            addNewMjpegTextureView();
        }
    }

    /**
     * Replaces whatever player was in the container with a fresh surface view and a new RTSP
     * listener bound to the current camera; surface events reach that listener through
     * RtspSurfaceBinder. unpauseUpdates calls this again to restart the stream.
     */
    private void addNewRtspTextureView() {
        mVideoPlayerContainer.removeAllViews();
        // A local, not the surfaceView field, so initOnScreenDisplay never attaches to an RTSP
        // surface.
        SynchronousSurfaceView surfaceView = new SynchronousSurfaceView(getContext());
        mRtspStreamingListener = new RtspPlayerViewEventListener(this, mCamera, surfaceView);

        surfaceView.setSurfaceListener(new RtspSurfaceBinder(mRtspStreamingListener));
        mVideoPlayerContainer.addView(
                surfaceView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                )
        );
    }

    /**
     * Builds the OESP chain in order: surface view, presenter posting to the main looper and
     * capped at the device's maximum resolution, client that reports back to the presenter, then a
     * binder forwarding surface events to the presenter.
     */
    private void addNewOespTextureView() {
        mVideoPlayerContainer.removeAllViews();

        surfaceView = new SynchronousSurfaceView(getContext());

        mOpenEyeVideoPresenterImpl = new OpenEyeVideoPresenterImpl(
                new Handler(Looper.getMainLooper()),
                mCamera,
                new LiveTvVideoViewImpl(this, surfaceView),
                resolutionCapabilitiesHelper.getMaxWidth(),
                resolutionCapabilitiesHelper.getMaxHeight()
        );

        OpenEyeVideoClientImpl client = new OpenEyeVideoClientImpl(mRequestProcessor,
                mCustomerId, mOpenEyeVideoPresenterImpl);

        // The client is attached before the surface listener is set and the view is added.
        mOpenEyeVideoPresenterImpl.setClient(client);

        OespSurfaceBinder oespSurfaceBinder = new OespSurfaceBinder(mOpenEyeVideoPresenterImpl);

        surfaceView.setSurfaceListener(oespSurfaceBinder);

        mVideoPlayerContainer.addView(
                surfaceView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                )
        );
    }

    /**
     * Reads the current mMjpegPlayerViewEventListener, so the requester and listener must be in
     * place first, as initializeLiveVideoFrame, switchToFrame and switchCamera ensure.
     */
    private void addNewMjpegTextureView() {
        mVideoPlayerContainer.removeAllViews();
        VideoPlayerTextureView textureView = new VideoPlayerTextureView(this.getContext(),
                mDynamicFrameSizeHolder);
        MJpegSurfaceBinder surfaceBinder = new MJpegSurfaceBinder(textureView,
                mMjpegPlayerViewEventListener);
        textureView.setListener(surfaceBinder);
        mVideoPlayerContainer.addView(
                textureView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                )
        );

    }



    /**
     * Also replaces mMjpegPlayerViewEventListener as a side effect, then builds a requester from
     * the camera's direct and VPN endpoints, credentials and MAC address that reports to that new
     * listener.
     */
    private MjpegVideoStreamRequester createNewVideoStreamRequester(final CameraListItem camera,
                                                                    final LiveVideoFrame frame,
                                                                    final int customerId) {
        mMjpegPlayerViewEventListener = new MJpegPlayerViewEventListener();
        MjpegVideoStreamRequester requester = new MjpegVideoStreamRequester(customerId, frame,
                camera.getDirectEndpoint(), camera.getVpnEndpoint(), camera.getLogin(),
                camera.getPassword(), camera.getMacAddress(), mMjpegPlayerViewEventListener);

        // Records a connection type on the camera only when it outranks the one recorded so far,
        // so a lower-priority connection arriving later cannot overwrite a better one. The frame
        // is refreshed only while it still shows this same camera instance, compared by reference.
        MjpegVideoStreamRequester.CameraConnectionListener listener = new MjpegVideoStreamRequester.CameraConnectionListener() {
            @Override
            public void connectionEstablished(ConnectionTypeEnum cte) {
                if(cte.isHigherPriorityThan(camera.getLastStreamingType())){
                    camera.setLastStreamingType(cte);
                    if(frame.getCamera() == camera){
                        frame.setCameraListItem(camera);
                    }
                }
            }
        };

        requester.registerCameraConnectionListener(listener);

        return requester;
    }

    public void setCameraListItem(CameraListItem camera) {
        mCamera = camera;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(final int state) {
        mCurrentState = state;
    }

    /**
     * Flips the flag; with updateView false only the flag changes, and the icon picks up the new
     * value on the next focus or indicator change.
     */
    public void toggleLocked(boolean updateView) {
        mLocked = !mLocked;
        if (updateView) {
            mLock.setVisibility(mLocked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Posted to the view's queue, so the state is read when the runnable runs, not when posted;
     * the last setCurrentState before then decides what is shown.
     */
    public void updateUiElements() {
        post(() -> {
            switch (mCurrentState) {
                // loading
                case 0:
                    // RTSP and OESP surfaces stay visible while loading, while an MJPEG texture
                    // view stays hidden until streaming starts.
                    mVideoPlayerContainer.setVisibility(
                            (currentCameraIsRtsp() || currentCameraIsOesp()) ? View.VISIBLE : View.INVISIBLE
                    );
                    mStatusTextLayout.setVisibility(View.GONE);
                    mStatusSubtext.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Only the loading state touches the on-screen display; the other states leave
                    // its visibility as it was.
                    setOnScreenDisplayVisibility(View.GONE);
                    updatePanTiltOverlay(false);
                    break;

                // streaming
                case 1:
                    mVideoPlayerContainer.setVisibility(View.VISIBLE);
                    mStatusTextLayout.setVisibility(View.GONE);
                    mStatusSubtext.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    updatePanTiltOverlay(true);
                    break;

                // stream ended
                case 3:
                    mVideoPlayerContainer.setVisibility(View.VISIBLE);
                    mStatusTextLayout.setVisibility(View.VISIBLE);
                    mStatusSubtext.setVisibility(View.GONE);

                    // A camera whose best recorded connection was VPN gets a message specific to
                    // VPN.
                    if(mCamera != null && mCamera.getLastStreamingType() == ConnectionTypeEnum.TYPE_VPN) {
                        mStatusText.setText(
                                R.string.live_video_stream_ended_vpn
                        );
                    }else {
                        mStatusText.setText(
                                R.string.live_video_stream_ended
                        );
                    }
                    mProgressBar.setVisibility(View.GONE);
                    updatePanTiltOverlay(false);
                    break;

                // can't connect
                case 2:
                    mVideoPlayerContainer.setVisibility(View.INVISIBLE);
                    mStatusTextLayout.setVisibility(View.VISIBLE);
                    mStatusSubtext.setVisibility(View.GONE);

                    // Names the camera in the message when it has a description, and falls back to
                    // the generic text otherwise.
                    if ((mCamera != null) && (mCamera.getCameraDescription() != null)) {
                        mStatusText.setText(
                                getContext().getString(R.string.live_video_cant_connect_to, mCamera.getCameraDescription())
                        );
                    } else {
                        mStatusText.setText(R.string.live_video_cant_connect);
                    }
                    mProgressBar.setVisibility(View.GONE);
                    updatePanTiltOverlay(false);
                    break;

                // network connection lost
                case 5:
                    mVideoPlayerContainer.setVisibility(View.VISIBLE);
                    mStatusTextLayout.setVisibility(View.VISIBLE);
                    mStatusSubtext.setVisibility(View.GONE);
                    mStatusText.setText(
                            R.string.live_video_connectivity_lost
                    );
                    mProgressBar.setVisibility(View.GONE);
                    updatePanTiltOverlay(false);
                    break;

                // error with custom message
                case 4:
                    mVideoPlayerContainer.setVisibility(View.INVISIBLE);

                    mStatusTextLayout.setVisibility(View.VISIBLE);
                    mStatusSubtext.setVisibility(View.GONE);
                    // Shows the last text passed to setErrorMessage.
                    mStatusText.setText(errorMessage);

                    mProgressBar.setVisibility(View.GONE);
                    updatePanTiltOverlay(false);
                    break;
            }
        });
    }

    /**
     * Only the MJPEG requester is started here; on the RTSP and OESP paths this does nothing.
     */
    public void startStreaming() {
        if (mRequester != null) {
            mRequester.start();
        }
    }

    /**
     * Dispatches to the first non-null player field in the order MJPEG, RTSP, OESP, so only one
     * player is stopped even if several fields are set.
     */
    public void stopStreaming() {
        if (mRequester != null) {
            mRequester.stop();
        }else if(mRtspStreamingListener != null) {
            mRtspStreamingListener.stopStreaming();
        }else if(mOpenEyeVideoPresenterImpl != null){
            mOpenEyeVideoPresenterImpl.stopStreaming();
        }
    }

    /**
     * Applies only on the RTSP path; the RTSP listener must be set.
     */
    public void setStateCantConnect() {
        mRtspStreamingListener.updateUiStreamCantConnect();
    }

    /**
     * MJPEG pauses in place, while RTSP and OESP are stopped outright; unpauseUpdates rebuilds
     * their views to resume.
     */
    public void pauseUpdates() {
        if (mRequester != null) {
            mRequester.pauseUpdates();
        } else if(mRtspStreamingListener != null || mOpenEyeVideoPresenterImpl != null) {
            stopStreaming();
        }
    }

    /**
     * Rebuilding the RTSP or OESP view creates a new listener or presenter that replaces the
     * stopped one.
     */
    public void unpauseUpdates() {
        if (mRequester != null) {
            mRequester.unpauseUpdates();
        } else if(mRtspStreamingListener != null){
            addNewRtspTextureView();
        } else if(mOpenEyeVideoPresenterImpl != null){
            addNewOespTextureView();
        }
    }

    public boolean isLocked() {
        return mLocked;
    }

    public MjpegVideoStreamRequester getMjpegVideoStreamRequester() {
        return mRequester;
    }

    public MJpegPlayerViewEventListener getMjpegPlayerViewEventListener() {
        return mMjpegPlayerViewEventListener;
    }

    /**
     * Moves this frame's camera into rhs. OESP and RTSP cameras are re-initialized in rhs with new
     * players, RTSP using the application's selected customer id, while an MJPEG camera shares
     * this frame's requester and listener with rhs and the requester is retargeted to rhs. This
     * frame keeps its own references.
     */
    public void switchToFrame(LiveVideoFrame rhs) {
        if (currentCameraIsOesp()) {
            rhs.initializeOespLiveVideoFrame(mCamera);
        } else {
            if (currentCameraIsRtsp()) {
                rhs.initializeLiveVideoFrame(mCamera, AlarmMobile.getApplicationInstance().getSelectedCustomerId(), mTokenExpirationListener);
            } else {
                rhs.mRequester = this.mRequester;
                rhs.mMjpegPlayerViewEventListener = this.mMjpegPlayerViewEventListener;
                rhs.setCameraListItem(this.mCamera);
                rhs.addNewMjpegTextureView();
                mRequester.switchToFrame(rhs);
            }
        }
    }

    /**
     * This frame first drops its own player, then takes over rhs's stream. The branch tests rhs's
     * camera, but OESP and RTSP initialize this frame with the camera argument, while MJPEG takes
     * rhs's requester and listener, shows the camera argument and resumes here.
     */
    public void switchCamera(CameraListItem camera, LiveVideoFrame rhs) {
        if (currentCameraIsOesp()) {
            resetOespData();
        } else if (currentCameraIsRtsp()) {
            resetRtspData();
        } else {
            // Only an MJPEG stream is stopped; the RTSP listener and OESP presenter are just
            // dropped.
            mRequester.stop();
            resetMjpegData();
        }
        if (rhs.currentCameraIsOesp()) {
            initializeOespLiveVideoFrame(camera);
            // rhs loses its player reference only after this frame has been set up.
            rhs.resetOespData();
        } else if (rhs.currentCameraIsRtsp()) {
            initializeLiveVideoFrame(camera, AlarmMobile.getApplicationInstance().getSelectedCustomerId(), mTokenExpirationListener);
            rhs.resetRtspData();
        } else {
            mRequester = rhs.getMjpegVideoStreamRequester();
            mMjpegPlayerViewEventListener = rhs.getMjpegPlayerViewEventListener();

            this.setCameraListItem(camera);
            this.addNewMjpegTextureView();
            // The requester is retargeted to this frame before its updates resume.
            mRequester.switchToFrame(this);
            mRequester.unpauseUpdates();

            rhs.resetMjpegData();
        }
    }

    private void resetMjpegData() {
        mRequester = null;
        mMjpegPlayerViewEventListener = null;
    }

    private void resetRtspData() {
        mRtspStreamingListener = null;
    }

    private void resetOespData() {
        mOpenEyeVideoPresenterImpl = null;
    }

    /**
     * This and the next three getters require a camera to be set; mCamera is null before
     * initialization and after reset.
     */
    public boolean cameraSupportsPanTilt() {
        return mCamera.getSupportsPanTilt();
    }

    public ArrayList<PanTiltPreset> getCameraPanTiltPresets() {
        return mCamera.getPanTiltPresetItems();
    }

    public String getCameraMacAddress() {
        return mCamera.getMacAddress();
    }

    public CameraListItem getCamera() {
        return mCamera;
    }


    /**
     * RTSP is decided by the camera's capability flag and OESP by its protocol; the switch methods
     * test OESP first, so a camera matching both takes the OESP path there.
     */
    public boolean currentCameraIsRtsp() {
        return mCamera != null && mCamera.getSupportsRtspStreaming();
    }

    public boolean currentCameraIsOesp() {
        return mCamera != null && mCamera.getStreamProtocol() == StreamProtocolEnum.OESP;
    }

    /**
     * Packs this frame's view id under the key so the listener can tell which frame's session
     * token expired; the listener from initializeLiveVideoFrame must be set.
     */
    public void onTokenExpired(){
        Bundle args = new Bundle();
        args.putInt("EXTRA_FRAME_ID_WITH_EXPIRED_SESSION_TOKEN",
                this.getId());
        mTokenExpirationListener.onTokenExpired(args);
    }

    public void setKeepSelectionIndicatorVisible(boolean keepVisible) {
        mKeepSelectionIndicatorVisible = keepVisible;
    }

    /**
     * Runs posted, so the container height used to style both text views is read at that later
     * time. Builds a hidden horizontal bar holding the camera description and a date-time view and
     * adds it to the OESP surface view, so addNewOespTextureView must have run first.
     */
    public void initOnScreenDisplay(String cameraDescription) {
        post(() -> {
            Context context = this.getContext();

            mOnScreenDisplay = new LinearLayout(context);
            final TextView cameraDescriptionTextView = new TextView(context);
            mDateTimeTextView = new TextView(context);
            mOnScreenDisplay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            mOnScreenDisplay.setVisibility(View.GONE);
            mOnScreenDisplay.setOrientation(LinearLayout.HORIZONTAL);
            mOnScreenDisplay.setBackgroundResource(R.color.transparent);

            mOnScreenDisplay.addView(cameraDescriptionTextView);
            mOnScreenDisplay.addView(mDateTimeTextView);

            OpenEyeStreamViewHelpers.styleStreamDateTextView(cameraDescriptionTextView,
                    mVideoPlayerContainer.getHeight());
            OpenEyeStreamViewHelpers.styleStreamDateTextView(mDateTimeTextView, mVideoPlayerContainer.getHeight());

            cameraDescriptionTextView.setText(cameraDescription);

            surfaceView.addView(mOnScreenDisplay);
        });
    }

    /**
     * Ignored until the posted code in initOnScreenDisplay has created the date-time view.
     */
    public void updateOnScreenDateTime(String newDateTime) {
        if (mDateTimeTextView != null) {
            mDateTimeTextView.setText(newDateTime);
        }
    }

    /**
     * Ignored until initOnScreenDisplay has built the bar.
     */
    public void setOnScreenDisplayVisibility(int visibility) {
        if (mOnScreenDisplay != null) {
            mOnScreenDisplay.setVisibility(visibility);
        }
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Forwards the loss to the RTSP listener or OESP presenter and then shows state 5; on the
     * MJPEG path or with no player it returns without changing the state.
     */
    public void onNetworkConnectionLost() {
        if (mRtspStreamingListener != null) {
            mRtspStreamingListener.onNetworkConnectionLost();
        } else if(mOpenEyeVideoPresenterImpl != null) {
            mOpenEyeVideoPresenterImpl.onNetworkConnectionLost();
        } else {
            return;
        }

        setCurrentState(5);
        updateUiElements();
    }
}
