/*
 * Runs a full-screen live video call for a doorbell camera or an intercom panel, with call
 * controls and buttons for items linked to the doorbell. onCreate inflates the binding, adopts any
 * stream handed off from another screen, then builds a DoorbellStreamManager and asks it to
 * attempt the stream. The manager calls back through the delegate methods (setDoorbell, play,
 * createWebRTCSurface, attemptGoogleSignIn, showRetryStream). Stream state is shared through
 * mStream and mTargetDoorbell. For WebRTC cameras the surface callback starts playback, the
 * stream's SDP offer goes to the API client on mExecutor, and the answer returns through
 * onGenerateWebRTCStreamResponse. onStop ends the call, and dialog results come back through
 * onDialogFinished.
 */
package com.lorvirio.alarmmobile.android.activity;

import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.areControlsVisible;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.closeSystemAction;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.getButtonForType;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.getButtonWrapper;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.hideAllButtons;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.resetTalkButtonState;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.revealEndCallButtonWithAnimation;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.revealTalkButtonWithAnimation;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.setupTalkButton;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.showDebugStreamType;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.showErrorLayout;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.showHideDoorbellControlsContainer;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.showHideSystemView;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.updateButtonConfiguration;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.updateRefreshButton;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.updateRetryButton;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.updateSpeakerButton;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.updateSystemStatusPreview;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.updateTalkButtonText;
import static com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt.updateTroubleshootButton;
import static com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionsExtensionsKt.hasAndroidPermission;
import static com.lorvirio.alarmmobile.util.intent.IntentUtilsKt.getAndRemoveStringExtra;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.databinding.DoorbellCallFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity;
import com.lorvirio.alarmmobile.android.feature.intercom.utils.IntercomAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingStateItemResourcesCollection;
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.TroubleshootWebViewFragment;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.FullDuplexActionEnum;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.common.PermissionRequester;
import com.lorvirio.alarmmobile.android.feature.video.common.RecordAudioPermissionHandler;
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener;
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoGestureListener;
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoScaleListener;
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.DoorbellStreamDelegates;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.DoorbellStreamManager;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.DoorbellStreamManagerDelegate;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.DoorbellStreamManagerFactoryImpl;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.DoorbellStreamProperties;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.StreamSourceFactoryImpl;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.TwoWayAudioAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.client.DoorbellItemsClient;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.model.ItemButtonImageAndStatusModel;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.presenter.DoorbellItemsPresenter;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.presenter.DoorbellItemsPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellButtonClickListener;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.DoorbellCallFragmentBindingExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.PushTalkImageButton;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.view.DoorbellItemsView;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetFactory;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.ICameraMemberModel;
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer;
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.util.ForcedDelayStreamAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.live.view.EglBaseWrapper;
import com.lorvirio.alarmmobile.android.feature.video.live.view.WebRTCSurfaceImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.view.WebRTCSurfaceListener;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManagerErrorListener;
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager;
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManagerListener;
import com.lorvirio.alarmmobile.android.feature.video.sdm.DeviceTrait;
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestApiClient;
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestApiClientImpl;
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestStreamApiClientListener;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetLiveVideoStreamRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.StartFullDuplexRequest;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse;
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse;
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.fragment.DoorbellSettingsFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.Debouncer;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.util.PresenterCache;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;
import com.lorvirio.alarmmobile.android.util.collection.ResTuple;
import com.lorvirio.alarmmobile.android.videostreamer.AudioServiceProvider;
import com.lorvirio.alarmmobile.android.videostreamer.GStreamerError;
import com.lorvirio.alarmmobile.android.videostreamer.Identifier;
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler;
import com.lorvirio.alarmmobile.android.videostreamer.PushToTalkListener;
import com.lorvirio.alarmmobile.android.videostreamer.SIPStreamDelegate;
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter;
import com.lorvirio.alarmmobile.android.videostreamer.StreamAudioManager;
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum;
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener;
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.NestPeerConnectionClientImpl;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.NestWebRTCStream;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.NestWebRTCStreamSource;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCAudioParameters;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamFactory;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamListener;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamParameters;
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamSource;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse;
import com.lorvirio.alarmmobile.api.MVPHandler;
import com.lorvirio.alarmmobile.commonui.util.snackbar.AlarmSnackbarDisplayerExtensionsKt;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.util.network.Connectivity;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import optional.ButterflyMXCallDelegate;
import optional.ButterflyMXDependencyProviderImpl;

import org.webrtc.EglBase;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;

/**
 * The activity fills many roles at once: MVP view, stream adapter and listener, surface and
 * push-to-talk listener, WebRTC and API-client listener, and stream-manager delegate. Every
 * callback therefore lands here. Callbacks that may arrive off the main thread, such as stream
 * events and API responses, move their UI work back with runOnUiThread or the application handler.
 */
public class DoorbellStreamActivity extends AlarmMvpFragmentActivity<DoorbellItemsClient, DoorbellItemsView, DoorbellItemsPresenter> implements DoorbellItemsView, StreamAdapter, StreamListener, SynchronousSurfaceView.SurfaceListener,
        AudioManager.OnAudioFocusChangeListener, MainThreadHandler, PushToTalkListener, PushTalkImageButton.PushTalkButtonListener, WebRTCStreamListener, WebRTCSurfaceListener,
        NestStreamApiClientListener, GoogleSignInManagerErrorListener, NestPropertiesManagerListener, DoorbellStreamManagerDelegate,
        DoorbellButtonClickListener {

    /**
     * Intent extra keys. getDoorbellStreamIntent writes them, and they are read in onCreate,
     * getEventSource, createDoorbellStreamManager and getLiveVideoDevice. EXTRA_DEVICE_ID is also
     * reused as the result extra in launchVideoSettings.
     */
    private static final String EXTRA_DEVICE_ID = "DEVICE_ID";
    private static final String EXTRA_EVENT_SOURCE = "EVENT_SOURCE";
    private static final String EXTRA_CALL_GUID = "EXTRA_CALL_GUID";
    private static final String EXTRA_LIVE_VIDEO_DEVICE = "LIVE_VIDEO_DEVICE";

    /**
     * Inflated once in onCreate. Every binding extension helper imported above takes it as its
     * first argument, so it must exist before any button or layout call.
     */
    private DoorbellCallFragmentBinding mDoorbellBinding;

    /**
     * Created in code rather than in the layout. It starts inside videoView, and
     * createWebRTCSurface moves it into the WebRTC view.
     */
    private ProgressBar mSpinner;
    /**
     * Starts as an empty player, so the field cannot be final. reinitIfHandingOffStream may
     * replace it with a player taken from the handoff helper. Calls that need a live source are
     * guarded by streamIsValid.
     */
    private PersistentStreamPlayer mStream = new PersistentStreamPlayer();
    private ArmingStateItemResourcesCollection mArmingStateItemRes;
    private StreamAudioManager mStreamAudioManager;
    private MVPHandler mUiThreadHandler;
    /**
     * The key is cast to CameraMemberModel throughout the class. The value is null when the entry
     * is rebuilt from a handoff. The field is set either by setDoorbell from the stream manager or
     * by reinitIfHandingOffStream, and it stays null until one of them runs.
     */
    private AbstractMap.SimpleEntry<ICameraMemberModel, GetLiveVideoStreamResponse> mTargetDoorbell;
    /**
     * Defaults to -1 when the intent carries no device id. In that case no camera list entry
     * matches it.
     */
    private int mDeviceId;
    private TwoWayAudioAnalyticsLogger mTwoWayAudioLogger;
    private WebRTCSurfaceImpl mWebRTCVideoView;
    /**
     * Assigned in setGestureListeners and replaced each time that method runs again for a new
     * video view. It is null only before the first call, which is why showStream checks it.
     */
    private Debouncer<Boolean> controlsVisibilityTimeout;
    private NestApiClient mNestApiClient;
    /**
     * Comes either from the handoff helper or from onGenerateWebRTCStreamResponse. It is passed
     * unchanged to the talkback start/stop and stop-stream requests.
     */
    private String mNestMediaSessionId;
    /**
     * True from startGoogleSignInActivity until onActivityResult. While it is set, sendEndCall
     * returns immediately, so the onStop caused by leaving for the sign-in screen does not end the
     * call.
     */
    private boolean mGoogleSignInLaunched = false;
    /**
     * hideButtons clears it and showStream sets it. initButtonsForConfiguration reads it to decide
     * whether a configuration change reveals the buttons again.
     */
    private boolean mShowButtons = true;
    /**
     * Set only by showStream. showButtons returns early until it is true, so controls never appear
     * before video has played.
     */
    private boolean mHasVideoPlayed;
    private DoorbellStreamManager mDoorbellStreamManager;
    /**
     * Decides whether the settings screens open as fragments inside this activity or are returned
     * to the caller as an activity result.
     */
    private boolean launchedFromLoginActivity = false;
    /**
     * A single worker thread, so API-client calls and sign-in token work run one at a time, in
     * submission order. onDestroy shuts it down.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private String mCallGuid;
    /**
     * Created only for intercom calls in createDoorbellStreamManager, and stays null for
     * doorbells. onIntercomEndCall cleans it up and clears it.
     */
    private ButterflyMXCallDelegate mButterflyMXCallDelegate = null;

    /**
     * Shortcut for a plain doorbell call: the device type is DOORBELL and there is no call GUID.
     */
    public static Intent getDoorbellStreamIntent(Context context, int deviceId, String eventSource) {
        return getDoorbellStreamIntent(context, deviceId, eventSource, LiveVideoDeviceEnum.DOORBELL.getValue(), null);
    }

    /**
     * callGuid may be null. createDoorbellStreamManager reads it back only for intercom calls.
     */
    public static Intent getDoorbellStreamIntent(Context context, int deviceId, String eventSource, int liveVideoDevice, String callGuid) {
        Intent intent = new Intent(context, DoorbellStreamActivity.class);
        intent.putExtra(EXTRA_CALL_GUID, callGuid);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_EVENT_SOURCE, eventSource);
        intent.putExtra(EXTRA_LIVE_VIDEO_DEVICE, liveVideoDevice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNestApiClient = new NestApiClientImpl(this, getAlarmApplication());

        mUiThreadHandler = getAlarmApplication();

        // The key is the class's canonical name. onDestroy clears it with the same key, so the two
        // calls must stay paired.
        setKeepScreenOn(getClass().getCanonicalName());
        mDoorbellBinding = DoorbellCallFragmentBinding.inflate(getLayoutInflater());
        setContentView(mDoorbellBinding.getRoot());
        // Runs with firstRun true while mTargetDoorbell is still null, so no state-of-charge
        // button is requested yet. showButtons also returns early because no video has played.
        initButtonsForConfiguration(true);
        mDeviceId = getIntent().getIntExtra(EXTRA_DEVICE_ID, -1);

        // The surface callbacks (surfaceCreated and surfaceDestroyed) from the
        // SynchronousSurfaceView are routed to this activity.
        mDoorbellBinding.videoView.setSurfaceListener(this);

        // The spinner must be attached before reinitIfHandingOffStream, because that call may run
        // createWebRTCSurface, which removes it from videoView and reparents it.
        mSpinner = new BrandedProgressBar(this);
        mDoorbellBinding.videoView.addView(mSpinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mArmingStateItemRes = new ArmingStateItemResourcesCollection(this, SecurityUtils.isPanelEbsCommunicator(getAlarmApplication().getCachedResponse(GetSecuritySystemListResponse.class)));

        // The analytics category and action depend on the device type. For example, an intercom
        // call logs category "BMX" with action "Call_Screen".
        String category = isIntercom()? "BMX" : "Doorbell";
        String action = isIntercom()? "Call_Screen" : "Two Way Audio";
        mTwoWayAudioLogger = new TwoWayAudioAnalyticsLogger(category, action);

        // Gestures are first installed on the SurfaceView. For Nest cameras, createWebRTCSurface
        // installs them again on the WebRTC view.
        setGestureListeners(mDoorbellBinding.videoView);

        // Must run before the stream manager is created, so that attemptStream receives the
        // handed-off source and target doorbell, not an empty player.
        reinitIfHandingOffStream();

        mDoorbellStreamManager = createDoorbellStreamManager();
        // The last argument is false here. onRequestPermissionsResult repeats the same call with
        // true after the microphone permission result.
        mDoorbellStreamManager.attemptStream(mStream.getStreamSource(), mTargetDoorbell, false);

        // The audio manager is created after attemptStream. Any callback that touches
        // mStreamAudioManager must therefore arrive after onCreate has finished.
        setupAudioManager();

        setupSeekBarListenerDebugOnly();
        hideSystemUI();

        // The calling activity's name, compared with LoginActivity's canonical name, sets
        // launchedFromLoginActivity. That flag later chooses between fragment navigation and
        // returning a result.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String callingActivity = extras.getString("EXTRA_CALLING_ACTIVITY");
            launchedFromLoginActivity = Objects.equals(callingActivity, LoginActivity.class.getCanonicalName());
        }
    }

    /**
     * Takes the handoff helper posted under "LIVE_STREAM_HANDOFF" in the presenter cache.
     * reinitIfHandingOffStream allows for a null result and checks it before use.
     */
    private StreamHandoffHelper getStreamHandoffHelper() {
        return new PresenterMailboxDelegate<StreamHandoffHelper>("LIVE_STREAM_HANDOFF").takeMailboxItem(PresenterCache.INSTANCE);
    }

    /**
     * Adopts a stream left running by a previous screen. It finds this device's MAC in the cached
     * camera list, uses it as the key to take the stream player and media session id from the
     * handoff helper, and, if the player is still streaming, rebuilds the target doorbell, the
     * WebRTC surface and the aspect ratio.
     */
    private void reinitIfHandingOffStream() {
        StreamHandoffHelper handoffHelper = getStreamHandoffHelper();

        // Attempt to retrieve the saved camera list data
        GetDoorbellCameraListResponse cachedCameraListResponse = getAlarmApplication().getCachedResponse(GetDoorbellCameraListResponse.class);

        // Without the cached camera list no MAC can be found, so no handoff is attempted and
        // mStream stays the empty player.
        if (cachedCameraListResponse == null) {
            return;
        }

        Identifier<Void> persistentStreamIdentifier = getIdentifierForPersistentStream(cachedCameraListResponse);

        if (persistentStreamIdentifier != null && handoffHelper != null) {
            // A null result leaves the empty player in place, so the later isStreaming check skips
            // the rest of the setup.
            PersistentStreamPlayer streamPlayer = handoffHelper.unregisterActiveStream(persistentStreamIdentifier);

            if (streamPlayer != null) {
                mStream = streamPlayer;
            }

            // Taken whenever the helper and identifier exist, even when no stream player was
            // found.
            mNestMediaSessionId = handoffHelper.unregisterNestMediaSessionId(persistentStreamIdentifier);
        }

        if (mStream.isStreaming()) {
            // Rebuilt from the cached list because the stream manager has not yet run setDoorbell
            // at this point.
            CameraMemberModel targetDoorbell = getTargetDoorbell(cachedCameraListResponse, mDeviceId);
            if (targetDoorbell != null) {
                // The live-stream response half of the pair is null for handed-off streams.
                mTargetDoorbell = new AbstractMap.SimpleEntry<>(targetDoorbell, null);
                getPresenter().updateDoorbellAssociatedItems();
            }

            if (isNestCamera()) {
                // Creating the surface here leads to onWebRTCSurfaceCreated and playWebRTCStream,
                // which calls setupHandoff for the valid handed-off stream.
                createWebRTCSurface();
            }

            //Lock our handed off stream to the proper aspect ratio
            if (handoffHelper != null) {
                // The stored ratio is keyed by the stream's identifier. onStreamAspectRatioChanged
                // posts it to videoView, so a ratio saved by the previous screen fixes the layout
                // before any new frame arrives.
                Float ratio = handoffHelper.unregisterAspectRatio(mStream.getIdentifier());
                if (ratio != null) {
                    onStreamAspectRatioChanged(mStream, ratio);
                }
            }
        }
    }

    /**
     * Scans the whole list without breaking, so if several entries share mDeviceId the last one's
     * MAC wins. No match, or an empty MAC, gives null, and the handoff is skipped.
     */
    private Identifier<Void> getIdentifierForPersistentStream(GetDoorbellCameraListResponse cachedCameraListResponse) {
        // Find the matching camera in the cached camera list to get its MAC
        // address for use as our Identifier
        String macAddress = "";
        for (CameraListItem cameraItem : cachedCameraListResponse.getCameraList()) {
            int cameraItemId = cameraItem.getDeviceId();

            if (cameraItemId == mDeviceId) {
                macAddress = cameraItem.getMacAddress();
            }
        }

        Identifier<Void> persistentStreamIdentifier = null;

        if (!StringUtils.isNullOrEmpty(macAddress)) {
            persistentStreamIdentifier = new Identifier<>(macAddress, null);
        }

        return persistentStreamIdentifier;
    }

    /**
     * The presenter gets application-level services and an analytics logger labelled "Call_Screen"
     * for intercom events.
     */
    @Override
    public DoorbellItemsPresenter createPresenter() {
        return new DoorbellItemsPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(), new RequestProcessor(),
                getAlarmApplication().getUberPollingManager(), new IntercomAnalyticsLogger("Call_Screen"));
    }

    /**
     * Called once for videoView in onCreate and again for the WebRTC view. Each call builds new
     * debouncers and overwrites controlsVisibilityTimeout, so only the newest view's timeout is
     * driven by showStream.
     */
    private void setGestureListeners(@Nullable View view) {
        VideoDoubleTapListener doubleTapListener = new VideoDoubleTapListener(view);

        // Both callbacks call showHideDoorbellControlsContainer: once when a value is scheduled
        // and again when the 3000 ms debounce fires, so a tap changes the controls and the second
        // call follows about three seconds later.
        Debouncer<Boolean> scaleTapDebouncer = new Debouncer<>(mUiThreadHandler, new Debouncer.DebouncerListener<Boolean>() {
            @Override
            public void onDebounceValueScheduled(Boolean value) {
                showHideDoorbellControlsContainer(mDoorbellBinding);
            }

            @Override
            public void onDebounced(Boolean value) {
                showHideDoorbellControlsContainer(mDoorbellBinding);
            }
        }, 3000);

        // Same two-step behaviour as the tap debouncer. This one is triggered from showStream, so
        // controls shown with the first video are handled again after 3000 ms.
        controlsVisibilityTimeout = new Debouncer<>(mUiThreadHandler, new Debouncer.DebouncerListener<Boolean>() {
            @Override
            public void onDebounceValueScheduled(Boolean value) {
                showHideDoorbellControlsContainer(mDoorbellBinding);
            }

            @Override
            public void onDebounced(Boolean value) {
                showHideDoorbellControlsContainer(mDoorbellBinding);
            }
        }, 3000);

        // A confirmed single tap passes the current controls visibility to the debouncer, then
        // calls performClick so the view's click handling still runs. Returning false lets other
        // listeners see the tap too.
        doubleTapListener.setOnSingleTapConfirmedListener((v, event) -> {
            scaleTapDebouncer.debounce(areControlsVisible(mDoorbellBinding));
            v.performClick();
            return false; //allow others to handle tap
        });

        // Both detectors share the view, the container and the double-tap listener, so pinch zoom,
        // pan and double tap act on the same transform.
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new VideoScaleListener(view, mDoorbellBinding.doorbellVideoContainer, doubleTapListener));
        GestureDetector gestureDetector = new GestureDetector(this, new VideoGestureListener(view, mDoorbellBinding.doorbellVideoContainer, doubleTapListener));
        // Posted to the container's queue, so the listeners are attached after the current
        // main-thread work, for example after layout from onCreate.
        mDoorbellBinding.doorbellVideoContainer.post(() -> DoorbellCallFragmentBindingExtensionsKt.setGestureListeners(mDoorbellBinding, doubleTapListener, scaleGestureDetector, gestureDetector));
    }

    /**
     * StreamAudioManager reaches the activity only through this provider: system services, the
     * finishing state and the volume stream. sendEndCall later unregisters the provider.
     */
    private void setupAudioManager() {
        mStreamAudioManager = new StreamAudioManager(new AudioServiceProvider() {
            @Override
            public Object getSystemService(@NonNull String name) {
                return DoorbellStreamActivity.this.getSystemService(name);
            }

            @Override
            public boolean isFinishing() {
                return DoorbellStreamActivity.this.isFinishing();
            }

            @Override
            public void setVolumeControlStream(int streamType) {
                DoorbellStreamActivity.this.setVolumeControlStream(streamType);
            }
        });
    }

    /**
     * Only a permanent focus loss mutes the stream speaker. Transient losses are ignored. Focus is
     * requested in onSpeakerEnabled, which makes this activity the listener.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && streamIsValid()) {
            mStream.setSpeakerEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ADCAnalyticsUtils.startTrackingSession(this);
    }

    /**
     * The properties and sign-in listeners are registered only while resumed. onPause unregisters
     * them, so callbacks from those singletons arrive only in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NestPropertiesManager.INSTANCE.registerAsNestPropertiesListener(this);
        GoogleSignInManager.INSTANCE.registerAsGoogleManagerListener(this);
        hideSystemUI();
    }

    /**
     * Regaining window focus, for example after a dialog or a system panel closes, restores
     * full-screen mode.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NestPropertiesManager.INSTANCE.unregisterFromNestPropertiesListener(this);
        GoogleSignInManager.INSTANCE.unregisterFromGoogleManagerListener(this);

    }

    /**
     * Only request code 777 is handled. The flag is cleared first so sendEndCall works again, then
     * the token lookup runs on mExecutor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != 777) {
            BaseLogger.d("DoorbellStreamActivity.onActivityResult the resultCodes did not match");
            return;
        }
        mGoogleSignInLaunched = false;
        mExecutor.execute(this::handleGoogleSignInTokenAsync);
    }

    /**
     * Runs on mExecutor, so both outcomes go back to the UI thread. A non-empty token refreshes
     * the stream. An empty one shows the error image with retry and troubleshoot buttons.
     */
    private void handleGoogleSignInTokenAsync() {
        String clientId = NestPropertiesManager.INSTANCE.getClientIdAsync();
        String token = GoogleSignInManager.INSTANCE.getGoogleSignInTokenAsync(clientId);
        if (!token.isEmpty()) {
            runOnUiThread(mDoorbellStreamManager::refreshStream);
        } else {
            BaseLogger.w("Google Sign In task was not successful in onActivityResult");
            runOnUiThread(() -> showRetryStream(true, true));
        }
    }

    @Override
    public void showGoogleSignInErrorMessage(int stringId) {
        showToastFromBackground(stringId);
    }

    /**
     * The toast is shown before finish, so the message stays visible while the activity closes.
     */
    private void showErrorMessageAndFinishActivity(int messageId) {
        showToastFromBackground(getString(messageId), true, Toast.LENGTH_LONG);
        finish();
    }

    /**
     * Clearing mShowButtons stops a later configuration change from bringing the buttons back
     * until showStream sets it again.
     */
    private void hideButtons() {
        mShowButtons = false;
        hideAllButtons(mDoorbellBinding);
        getButtonWrapper(mDoorbellBinding).getOverlayButtons().getRecordNowButton().setVisibility(View.GONE);
    }

    /**
     * The reveal is staggered: the end-call button animates with delay 0 and the talk button with
     * delay 200. The record-now button is shown only when the target doorbell supports it.
     */
    private void showButtons() {
        if (!mHasVideoPlayed) return;

        revealEndCallButtonWithAnimation(mDoorbellBinding, 0);
        getButtonWrapper(mDoorbellBinding).getEndCallView().getText().setVisibility(View.VISIBLE);

        revealTalkButtonWithAnimation(mDoorbellBinding, 200);
        getButtonWrapper(mDoorbellBinding).getTalkText().setVisibility(View.VISIBLE);

        getButtonWrapper(mDoorbellBinding).getOverlayButtons().getTwaMuteButton().setVisibility(View.VISIBLE);

        if (mTargetDoorbell != null) {
            CameraMemberModel doorbell = (CameraMemberModel) mTargetDoorbell.getKey();

            // The presenter decides whether a state-of-charge button applies to this device and
            // answers through showSocButton.
            getPresenter().showSocButton(doorbell.getDeviceId());
            getButtonWrapper(mDoorbellBinding).getOverlayButtons().getRecordNowButton().setVisibility(doorbell.getSupportsRecordNow() ? View.VISIBLE : View.GONE);
        }

        getButtonWrapper(mDoorbellBinding).getOverlayButtons().getButtonHolderLayout().setVisibility(View.VISIBLE);

        // Lets the presenter react once the call controls are visible.
        getPresenter().onShowingCallButtons();
    }

    /**
     * Reapplies the button layout with firstRun false, resets zoom and pan on both video views to
     * their default layout, and then applies the orientation swap.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initButtonsForConfiguration(false);
        mDoorbellBinding.videoView.resetLayoutToDefault();
        if(mWebRTCVideoView != null) {
            mWebRTCVideoView.resetLayoutToDefault();
        }
        orientButtonHolderLayout();
    }

    /**
     * Copies the button-holder and state-of-charge visibility from the outgoing layout to the
     * incoming one before swapping them, so state carries over a rotation. For example, turning to
     * landscape with the portrait holder visible shows the landscape holder and hides the whole
     * portrait container. Any other orientation value leaves both layouts unchanged.
     */
    private void orientButtonHolderLayout() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mDoorbellBinding.landscapeDoorbellButtonsLayout.buttonHolderLayout.setVisibility(mDoorbellBinding.portraitDoorbellButtonsLayout.buttonHolderLayout.getVisibility());
            mDoorbellBinding.landscapeDoorbellButtonsLayout.videoCameraStateOfChargeButton.setVisibility(mDoorbellBinding.portraitDoorbellButtonsLayout.videoCameraStateOfChargeButton.getVisibility());

            mDoorbellBinding.portraitDoorbellButtonsLayout.allButtonHolderLayout.setVisibility(View.GONE);
            mDoorbellBinding.landscapeDoorbellButtonsLayout.allButtonHolderLayout.setVisibility(View.VISIBLE);

        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mDoorbellBinding.portraitDoorbellButtonsLayout.buttonHolderLayout.setVisibility(mDoorbellBinding.landscapeDoorbellButtonsLayout.buttonHolderLayout.getVisibility());
            mDoorbellBinding.portraitDoorbellButtonsLayout.videoCameraStateOfChargeButton.setVisibility(mDoorbellBinding.landscapeDoorbellButtonsLayout.videoCameraStateOfChargeButton.getVisibility());

            mDoorbellBinding.landscapeDoorbellButtonsLayout.allButtonHolderLayout.setVisibility(View.GONE);
            mDoorbellBinding.portraitDoorbellButtonsLayout.allButtonHolderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by onCreate (firstRun true) and onConfigurationChanged (false). Full-duplex support
     * is read from mStream, so it reflects the current stream when the layout is rebuilt.
     */
    private void initButtonsForConfiguration(boolean firstRun) {
        updateButtonConfiguration(mDoorbellBinding, this, this, mStream.supportsFullDuplex(), firstRun);

        if (mTargetDoorbell != null) {
            CameraMemberModel doorbell = (CameraMemberModel) mTargetDoorbell.getKey();
            getPresenter().showSocButton(doorbell.getDeviceId());
        }

        if (mShowButtons) {
            showButtons();
        }

        orientButtonHolderLayout();
    }

    /**
     * Picks the resource collection by type code: 28 uses doorbell-light resources, 73 readers, 36
     * garage, 21 locks, 18 the arming-state collection built in onCreate, and 108 intercom
     * readers. Any other code is logged and returns null, which callers treat as unknown.
     */
    private @Nullable ResTuple getResTupleForType(int type, int data) {
        // Get the resource tuple (string, icon, color and polling string) for the device type and state.
        if (type == 28) {
            return ItemResourceUtils.getDoorbellLightResources(this).getResTuple(data);
        }
        else if (type == 73) {
            return ItemResourceUtils.getReaderResources(this).getResTuple(data);
        }
        else if (type == 36) {
            return ItemResourceUtils.getGarageResources(this).getResTuple(data);
        }
        else if (type == 21) {
            return ItemResourceUtils.getLockResources(this).getResTuple(data);
        }
        else if (type == 18) {
            return mArmingStateItemRes.getResTuple(data);
        }
        else if (type == 108) {
            return ItemResourceUtils.getIntercomReaderResources(this).getResTuple(data);
        } else {
            BaseLogger.e("Failed to get Res Tuple for DeviceTypeEnum " + type);
            return null;
        }
    }

    /**
     * Builds the button label. A null tuple gives "unknown". A polling state uses the tuple's
     * polling string, or "unknown" if it has none. One item on a UI button shows the tuple string.
     * numItems -1 uses the "all" format. Any other count uses the count format, for example 3
     * items give doorbell_call_number_in_state formatted with 3 and the tuple string.
     */
    private String makeButtonText(int type, int data, @Nullable ResTuple tuple, int numItems, boolean pollingState, boolean ui) {
        // Make the ui text for the button.
        String uiTxt = "";
        if (tuple == null) {
            uiTxt = getString(R.string.unknown);
        }
        else {
            if (pollingState) {
                uiTxt = tuple.getPollingStr();
                if (uiTxt == null) {
                    uiTxt = getString(R.string.unknown);
                }
            }
            else {
                if (numItems == 1 & ui) {
                    uiTxt = tuple.getStr();
                }
                else if (numItems == -1) {
                    // Type 18 does not use the tuple for the "all" label. Any state other than the
                    // DISARM value reads as armed.
                    if (type == 18) {
                        int resId = R.string.armed;
                        if (data == ArmingStateEnum.DISARM.getValue()) {
                            resId = R.string.disarmed;
                        }
                        uiTxt = getString(resId);
                        uiTxt = String.format(Locale.US, getString(R.string.doorbell_call_all), uiTxt);

                    }
                    else {
                        uiTxt = String.format(Locale.US, getString(R.string.doorbell_call_all), tuple.getStr());
                    }
                }
                else {
                    uiTxt = String.format(Locale.US, getString(R.string.doorbell_call_number_in_state), numItems, tuple.getStr());
                }
            }
        }

        return uiTxt;
    }

    /**
     * Disabled buttons keep their layout but dim the icon and text to half alpha and hide the
     * chevron. The three child views are found by tag strings, so each button layout must carry
     * all three tags.
     */
    private void updateButton(@NonNull View view, boolean permission) {
        view.setEnabled(permission);
        View image = view.findViewWithTag(getString(R.string.doorbell_call_icon));
        image.setAlpha(permission ? 1.0f : 0.5f);
        View text = view.findViewWithTag(getString(R.string.doorbell_call_text));
        text.setAlpha(!permission ? 0.5f : 1.0f);
        View chevron = view.findViewWithTag(getString(R.string.doorbell_call_chevron));
        chevron.setVisibility(permission ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing until a target doorbell is known. The camera MAC travels in the dialog bundle
     * and comes back in onDialogFinished case 6.
     */
    public void showRecordNowDialog() {
        Bundle bundle = new Bundle();
        if (mTargetDoorbell != null) {
            bundle.putString("SELECTED_CAMERA_MAC", ((CameraMemberModel) mTargetDoorbell.getKey()).getMacAddress());
            showFragmentDialog(DialogFactory.buildRecordNowDialog(this, 6, bundle));
        }
    }

    @Override
    public void closeToggleableFabIfNeeded() {
        DoorbellCallFragmentBindingExtensionsKt.closeToggleableFabIfNeeded(mDoorbellBinding, this.isFinishing(), mHasVideoPlayed);
    }

    @Override
    public void hideButtonForType(int type) {
        // Types without a button in the current layout are ignored.
        View button = getButtonForType(mDoorbellBinding, type);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when the layout has no button for the type. When no resource tuple exists, the
     * icon and text keep their old values, but the button is still made visible.
     */
    @Override
    public void updateItemButtonImageAndStatus(ItemButtonImageAndStatusModel model) {
        View button = getButtonForType(mDoorbellBinding, model.getType());
        if (button == null) return;

        ResTuple tuple = getResTupleForType(model.getType(), model.getStatus());

        ImageView icon = button.findViewWithTag(getString(R.string.doorbell_call_icon));
        TextView text = button.findViewWithTag(getString(R.string.doorbell_call_text));
        if (tuple != null) {
            icon.setImageResource(tuple.getIcon());

            // The tint colour comes from the tuple, and it is applied only when the model asks for
            // it.
            if (model.getShouldTint()) {
                BaseBrandingUtils.setImageViewTint(icon, tuple.getColor());
            }

            String formattedText = makeButtonText(model.getType(), model.getStatus(), tuple, model.getNumItems(), model.getPolling(), model.getAll());
            text.setText(formattedText);
            text.setTextColor(getColor(com.lorvirio.alarmmobile.commonui.R.color.gray_80));
        }

        if (button.getVisibility() != View.VISIBLE) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button is enabled or dimmed through updateButton. Types without a button are ignored.
     */
    @Override
    public void onDoorbellItemPermissionUpdated(int type, boolean hasPermissions) {
        LinearLayout button = getButtonForType(mDoorbellBinding, type);
        if (button != null) {
            updateButton(button, hasPermissions);
        }
    }

    /**
     * The state value picks the wording. For types 21 and 73, state 3 reads as unlocked and
     * anything else as locked. For 36, state 3 is opened, otherwise closed. For 108, state 2 reads
     * as locked and anything else as buzzing. Other types show no toast.
     */
    @Override
    public void showItemChangedToast(int type, String name, int state) {
        switch (type) {
            case 21:
            case 73:
                int unLockedId = R.string.locks_door_unlocked;
                int lockedId = R.string.locks_door_locked;
                showToastFromBackground(String.format(getString((state == 3) ? unLockedId : lockedId), name));
                break;
            case 36:
                int openId = R.string.doorbell_call_door_opened;
                int closedId = R.string.doorbell_call_door_closed;
                showToastFromBackground(String.format(getString((state == 3) ? openId : closedId), name));
                break;
            case 108:
                int finalId;
                if (state == 2) finalId = R.string.locks_door_locked;
                else finalId = R.string.reader_buzzing;
                showToastFromBackground(String.format(getString(finalId), name));
                break;
        }
    }

    /**
     * Always uses the user-access icon and the "actions" label. Only visibility changes.
     */
    @Override
    public void shouldShowSystemButton(boolean show) {
        showHideSystemView(mDoorbellBinding, show, R.drawable.icn_user_control_access, R.string.doorbell_call_actions);
    }

    /**
     * May be called from stream threads, so the work is posted to the UI thread. Enabling requests
     * music-stream focus with this activity as the listener, which is how onAudioFocusChange gets
     * AUDIOFOCUS_LOSS. Disabling gives focus back.
     */
    @Override
    public void onSpeakerEnabled(boolean enabled) {
        runOnUiThread(() -> {
            updateSpeakerButton(mDoorbellBinding, enabled);
            if (enabled) {
                mStreamAudioManager.requestAudioFocus(DoorbellStreamActivity.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                mStreamAudioManager.abandonAudioFocus(DoorbellStreamActivity.this);
            }
        });
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        // Whether the stream is full duplex is passed along so the extension can choose the right
        // talk-button state.
        DoorbellCallFragmentBindingExtensionsKt.onMicrophoneEnabled(mDoorbellBinding, enabled, mStream.supportsFullDuplex());
    }

    /**
     * Request code 109 is the one used in requestMicrophonePermissionWithRationale. Any result for
     * it repeats the stream attempt with the last argument true. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 109) {
            mDoorbellStreamManager.attemptStream(mStream.getStreamSource(), mTargetDoorbell, true);
        }
    }

    /**
     * Reached from onStop, the end-call button and surface destruction, so it can run more than
     * once per call. It does nothing while sign-in is launched. Otherwise it releases audio focus,
     * resets audio and unregisters the provider before telling the manager to end the call.
     */
    private void sendEndCall() {
        if (mGoogleSignInLaunched) return;

        mStreamAudioManager.abandonAudioFocus(this);
        mStreamAudioManager.resetAudio();
        mStreamAudioManager.unregisterAudioServiceProvider();

        mDoorbellStreamManager.onEndCall();
    }

    /**
     * Ending the call in onStop means leaving the screen hangs up, except while the sign-in screen
     * is open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ADCAnalyticsUtils.endTrackingSession(this);
        sendEndCall();
    }

    /**
     * Shutting down the executor lets queued tasks finish but refuses new ones. Calls that submit
     * work after destruction would be rejected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mExecutor.shutdown();
        clearKeepScreenOn(getClass().getCanonicalName());
        getAlarmApplication().removeModelDelegate(this);
    }

    @Override
    public void onBackStackChanged() {
    }

    /**
     * Shortcut with no custom message, so the device-type default in the full overload applies.
     */
    private void showRetryStream(boolean showErrorImage, boolean showRetryTroubleshoot) {
        showRetryStream(showErrorImage, showRetryTroubleshoot, null);
    }

    /**
     * Replaces the controls with the error layout. It hides the buttons and spinner, clears the
     * debug stream-type label, resets the talk button, still asks for the state-of-charge button,
     * and wires the refresh and retry buttons to refreshStream. The troubleshoot button opens
     * TroubleshootWebViewFragment for this device with the argument 20.
     */
    @Override
    public void showRetryStream(boolean showErrorImage, boolean showRetryTroubleshoot, @Nullable String message) {
        hideButtons();

        if (mTargetDoorbell != null) {
            CameraMemberModel cameraModel = (CameraMemberModel) mTargetDoorbell.getKey();
            getPresenter().showSocButton(cameraModel.getDeviceId());
        }

        showDebugStreamType(mDoorbellBinding, "", false);
        mSpinner.setVisibility(View.GONE);

        // For doorbells, an empty or null message falls back to doorbell_stream_error. Other
        // device types pass the message through unchanged, even when null. For example, an
        // intercom failure with no message shows the error layout with a null message.
        String errorMessage = (!StringUtils.isNullOrEmpty(message) || getLiveVideoDevice() != LiveVideoDeviceEnum.DOORBELL.getValue() ? message : getString(R.string.doorbell_stream_error));
        showErrorLayout(mDoorbellBinding, showErrorImage, errorMessage);
        resetTalkButtonState(mDoorbellBinding);

        updateRefreshButton(mDoorbellBinding, showRetryTroubleshoot, v -> refreshStream());

        updateRetryButton(mDoorbellBinding, showRetryTroubleshoot, isIntercom(), v -> refreshStream());

        updateTroubleshootButton(mDoorbellBinding, showErrorImage, isIntercom(), isNestCamera(),
                v -> attachFragment(TroubleshootWebViewFragment.newInstance(mDeviceId,
                        20), true, true));
    }

    /**
     * Shows the spinner and hides the error layout first. When offline, it hides the spinner and
     * shows the error again after 200 ms without retrying. For a Nest camera last known as
     * disabled, it only queries the device traits, and onNestConnectivityStatusResponse decides
     * whether to restart.
     */
    private void refreshStream() {
        mSpinner.setVisibility(View.VISIBLE);
        mDoorbellBinding.streamErrorLayout.setVisibility(View.GONE);

        if (!Connectivity.isConnected(getAlarmApplication().getContext())) {
            BaseLogger.d("Cannot refresh the stream because of no internet connection");

            postDelayed(() -> {
                mSpinner.setVisibility(View.GONE);
                mDoorbellBinding.streamErrorLayout.setVisibility(View.VISIBLE);
            }, 200);

            return;
        }
        if (mTargetDoorbell != null && ((CameraMemberModel) mTargetDoorbell.getKey()).isNestCamera() && !retrieveLastDoorbellCameraEnabledStatus()) {
            //Checking the device's status before attempting stream just in case of a status change.
            mExecutor.execute(() -> mNestApiClient.doGetDeviceTraits((CameraMemberModel) mTargetDoorbell.getKey()));
            return;
        }

        mDoorbellStreamManager.refreshStream();
    }

    /**
     * For WebRTC sources, the listener and video sink are pointed at this activity's surface
     * before handOffStream, so frames and SDP callbacks reach the new screen. It then sets the
     * main-thread handler, copies the speaker state into the audio-focus handling, and shows the
     * controls.
     */
    private void setupHandoff() {
        if (mStream.getStreamType() == StreamEndpointEnum.WEBRTC) {
            WebRTCStreamSource webRTCSource = (WebRTCStreamSource) mStream.getStreamSource();
            webRTCSource.setWebRTCStreamListener(this);
            webRTCSource.setVideoSink(getWebRTCVideoSink());
        }

        mStream.handOffStream(this, this, this);
        BaseLogger.d("Handing off stream.");
        mStream.setMainThreadHandler(this);
        onSpeakerEnabled(mStream.isSpeakerEnabled());
        showStream(mStream.getStreamSource());
        setupTalkButton(mDoorbellBinding, mTargetDoorbell.getKey().supportsFullDuplex());
    }

    /**
     * If the view already exists, it goes straight to onWebRTCSurfaceCreated. Otherwise it builds
     * the view with the shared EGL base, registers this activity as its listener (the created
     * callback comes later), swaps it into the video container and installs gestures on it.
     */
    @Override
    public void createWebRTCSurface() {
        if (mWebRTCVideoView != null) {
            onWebRTCSurfaceCreated();
            return;
        }

        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.gravity = Gravity.CENTER_HORIZONTAL;

        mWebRTCVideoView = new WebRTCSurfaceImpl(getAlarmApplication().getContext(), null, 0);
        mWebRTCVideoView.init(EglBaseWrapper.getEglBase(), this);
        mWebRTCVideoView.setVisibility(View.VISIBLE);
        mWebRTCVideoView.setLayoutParams(videoParams);
        // The spinner must leave videoView before it is added to the WebRTC view, because a view
        // can have only one parent.
        mDoorbellBinding.videoView.removeAllViews();
        mWebRTCVideoView.addView(mSpinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Clearing the container removes the SurfaceView, so from here on the WebRTC view is the
        // only video output.
        mDoorbellBinding.doorbellVideoContainer.removeAllViews();
        mDoorbellBinding.doorbellVideoContainer.addView(mWebRTCVideoView);

        setGestureListeners(mWebRTCVideoView);
    }

    /**
     * The flag is set before launching, so the onStop triggered by the sign-in screen does not end
     * the call. onActivityResult clears it.
     */
    private void startGoogleSignInActivity(@NonNull GetNestPropertiesResponse nestProperties) {
        mGoogleSignInLaunched = true;
        GoogleSignInManager.INSTANCE.startGoogleSignInActivity(this, nestProperties.getClientId());
    }

    /**
     * A valid stream, such as one handed off, is reused through setupHandoff. Otherwise a new
     * WebRTC stream is built from the camera's audio capabilities (downstream, upstream, full
     * duplex) and the shared EGL base. Playing it leads to onSDPOffer. A null EGL base shows the
     * error without retry buttons.
     */
    private void playWebRTCStream() {
        if (streamIsValid()) {
            setupHandoff();
            return;
        }

        CameraMemberModel model = (CameraMemberModel) mTargetDoorbell.getKey();
        BaseLogger.d("Received nest properties");
        EglBase rootEglBase = EglBaseWrapper.getEglBase();
        if (rootEglBase == null) {
            BaseLogger.e("EglBase is null in onNestProperties");
            showRetryStream(true, false);
            return;
        }

        WebRTCAudioParameters audioParams = new WebRTCAudioParameters(model.supportsDownStreamAudio(), model.supportsUpstreamAudio(), model.supportsFullDuplex(),
                false);

        WebRTCStreamParameters webRTCStreamParameters = new WebRTCStreamParameters(this, this, this, getWebRTCVideoSink(), rootEglBase,
                this, getAlarmApplication().getContext(), audioParams, model.toIdentifier());

        setupTalkButton(mDoorbellBinding, mTargetDoorbell.getKey().supportsFullDuplex());

        NestWebRTCStream nestWebRTCStream = WebRTCStreamFactory.INSTANCE.createNestWebRTCStream(webRTCStreamParameters, new NestPeerConnectionClientImpl());
        mStream.init(nestWebRTCStream);
        mStream.play();
    }

    /**
     * Only a SurfaceView stream for a doorbell ends the call here. WebRTC views report destruction
     * through onWebRTCSurfaceDestroyed, and intercom calls are not ended by surface loss.
     */
    private void onSurfaceDestroyed() {
        BaseLogger.d("surface destroyed");

        if (mWebRTCVideoView == null && !isIntercom()) {
            // Release the video stream, does not apply to WebRTC streams.
            surfaceDestroyedHelper();
        }
    }

    @Override
    public void surfaceCreated() {
        // The manager decides what to start once a drawing surface exists.
        mDoorbellStreamManager.surfaceCreated();
    }

    @Override
    public boolean hasPermission(String permission) {
        return hasAndroidPermission(this, permission);
    }

    @Override
    public boolean hasMicrophonePermission() {
        return hasAndroidPermission(this, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The handler chooses between a direct request and a rationale dialog. Both use code 109: the
     * system result comes back in onRequestPermissionsResult, and the dialog result in
     * onDialogFinished case 109.
     */
    @Override
    public void requestMicrophonePermissionWithRationale() {
        PermissionRequester permissionRequester = new PermissionRequester() {
            @Override
            public void request() {
                requestAndroidPermissions(109, new String[]{Manifest.permission.RECORD_AUDIO});
            }

            @Override
            public void fallback() {
                showFragmentDialog(
                        DialogFactory.buildPermissionsRationaleDialog(DoorbellStreamActivity.this, DoorbellStreamActivity.this, 109,
                                Manifest.permission.RECORD_AUDIO));

            }
        };
        RecordAudioPermissionHandler.INSTANCE.performPermissionCheck(permissionRequester);
    }

    @Override
    public void onWebRTCSurfaceDestroyed() {
        surfaceDestroyedHelper();
    }

    /**
     * The call is ended before the manager is told the surface is gone. sendEndCall may be skipped
     * while sign-in is in progress.
     */
    private void surfaceDestroyedHelper() {
        sendEndCall();
        mDoorbellStreamManager.surfaceDestroyed();
    }

    /**
     * Only Nest cameras start WebRTC playback from this callback.
     */
    @Override
    public void onWebRTCSurfaceCreated() {
        BaseLogger.d("WebRTC Surface Created");
        if (((CameraMemberModel) mTargetDoorbell.getKey()).isNestCamera()) {
            playWebRTCStream();
        }
    }

    /**
     * For Nest cameras the controls wait for the first rendered frame, not just the stream start.
     * onStreamStart applies the same check from the other side, so whichever event comes last
     * shows the stream.
     */
    @Override
    public void onWebRTCSurfaceFirstFrameRendered() {
        if (isNestCamera() && streamIsValid()) {
            showStream(mStream);
        }
    }

    /**
     * The properties lookup and startGoogleSignInActivity both run on the mExecutor thread. Only
     * the missing-properties error is posted back to the UI thread.
     */
    @Override
    public void attemptGoogleSignIn() {
        mExecutor.execute(() -> {
            GetNestPropertiesResponse nestProperties = NestPropertiesManager.INSTANCE.getNestPropertiesAsync();
            if (nestProperties != null) {
                startGoogleSignInActivity(nestProperties);
            } else {
                BaseLogger.e("Nest Properties are null in startStreamIfSetup");
                runOnUiThread(() -> showRetryStream(true, true));
            }
        });
    }

    @Override
    public void surfaceDestroyed() {
        onSurfaceDestroyed();
    }

    /**
     * Model updates are passed to this activity only for the live-stream and doorbell-camera-list
     * requests.
     */
    @Override
    public boolean isUpdateRelevant(String relevantRequestName) {
        return GetLiveVideoStreamRequest.class.getCanonicalName().equals(relevantRequestName) ||
                GetDoorbellCameraListRequest.class.getCanonicalName().equals(relevantRequestName);
    }

    @Override
    public void doRequestFinished(Bundle payload) {}

    /**
     * Returns a new model for the first list entry whose device id matches, or null if none does.
     */
    private @Nullable CameraMemberModel getTargetDoorbell(GetDoorbellCameraListResponse response, int deviceId) {
        for (CameraListItem doorbell : response.getCameraList()) {
            if (doorbell.getDeviceId() == deviceId) {
                return new CameraMemberModel(doorbell);
            }
        }

        return null;
    }

    /**
     * Exactly one flag can be true, depending on dialogType: 201 for partitions, 3 for readers, 2
     * for lights, 5 for intercom readers. The result comes back in onDialogFinished under the
     * matching caller type.
     */
    @Override
    public void showDoorbellDialog(ArrayList<? extends Parcelable> items, int itemType, int dialogType, @Nullable GetSecuritySystemListResponse panelResponse) {
        Bundle k9Args = new Bundle();
        k9Args.putBoolean("DIALOG_FOR_PARTITIONS", dialogType == 201);
        k9Args.putBoolean("DIALOG_FOR_READERS", dialogType == 3);
        k9Args.putBoolean("DIALOG_FOR_LIGHTS", dialogType == 2);
        k9Args.putBoolean("DIALOG_FOR_INTERCOM_READERS", dialogType == 5);

        showFragmentDialog(DialogFactory.buildDoorbellItemDialog(itemType, this, items, dialogType, k9Args, panelResponse));
    }

    /**
     * Stores the original selection and item type in the dialog args, so onDialogFinished case 202
     * can retry the action after the user decides about the armed partitions.
     */
    @Override
    public void showArmedPartitionsDialog(int itemType, ArrayList<ArmingStateItem> armedPartitions, ArrayList<Integer> selectedItemIdsBeforeArmed, boolean useProvidedPartitionText) {
        Bundle k9Args = new Bundle();
        k9Args.putIntegerArrayList("SELECTED_ITEMS_TO_CONTROL", selectedItemIdsBeforeArmed);
        k9Args.putInt("SELECTED_ITEM_TYPE", itemType);
        k9Args.putBoolean("DIALOG_FOR_ARMED_SYSTEM", true);
        k9Args.putBoolean("BUZZ_OPEN_PARTITION", useProvidedPartitionText);

        showFragmentDialog(DialogFactory.buildMultiplePartitionsArmingDialog(new GenericDialogInfo(this, 202),
                armedPartitions, k9Args, R.string.arming_dialog_proceed_without_disarming, true));
    }

    /**
     * makeMessage returns -1 for types it does not map, and that value is passed on as the string
     * id.
     */
    @Override
    public void showMustSelectItemsDialog(int itemType) {
        int text = makeMessage(itemType);
        showGenericFragmentDialog(text);
    }

    @Override
    public void finishView() {
        // Avoids a second finish call when the activity is already closing.
        if (!isFinishing()) {
            this.finish();
        }
    }

    @Override
    public void openAppSettings() {
        this.startActivity(IntentUtilsKt.createOpenSettingsIntent(this));
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.doorbell_fragment_container;
    }

    @Override
    public void updateForFragmentProperties(AlarmFragment fragment) {}

    @Override
    public String getListenerTag() {
        return this.getClass().getCanonicalName();
    }

    /**
     * Decoders for non-WebRTC streams draw into the SynchronousSurfaceView's surface.
     */
    @Override
    public Surface getSurfaceForVideoStream() {
        return mDoorbellBinding.videoView.getSurface();
    }

    /**
     * Reads and removes the extra, so only the first stream start in this activity reports the
     * real event source.
     */
    private String getEventSource() {
        return getAndRemoveStringExtra(getIntent(), EXTRA_EVENT_SOURCE);
    }

    private void trackStreamStart(String cameraType) {
        String eventSource = getEventSource();
        // Later starts, or calls with no source, are tracked as "Fullscreen".
        ADCAnalyticsUtilsActions.trackStreamStart(cameraType, StringUtils.isNullOrEmpty(eventSource) ?
                "Fullscreen" : eventSource);
    }

    @Override
    public void onSDPOffer(final SessionDescription sessionDescription) {
        // The local WebRTC offer's SDP text is forwarded to the API client. The answer returns in
        // onGenerateWebRTCStreamResponse.
        doGenerateWebRTCStreamRequest(sessionDescription.description);
    }

    private void doGenerateWebRTCStreamRequest(String sdp) {
        // The model is read on the calling thread, and only the network call runs on mExecutor.
        CameraMemberModel model = (CameraMemberModel) mTargetDoorbell.getKey();

        if (model == null) {
            BaseLogger.e("CameraMemberModel object is null in doGenerateWebRTCStreamRequest");
            return;
        }

        mExecutor.execute(() -> mNestApiClient.doGenerateWebRTCStreamRequest(model, sdp));
    }

    /**
     * Start or stop talkback for the current media session on mExecutor. Because the executor runs
     * tasks in order, a stop queued after a start is sent after it.
     */
    private void doNestTalkbackRequest(final boolean shouldStartTalkback) {
        CameraMemberModel model = (CameraMemberModel) mTargetDoorbell.getKey();
        if (model == null) {
            BaseLogger.e("CameraMemberModel object is null in doGenerateWebRTCStreamRequest");
            return;
        }

        mExecutor.execute(() -> {
            if (shouldStartTalkback) {
                mNestApiClient.doStartTalkBackRequest(model, mNestMediaSessionId);
            } else {
                mNestApiClient.doStopTalkBackRequest(model, mNestMediaSessionId);
            }
        });
    }

    /**
     * Uses the media session id stored when the stream was generated or handed off.
     */
    private void doStopWebRTCStreamRequest() {
        CameraMemberModel model = (CameraMemberModel) mTargetDoorbell.getKey();
        if (model == null) {
            BaseLogger.e("doorbell is null in doStopWebRTCStreamRequest");
            return;
        }

        mExecutor.execute(() -> mNestApiClient.doStopWebRTCStreamRequest(model, mNestMediaSessionId));
    }

    /**
     * A restart happens only on a disabled-to-enabled change with a known target. For example,
     * last false and new true restarts, while last true and new true falls to the stop-and-error
     * branch.
     */
    private boolean shouldRestartStream(boolean lastEnabledStatus, boolean newEnabledStatus) {
        return mTargetDoorbell != null && !lastEnabledStatus && newEnabledStatus;
    }

    private void updateLastDoorbellCameraEnabledStatus(boolean newEnabledStatus) {
        if (mTargetDoorbell != null) {
            ((CameraMemberModel) mTargetDoorbell.getKey()).setEnabled(newEnabledStatus);
        }
    }

    /**
     * Reads the enabled flag cached on the target model, which onNestConnectivityStatusResponse
     * updates.
     */
    private boolean retrieveLastDoorbellCameraEnabledStatus() {
        return ((CameraMemberModel) mTargetDoorbell.getKey()).isEnabled();
    }

    @Override
    public void onNestConnectivityStatusResponse(CameraMemberModel model, DeviceTrait.ConnectivityStatusEnum connectivityStatus, boolean enabled) {
        // The old status must be read before updateLastDoorbellCameraEnabledStatus overwrites it,
        // or the change could never be detected.
        boolean lastEnabledStatus = retrieveLastDoorbellCameraEnabledStatus();

        updateLastDoorbellCameraEnabledStatus(enabled);

        if (shouldRestartStream(lastEnabledStatus, enabled)) {
            runOnUiThread(mDoorbellStreamManager::refreshStream);
        } else {
            // Not a restart: the stream is stopped. A camera that is online but disabled gets the
            // camera_turned_off message with its description. Other states show the default error.
            // Neither case offers retry buttons.
            runOnUiThread(() -> {
                mStream.stop();
                if (!enabled && connectivityStatus == DeviceTrait.ConnectivityStatusEnum.ONLINE) {
                    showRetryStream(true, false, getString(R.string.camera_turned_off, model.getCameraDescription()));
                } else {
                    showRetryStream(true, false);
                }
            });
        }
    }

    @Override
    public void onGenerateWebRTCStreamResponse(CameraMemberModel model, String answer, String mediaSessionId, String expirationTime) {
        // Logged with pd, and the session id and expiry are included only in that log line.
        BaseLogger.pd(String.format("Received GenerateWebRTCStream response with mediaSessionId: %s and expirationTime: %s", mediaSessionId, expirationTime));
        // Stored before the answer is applied, so talkback and stop requests issued after this use
        // the new session.
        mNestMediaSessionId = mediaSessionId;

        // The answer is applied only when the current source is a Nest WebRTC source. Any other
        // source just logs an error.
        if (mStream.getStreamSource() instanceof NestWebRTCStreamSource) {
            ((NestWebRTCStreamSource) mStream.getStreamSource()).setSDPAnswer(new SessionDescription(SessionDescription.Type.ANSWER, answer));
        } else {
            BaseLogger.e("mStream is not an instance of WebRTCStreamSource in onGenerateWebRTCStreamResponse");
        }
    }

    @Override
    public void onExtendWebRTCStreamResponse(CameraMemberModel model, String mediaSessionId, String expirationTime) {}

    /**
     * Any API error stops a valid stream and then queries the device traits. The result decides in
     * onNestConnectivityStatusResponse between a restart and the error layout.
     */
    @Override
    public void onNestErrorReceived(CameraMemberModel model, int errorCode) {
        if (streamIsValid()) {
            mStream.stop();
        }

        mExecutor.execute(() -> mNestApiClient.doGetDeviceTraits(model));
    }

    /**
     * Needs mWebRTCVideoView to exist. It is called from setupHandoff and playWebRTCStream, which
     * run after createWebRTCSurface.
     */
    private VideoSink getWebRTCVideoSink() {
        return mWebRTCVideoView.getTextureSurface();
    }

    @Override
    public void onStreamStartLoad(final StreamSource stream) {
        BaseLogger.d("Stream did start loading");
    }

    /**
     * Analytics are tracked on every start. The controls appear at once for non-Nest streams, but
     * for Nest cameras only after the first frame. The other case is handled by
     * onWebRTCSurfaceFirstFrameRendered.
     */
    @Override
    public void onStreamStart(final StreamSource stream) {
        BaseLogger.d("Stream did start");

        //noinspection Convert2Lambda
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trackStreamStart(isIntercom() ? "BMX" : "Doorbell");
                if (stream != null && (!isNestCamera() || mWebRTCVideoView.getHasRenderedFirstFrame())) {
                    mDoorbellBinding.doorbellVideoContainer.setScaleGestureDetectorEnabled(true);
                    showStream(stream);
                }
            }
        });
    }

    @Override
    public void onStreamProgress(final StreamSource stream, long availableDuration) {
    }

    /**
     * A stream that ends is stopped and shows retry and troubleshoot buttons without the error
     * image. A failed connection does the reverse.
     */
    @Override
    public void onStreamEnd(final StreamSource stream) {
        BaseLogger.d("Stream did end");
        runOnUiThread(() -> {
            mStream.stop();
            showRetryStream(false, true);
        });
    }

    @Override
    public void onStreamStop(StreamSource stream) {
        BaseLogger.d("Stream did stop");
    }

    @Override
    public void onException(StreamSource stream, Exception exception) {
        BaseLogger.w(exception, "Exception caught when attempting to stop stream decoder");
    }

    /**
     * Shows the error image but no retry or troubleshoot buttons.
     */
    @Override
    public void onStreamFailedToConnect(final StreamSource stream) {
        runOnUiThread(() -> {
            mStream.stop();
            showRetryStream(true, false);
        });
    }

    @Override
    public void onDidReceiveInvalidNalu(int nalu) {
        BaseLogger.w("Received invalid Nalu value: " + nalu);
    }

    @Override
    public void onStreamAspectRatioChanged(final StreamSource stream, final float ratio) {
        // Stream callbacks can come from other threads, so the layout change is posted to the UI
        // thread.
        runOnUiThread(() -> mDoorbellBinding.videoView.updateAspectRatio(ratio));
    }

    @Override
    public void onStreamConnectionTypeChanged(StreamSource stream, StreamEndpointEnum endpoint) {
    }

    @Override
    public void onStreamStabilityChanged(StreamSource stream, boolean shouldBeStable) {
    }

    @Override
    public void onStreamError(StreamSource source, GStreamerError error) {
        BaseLogger.pw(String.format(Locale.US, "onStreamError Identifier: %s Error: %s", source.getIdentifier(), String.valueOf(error)));
    }

    /**
     * MainThreadHandler is met by forwarding to the application's MVP handler, which is also used
     * by the debouncers.
     */
    @Override
    public void postDelayed(Runnable runnable, int milliseconds) {
        mUiThreadHandler.postDelayed(runnable, milliseconds);
    }

    @Override
    public void post(@NonNull Runnable runnable) {
        mUiThreadHandler.post(runnable);
    }

    /**
     * Only plain doorbell streams send a full-duplex start request to the server. Intercom and
     * Nest cameras handle talk through their own delegate or talkback requests.
     */
    @Override
    public void onCallPushed() {
        updateTalkButtonText(mDoorbellBinding, R.string.audio_mute);

        if (!isIntercom() && !isNestCamera()) {
            sendStartFullDuplexRequest();
        }

        mTwoWayAudioLogger.trackMicButtonPressed(FullDuplexActionEnum.TALK_BUTTON_PRESSED);
    }

    /**
     * The request is queued with a base listener, and nothing in this activity waits for its
     * response.
     */
    private void sendStartFullDuplexRequest() {
        StartFullDuplexRequest request = new StartFullDuplexRequest(getAlarmApplication().getSelectedCustomerId(), mDeviceId);
        request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
        new RequestProcessor().queueRequest(request);
    }

    /**
     * For Nest cameras the talkback stop is queued first, then the local microphone is turned off
     * if a stream exists.
     */
    @Override
    public void onMutePressed() {
        updateTalkButtonText(mDoorbellBinding, R.string.audio_unmute);

        if (isNestCamera()) {
            doNestTalkbackRequest(false);
        }

        if (streamIsValid()) {
            mStream.setMicrophoneEnabled(false);
            mTwoWayAudioLogger.trackMicButtonPressed(FullDuplexActionEnum.MUTE_BUTTON_PRESSED);
        }
    }

    /**
     * Unmuting also turns the speaker on, which runs onSpeakerEnabled and the audio-focus request.
     * Analytics are skipped when the unmute comes from an external call.
     */
    @Override
    public void onUnmutePressed(boolean isExternalCall) {
        updateTalkButtonText(mDoorbellBinding, R.string.audio_mute);

        if (isNestCamera()) {
            doNestTalkbackRequest(true);
        }

        if (streamIsValid()) {
            mStream.setMicrophoneEnabled(true);
            mStream.setSpeakerEnabled(true);

            if (!isExternalCall) {
                mTwoWayAudioLogger.trackMicButtonPressed(FullDuplexActionEnum.UNMUTE_BUTTON_PRESSED);
            }
        }
    }

    @Override
    public void onPushToTalkPressed() {
        // INVISIBLE, not GONE, so the layout does not shift while the talk button is held.
        getButtonWrapper(mDoorbellBinding).getOverlayButtons().getButtonHolderLayout().setVisibility(View.INVISIBLE);

        closeSystemAction(mDoorbellBinding);

        // Holding the button records. Releasing it restores the overlay and plays back.
        if (streamIsValid()) {
            mStream.record();
        }
    }

    @Override
    public void onPushToTalkReleased() {
        getButtonWrapper(mDoorbellBinding).getOverlayButtons().getButtonHolderLayout().setVisibility(View.VISIBLE);

        if (streamIsValid()) {
            mStream.playBack();
        }
    }

    private boolean isIntercom() {
        return getLiveVideoDevice() == LiveVideoDeviceEnum.BUTTERFLY_MX_PANEL.getValue();
    }

    /**
     * False until a target doorbell exists, so Nest-only paths stay off during early setup.
     */
    private boolean isNestCamera() {
        return mTargetDoorbell != null
                        && mTargetDoorbell.getKey() instanceof CameraMemberModel
                        && ((CameraMemberModel) mTargetDoorbell.getKey()).isNestCamera();
    }

    private int getLiveVideoDevice() {
        // Falls back to the DOORBELL value, so intents without this extra are treated as doorbell
        // calls.
        return getIntent().getIntExtra(EXTRA_LIVE_VIDEO_DEVICE, LiveVideoDeviceEnum.DOORBELL.getValue());
    }

    private boolean streamIsValid() {
        // The player object is never null after construction. isNull checks whether it wraps a
        // source.
        return mStream != null && !mStream.isNull();
    }

    // Nest Handshake
    @Override
    public void onNestPropertiesNoConnection(BaseTokenRequest<GetNestPropertiesResponse> request) {
        onNoConnection(request);
    }

    private DoorbellStreamManager createDoorbellStreamManager() {

        // Intercom calls lock the screen to portrait, read the call GUID and build the call
        // delegate. For doorbells, mCallGuid and mButterflyMXCallDelegate stay null and go into
        // the properties and delegates that way.
        if (isIntercom()) {
            // Intercom calls are locked to portrait
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ButterflyMXDependencyProviderImpl bmxProvider = new ButterflyMXDependencyProviderImpl();

            mCallGuid = getIntent().getStringExtra(EXTRA_CALL_GUID);

            mButterflyMXCallDelegate = new ButterflyMXCallDelegate(
                    getAlarmApplication(),
                    mCallGuid,
                    mDoorbellBinding,
                    bmxProvider,
                    this);
        }

        // The device type chosen here matches isIntercom, so the manager and the activity agree on
        // which flow is running.
        DoorbellStreamProperties props = new DoorbellStreamProperties(
                mDeviceId,
                mCallGuid,
                isIntercom() ? LiveVideoDeviceEnum.BUTTERFLY_MX_PANEL : LiveVideoDeviceEnum.DOORBELL,
                false);

        // This activity fills all four listener and adapter slots of the source factory, so every
        // stream source reports back here.
        StreamSourceFactoryImpl streamSourceFactory = new StreamSourceFactoryImpl(
                this,
                this,
                this,
                this,
                new ForcedDelayStreamAnalyticsLogger());

        // mSipStreamDelegate is declared below, but field initializers run at construction, before
        // onCreate, so it is already set when used here.
        DoorbellStreamDelegates delegates = new DoorbellStreamDelegates(
                this,
                streamSourceFactory,
                mSipStreamDelegate,
                mButterflyMXCallDelegate);

        return new DoorbellStreamManagerFactoryImpl(
                props,
                delegates)
                .makeDoorbellStreamSetupManager(getAlarmApplication(), null);
    }

    /**
     * SIP events are forwarded to the presenter with the device id and call GUID. An SDP receipt
     * needs no action here.
     */
    private final SIPStreamDelegate mSipStreamDelegate = new SIPStreamDelegate() {
        @Override
        public void didRegister(boolean isRegistered) {
            getPresenter().bmxDidRegister(mDeviceId, mCallGuid, isRegistered);
        }

        @Override
        public void didReceivedSDP() {
        }

        @Override
        public void didCompleteInvitation() {
            getPresenter().bmxDidCompleteInvitation(mDeviceId, mCallGuid);
        }

        @Override
        public void didFinished() {
            getPresenter().bmxDidFinished();
        }

    };


    @Override
    public void setConnecting() {
        // Only the spinner changes; the error layout is left as it is.
        mSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDoorbellAssociatedItems() {
        getPresenter().updateDoorbellAssociatedItems();
    }

    @Override
    public void showErrorMessage(int errorStringId) {
        showErrorMessageAndFinishActivity(errorStringId);
    }

    /**
     * Initialises the player with the manager's source and sets the talk button from the target's
     * full-duplex flag. A stream already running from a handoff is rewired to this activity and
     * shown at once. Otherwise it starts playing, and onStreamStart follows.
     */
    @Override
    public void play(StreamSource stream) {
        BaseLogger.d("play called.");

        mStream.init(stream);

        setupTalkButton(mDoorbellBinding, mTargetDoorbell.getKey().supportsFullDuplex());

        if (mStream.isStreamingDuringHandoff()) {
            BaseLogger.d("Handing off stream.");
            mStream.handOffStream(this, this, this);
            mStream.setMainThreadHandler(this);
            onSpeakerEnabled(mStream.isSpeakerEnabled());
            showStream(mStream);
        } else {
            mStream.play();
        }
    }

    /**
     * The microphone state must be read before stop. For Nest cameras an active talkback is
     * stopped before the WebRTC stream stop request is queued. The activity finishes in every
     * case.
     */
    @Override
    public void onDoorbellStreamStopped() {
        if (streamIsValid()) {
            boolean isStreamingWebRTCMicrophone = mStream.isMicrophoneEnabled();
            mStream.stop();
            if (isNestCamera()) {
                if (isStreamingWebRTCMicrophone) {
                    // Stop talkback while the microphone is still on
                    doNestTalkbackRequest(false);
                }
                doStopWebRTCStreamRequest();
            }
        }

        finish();
    }

    /**
     * The delegate is cleared after clean-up, so a second end-call event does not clean up the
     * same call twice.
     */
    @Override
    public void onIntercomEndCall() {
        if (mButterflyMXCallDelegate != null) {
            mButterflyMXCallDelegate.cleanUpCall();
            mButterflyMXCallDelegate = null;
        }

        finish();
    }

    @Override
    public void setDoorbell(AbstractMap.SimpleEntry<ICameraMemberModel, GetLiveVideoStreamResponse> doorbellSimpleEntry) {
        // The stream manager supplies the target here. Many later casts of the key to
        // CameraMemberModel assume it is set.
        mTargetDoorbell = doorbellSimpleEntry;
    }

    /**
     * Maps item types to "must select" strings. Readers 73 and 108 share one message. Unmapped
     * types return -1.
     */
    private int makeMessage(int itemType) {
        int text = -1;

        switch (itemType) {
            case 18:
                text = R.string.arming_mp_you_must_select_a_partition;
                break;
            case 21:
                text = R.string.locks_you_must_select_one_lock;
                break;
            case 73:
            case 108:
                text = R.string.doorbell_call_readers_you_must_select_one_reader;
                break;
            case 28:
                text = R.string.lights_you_must_select_one_light;
                break;
            case 36:
                text = R.string.doorbell_call_garage_you_must_select_one_garage_door;
                break;
        }

        return text;
    }

    /**
     * Marks video as played so showButtons can reveal the controls, hides the spinner, starts the
     * 3000 ms controls timeout and labels the debug stream type. Full-duplex audio is enabled only
     * for sources that support it.
     */
    private void showStream(final StreamSource stream) {
        mHasVideoPlayed = true;
        mShowButtons = true;
        mSpinner.setVisibility(View.GONE);

        if (controlsVisibilityTimeout != null) {
            controlsVisibilityTimeout.debounce(true);
        }

        showButtons();

        showDebugStreamType(mDoorbellBinding, stream.getStreamType().toString(), true);

        if (stream.supportsFullDuplex()) {
            mStreamAudioManager.setFullDuplex();
        }
    }

    @Override
    public void showVideoRecordingPositiveSnackbar() {
        AlarmSnackbarDisplayerExtensionsKt.showSnackbar(this, R.string.live_video_recording_positive_snackbar);
    }

    @Override
    public void showVideoRecordingErrorSnackbar() {
        AlarmSnackbarDisplayerExtensionsKt.showSnackbar(this, R.string.live_video_recording_error_snackbar);
    }

    public void setRecordNowVisibility(boolean isEnabled) {
        getButtonWrapper(mDoorbellBinding).getOverlayButtons().getRecordNowButton().setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Record-now visibility and the state-of-charge request both follow the loaded camera model.
     */
    @Override
    public void onCameraLoaded() {
        CameraMemberModel cameraMemberModel = (CameraMemberModel) mTargetDoorbell.getKey();
        setRecordNowVisibility(cameraMemberModel.getSupportsRecordNow());
        getPresenter().showSocButton(cameraMemberModel.getDeviceId());
    }

    @Override
    public void onRecordNowButtonClicked() {
        showRecordNowDialog();
    }

    /**
     * Ends the call first, then logs the end. The action is "EndBMXCall" for intercom calls and
     * "EndDoorbellCall" otherwise, and it is logged only when a target is known.
     */
    @Override
    public void onEndButtonClicked() {
        sendEndCall();

        String analyticsAction = isIntercom() ?
                "EndBMXCall" :
                "EndDoorbellCall";

        if (mTargetDoorbell != null) {
            mTwoWayAudioLogger.trackEndCallPressed(mTargetDoorbell.getKey().supportsFullDuplex(), analyticsAction);
        }
    }

    @Override
    public void onOpenSystemButtonClicked() {
        getPresenter().onSystemOverviewClicked();
        // Opening the system overview asks the presenter to act and expands the status preview.
        // onCloseSystemButtonClick collapses it with the same icon and label.
        updateSystemStatusPreview(mDoorbellBinding, true, R.drawable.icn_user_control_access, R.string.doorbell_call_actions, false);
    }

    @Override
    public void onCloseSystemButtonClick() {
        updateSystemStatusPreview(mDoorbellBinding, false, R.drawable.icn_user_control_access, R.string.doorbell_call_actions, false);
    }

    /**
     * Flips the speaker state and logs the new muted state. For example, turning a live speaker
     * off logs true.
     */
    @Override
    public void onSpeakerMuteButtonClicked() {
        if (streamIsValid()) {
            mStream.setSpeakerEnabled(!mStream.isSpeakerEnabled());
            mTwoWayAudioLogger.trackSpeakerMuteButtonPressed(!mStream.isSpeakerEnabled());
        }
    }

    @Override
    public void onPopupButtonClicked(int type, int data) {
        getPresenter().onPopupButtonClicked(type, data);
    }

    @Override
    public void onStateOfChargeButtonClicked() {
        // Ignored until a target doorbell is known.
        if (mTargetDoorbell == null) return;

        CameraMemberModel cameraMemberModel = (CameraMemberModel) mTargetDoorbell.getKey();
        getPresenter().stateOfChargeButtonClicked(cameraMemberModel.getDeviceId());
    }

    /**
     * The colour is resolved from the resource id before tinting.
     */
    @Override
    public void showSocButton(int imageResId, int tintColorResId) {
        TintableImageView stateOfChargeView = getButtonWrapper(mDoorbellBinding).getOverlayButtons().getStateOfChargeButton();
        stateOfChargeView.setVisibility(View.VISIBLE);
        stateOfChargeView.setImageResource(imageResId);
        stateOfChargeView.setImageTintColor(getResources().getColor(tintColorResId));
    }

    @Override
    public void showTroubleItemActionSheet(TroubleItemActionSheetItem item) {
        // Caller type 7 routes the action sheet result to onDialogFinished case 7.
        TroubleItemActionSheetFactory factory = new TroubleItemActionSheetFactory(getAlarmApplication(), getListenerTag(), 7);
        showFragmentDialog(factory.getActionSheetDialog(new TroubleItemActionSheetPresenter(getAlarmApplication(),
                new MultiSystemAccessManager(), new RequestProcessor(), item)));
    }

    @Override
    public void launchDoorbellSettings(@NonNull DoorbellSettingsConfig config) {
        // Inside this activity's own flow the settings open as a fragment. Otherwise the config is
        // returned with result code 9 and the activity finishes, leaving navigation to the caller.
        if (launchedFromLoginActivity) {
            attachFragment(DoorbellSettingsFragment.getInstance(config), true, true);
        } else {
            Intent intent = new Intent();
            intent.putExtra("DOORBELL_SETTINGS_CONFIG", config);

            setResult(9, intent);
            finish();
        }
    }

    @Override
    public void launchVideoSettings(int deviceId) {
        // Same split as launchDoorbellSettings. The outside case returns the device id under
        // EXTRA_DEVICE_ID with result code 8.
        if (launchedFromLoginActivity) {
            attachFragment(EmberWebViewFragment.newInstance(
                            WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS,
                            String.valueOf(deviceId),
                            R.string.video_settings_device_overview_settings_video_title,
                            "",
                            -1,
                            true,
                            false,
                            true),
                    true,
                    true);
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ID, deviceId);

            setResult(8, intent);
            finish();
        }
    }

    @Override
    public <T extends BaseResponse> void uberPollingSucceeded(T response, Bundle state) {}

    @Override
    public <T extends BaseResponse> void uberPollingTimedOut(T response, Bundle state) {}

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {}

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public MainThreadHandler getHandler() {
        return this;
    }

    private void setupSeekBarListenerDebugOnly() {
    }

    /**
     * Dispatches dialog results by caller type, using result codes 0, 1 and 2 for the actions.
     * Cases 1 to 6, 109, 201 and 202 return before super. Case 7 and unknown caller types fall
     * through to super.onDialogFinished.
     */
    @Override
    public void onDialogFinished(int callerType, int dialogResultCode, Intent data) {
        switch (callerType) {
            case 1: {
                ArrayList<Integer> itemsToControl = toArrayList(getSelectedItemIdsFromIntent(data));

                if (dialogResultCode == 0) {
                    getPresenter().onLockLocksClickedForLocksDialog(itemsToControl);
                } else if (dialogResultCode == 1) {
                    getPresenter().onUnlockLocksClickedForLocksDialog(itemsToControl);
                }

                return;
            }

            case 2: {
                ArrayList<Integer> itemsToControl = toArrayList(getSelectedItemIdsFromIntent(data));

                if (dialogResultCode == 0) {
                    getPresenter().onTurnLightsOnClickedForLightsDialog(itemsToControl);
                } else if (dialogResultCode == 1) {
                    getPresenter().onTurnLightsOffClickedForLightsDialog(itemsToControl);
                }

                return;
            }

            case 3: {
                ArrayList<Integer> sitesToControl = toArrayList(getSelectedItemIdsFromIntent(data));

                if (dialogResultCode == 0) {
                    getPresenter().onLockClickedForReadersDialog(sitesToControl);
                } else if (dialogResultCode == 1) {
                    getPresenter().onUnlockClickedForReadersDialog(sitesToControl);
                } else if (dialogResultCode == 2) {
                    // Buzz-open acts only on the first selected site id.
                    getPresenter().onBuzzOpenClickedForReadersDialog(sitesToControl.get(0));
                }

                return;
            }

            case 4: {
                ArrayList<Integer> itemsToControl = toArrayList(getSelectedItemIdsFromIntent(data));

                if (dialogResultCode == 0) {
                    getPresenter().onCloseGarageDoorsClickedForGarageDoorsDialog(itemsToControl);
                } else if (dialogResultCode == 1) {
                    getPresenter().onOpenGarageDoorsClickedForGarageDoorsDialog(itemsToControl);
                }
                return;
            }

            case 5: {
                ArrayList<Integer> sitesToControl = toArrayList(getSelectedItemIdsFromIntent(data));

                // Intercom readers act only on result code 1, using the first selected site.
                if (dialogResultCode == 1) {
                    getPresenter().onIntercomBuzzOpenClickedForReadersDialog(sitesToControl.get(0));
                }
                return;
            }

            case 109: {
                if (dialogResultCode == 1) {
                    getPresenter().onOpenSettingsClicked();
                }
                return;
            }

            case 201: {
                ArrayList<Integer> multiplePartitionsToArm = toArrayList(getSelectedItemIdsFromIntent(data));

                if (dialogResultCode == 0) {
                    getPresenter().onArmStayClickedForArmingDialog(multiplePartitionsToArm);
                } else if (dialogResultCode == 1) {
                    getPresenter().onArmAwayClickedForArmingDialog(multiplePartitionsToArm);
                } else if (dialogResultCode == 2) {
                    getPresenter().onDisarmClickedForArmingDialog(multiplePartitionsToArm);
                }

                return;
            }

            case 202: {
                // The partitions the user picked in the arming dialog are read separately from the
                // original items, which come back from the args set in showArmedPartitionsDialog.
                ArrayList<Integer> armedPartitions = new ArrayList<>();
                ArrayList<Integer> selectedPartitions = toArrayList(getSelectedItemIdsFromIntent(data));
                Bundle bundle = data.getBundleExtra("extra_args");

                // Without the args bundle the original selection is lost, so nothing is done.
                if (bundle == null) return;

                ArrayList<Integer> originalSelectedItems = bundle.getIntegerArrayList("SELECTED_ITEMS_TO_CONTROL");
                int itemType = bundle.getInt("SELECTED_ITEM_TYPE");
                boolean provideText = bundle.getBoolean("BUZZ_OPEN_PARTITION", false);

                if (originalSelectedItems == null) {
                    originalSelectedItems = new ArrayList<>();
                }

                armedPartitions.addAll(originalSelectedItems);

                // Result 0 opens the original items as they are. Result 1 disarms the selected
                // partitions first, then opens them.
                if (dialogResultCode == 0) {
                    getPresenter().openTheSelectedItems(itemType, armedPartitions, provideText);
                }

                if (dialogResultCode == 1) {
                    getPresenter().disarmThenOpenTheSelectedItems(selectedPartitions, itemType, armedPartitions, provideText);
                }
                return;
            }

            case 6: {
                if (dialogResultCode == 1) {
                    // The MAC was put into this bundle by showRecordNowDialog.
                    Bundle extraArgs = data.getBundleExtra("extra_args");
                    String cameraMac = extraArgs.getString("SELECTED_CAMERA_MAC");
                    getPresenter().recordNowDialogOkButtonClicked(cameraMac);
                }
                return;
            }

            case 7: {
                // Only the go-to-settings choice needs handling. Any other action sheet result
                // goes to super.
                if (data.getBooleanExtra("GO_TO_SETTINGS_CLICKED", false)) {
                    if (mTargetDoorbell == null) return;

                    CameraMemberModel camera = (CameraMemberModel) mTargetDoorbell.getKey();
                    getPresenter().troubleItemActionSheetGoToSettingsButtonClicked(camera);
                }
                break;
            }
        }

        super.onDialogFinished(callerType, dialogResultCode, data);
    }

    /**
     * Returns an empty array when the intent, its args bundle or the id array is missing, so
     * callers can loop without null checks.
     */
    private int[] getSelectedItemIdsFromIntent(Intent data) {
        if (data == null) return new int[0];

        Bundle extraArgs = data.getBundleExtra("extra_args");
        if (extraArgs == null) return new int[0];

        int[] selectedItemIds = extraArgs.getIntArray("selected_item_ids");
        return (selectedItemIds == null) ? new int[0] : selectedItemIds;
    }

    /**
     * Boxes each id in order. An empty input gives an empty list.
     */
    private ArrayList<Integer> toArrayList(int[] ints) {
        ArrayList<Integer> arrayList = new ArrayList<>();

        for (int id : ints) {
            arrayList.add(id);
        }

        return arrayList;
    }
}
