/*
 * Shows live camera video on a TV screen for the selected customer and lets the remote control
 * drive it. refresh() clears pending requests, stops and resets every frame, and queues a
 * camera-list request; its listener then streams a lone camera in mSingleFrame, fills the four
 * multi-pane frames (restoring saved locked frames first), or shows a message. Cameras beyond the
 * four panes wait in mCameraQueue, and mCameraSwitchRunnable rotates them through unlocked panes
 * every mCameraSwitchDelay ms, streaming the next one ahead of time in mLoadingFrame.
 * dispatchKeyEvent routes remote keys to the slide-in menus, to fullscreening a pane into
 * mSingleFrame, or to pan/tilt requests. onStart calls refresh(), and onStop saves locks, stops
 * streams and cancels the rotation.
 */
package com.lorvirio.alarmmobile.android.tv.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils;
import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.ConnectionTypeEnum;
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum;
import com.lorvirio.alarmmobile.android.databinding.TvActivityLiveVideoBinding;
import com.lorvirio.alarmmobile.android.databinding.TvListItemBinding;
import com.lorvirio.alarmmobile.android.databinding.TvLiveVideoFrameLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.TvSimpleListItemBinding;
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SystemInfoExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum;
import com.lorvirio.alarmmobile.android.permission.LiveVideoReadPermissionChecker;
import com.lorvirio.alarmmobile.android.permission.LiveVideoWritePermissionChecker;
import com.lorvirio.alarmmobile.android.tv.listener.TokenExpirationListener;
import com.lorvirio.alarmmobile.android.tv.view.LiveVideoFrame;
import com.lorvirio.alarmmobile.android.tv.web.listener.BaseTvTokenRequestListener;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.VideoUtils;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.CenterCameraRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest;
import com.lorvirio.alarmmobile.android.webservice.request.PanTiltPresetRequest;
import com.lorvirio.alarmmobile.android.webservice.request.SetCameraResolutionRequest;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.CenterCameraResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset;
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPresetResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SetCameraResolutionResponse;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils;
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LiveTvVideoActivity extends BaseTvActivity implements TokenExpirationListener {
    /**
     * Used only as the tag of the Log.e call for an unexpected options-menu row.
     */
    private static String LOG_TAG = "LiveVideoActivity";

    // The secondary frame layout that is used in multi-frame mode
    private LinearLayout mMultiFrameLayout;

    // The four frames that are used in multi-frame mode; this list populated in onCreate
    private ArrayList<LiveVideoFrame> mMultiPaneFrames;

    // The single frame that we use when a dvr has only one camera
    private LiveVideoFrame mSingleFrame;

    // The frame that holds the loading icon and loading text
    private LiveVideoFrame mLoadingFrame;

    // Shown if there are no cameras
    private TextView mNoCamerasText;

    // Progress bar to show initially before cameras are set up
    private ProgressBar mInitialProgressBar;

    // ListViews for options, unit, and presets menus
    private ListView mOptionsList;
    private ListView mUnitList;
    private ListView mPresetsList;

    // Whether a menu list is sliding in/out currently
    private boolean mOptionsListAnimating;
    private boolean mUnitListAnimating;
    private boolean mPresetsListAnimating;

    // The View that was focused before a menu list was opened
    private View mFocusedFrame;

    // The frame that was fullscreened and that it reverts to when fullscreen is closed
    private LiveVideoFrame mFullscreenOldFrame;

    // The slide in/out animations for the options menu
    private Animation mOptionsListSlideIn;
    private Animation mOptionsListSlideOut;

    // The slide in/out animations for the unit menu
    private Animation mUnitListSlideIn;
    private Animation mUnitListSlideOut;

    // The slide in/out animations for the presets menu
    private Animation mPresetsListSlideIn;
    private Animation mPresetsListSlideOut;

    /**
     * Rows are string resource ids, and the adapter returns each id as the row id, so the click
     * listener can match rows against R.string constants.
     */
    private OptionsListAdapter mOptionsAdapter;

    // All of the "interactable" frames (every multi pane frame, and the single frame); no loading frame
    private ArrayList<LiveVideoFrame> mInteractiveFrames;

    // The systems shown in the units list and the adapter for the presets list
    private List<SystemInfo> mLiveVideoSystems;
    /**
     * Backed directly by mPresets, so adjustSingleFrameVisibility refills that list and calls
     * notifyDataSetChanged to update the presets menu.
     */
    private ArrayAdapter<PanTiltPreset> mPresetsAdapter;

    // The preset values retrieved from our selected camera
    private ArrayList<PanTiltPreset> mPresets;

    // Whether the pan/tilt overlay is visisble
    private boolean mPanTiltOverlayVisible;

    // Responsible for checking if the device has lost its network connectivity
    private ConnectivityManager mConnectivityManager;
    /**
     * Registered on the default network at the end of onCreate and unregistered in onDestroy; its
     * onLost posts to mHandler so the frames are told on the main thread.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Reset to false for each camera-list response and set to true only when that response leaves
     * cameras waiting in mCameraQueue; getOptionsListItems offers lock/unlock only while it is
     * true.
     */
    private boolean mLockFrameOptionAvailable;

    /**
     * Main-looper handler that runs the camera rotation, the network-loss notification and the
     * resets of pan/tilt arrow highlights.
     */
    private Handler mHandler;

    /**
     * Keyed by key code; holds the pending highlight-reset runnable for each direction so a
     * repeated press can cancel the earlier reset.
     */
    private SparseArray<Runnable> mPanTiltRunnables;

    /**
     * Cameras not shown in any pane; index 0 is the next one to show and is the one streamed ahead
     * of time in mLoadingFrame.
     */
    private ArrayList<CameraListItem> mCameraQueue;

    private Runnable mCameraSwitchRunnable;

    /**
     * Delay in milliseconds between rotation steps, read from the TV preferences in each onStart.
     */
    private int mCameraSwitchDelay;

    /**
     * Index into mMultiPaneFrames of the pane the next rotation step tries first; it wraps modulo
     * the pane count, so with four panes it runs 0, 1, 2, 3, 0.
     */
    private int mNextFrame;

    /**
     * Set when a camera list arrives; the rotation compares the current time against it to drop
     * VPN cameras once more than three minutes have passed.
     */
    private long mStreamingStartTime;

    private TvActivityLiveVideoBinding mTvActivityBinding;

    /**
     * Set when a long press of D-pad center closes an open menu, so the matching key-up is
     * consumed instead of clicking the newly focused frame.
     */
    private boolean mDpadCenterCurrentlyPressedAfterMenuClose;

    /**
     * Only builds views, animations and listeners; no stream starts here, because onStart calls
     * refresh() to load the cameras.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // Window.requestFeature has to be called before setContentView, so it comes before the
        // binding is installed.
        window.requestFeature(Window.FEATURE_OPTIONS_PANEL);

        mTvActivityBinding = TvActivityLiveVideoBinding.inflate(getLayoutInflater());
        setContentView(mTvActivityBinding.getRoot());

        // Shows the long-press tutorial until the user has seen it, except where isFireTv is true;
        // both the OK button and a cancel record it as seen, so either way it is not shown again.
        if (!getTvPreferencesHelper().getHasSeenLongPressDpadCenterForMenuDialog() && !BaseVersionUtils.isFireTv(this)) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.tv_dialog_menu_button_tutorial);
            ((TextView) dialog.findViewById(R.id.menu_tutorial_title))
                    .setText(getString(R.string.tutorial_menu_button_title, getString(R.string.tv_launcher_label)));
            ((Button) dialog.findViewById(R.id.menu_tutorial_ok_button)).setOnClickListener(v -> {
                dialog.dismiss();
                getTvPreferencesHelper().setHasSeenLongPressDpadCenterForMenuDialog();
            });
            dialog.setOnCancelListener(d -> {
                d.dismiss();
                getTvPreferencesHelper().setHasSeenLongPressDpadCenterForMenuDialog();
            });
            dialog.show();
        }

        // Initialize the multi frame stuff
        mMultiFrameLayout = mTvActivityBinding.liveVideoMultiFrameLayout;
        // The four panes in a fixed order; the rotation index works on positions in this list, and
        // saved locks refer to these frames by view id.
        mMultiPaneFrames = new ArrayList<>();
        mMultiPaneFrames.add(initTvLiveVideoFrame(mTvActivityBinding.liveVideoFrame1));
        mMultiPaneFrames.add(initTvLiveVideoFrame(mTvActivityBinding.liveVideoFrame2));
        mMultiPaneFrames.add(initTvLiveVideoFrame(mTvActivityBinding.liveVideoFrame3));
        mMultiPaneFrames.add(initTvLiveVideoFrame(mTvActivityBinding.liveVideoFrame4));

        // Initialize the single frame stuff
        mSingleFrame = initTvLiveVideoFrame(mTvActivityBinding.liveVideoSingleFrame);
        // The loading frame is set up like the others but never added to mInteractiveFrames, so
        // the menus, pan/tilt lookup and network-loss handling ignore it.
        mLoadingFrame = initTvLiveVideoFrame(mTvActivityBinding.liveVideoLoadingFrame);

        // Set references to the other views
        mNoCamerasText = mTvActivityBinding.liveVideoNoCamerasText;
        mInitialProgressBar = mTvActivityBinding.liveVideoInitialProgressBar;
        mOptionsList = mTvActivityBinding.liveVideoOptionsList;
        mUnitList = mTvActivityBinding.liveVideoUnitList;
        mPresetsList = mTvActivityBinding.liveVideoPresetsList;
        mFocusedFrame = null;
        // Stays empty until a camera-list response adds the frames that are actually in use.
        mInteractiveFrames = new ArrayList<>();

        // Initialize the animations for the menu list views
        mOptionsListSlideIn = AnimationUtils.loadAnimation(this, R.anim.tv_slide_in);
        mOptionsListSlideOut = AnimationUtils.loadAnimation(this, R.anim.tv_slide_out);
        mUnitListSlideIn = AnimationUtils.loadAnimation(this, R.anim.tv_slide_in);
        mUnitListSlideOut = AnimationUtils.loadAnimation(this, R.anim.tv_slide_out);
        mPresetsListSlideIn = AnimationUtils.loadAnimation(this, R.anim.tv_slide_in);
        mPresetsListSlideOut = AnimationUtils.loadAnimation(this, R.anim.tv_slide_out);
        mOptionsListAnimating = false;

        // Init the options adapter
        mOptionsAdapter = new OptionsListAdapter();

        // Initialize whether the menu list views are animating
        mUnitListAnimating = false;
        mPresetsListAnimating = false;

        // Initialize the presets stuff
        mPresets = new ArrayList<>();
        mPresetsAdapter = new ArrayAdapter<>(this, R.layout.tv_simple_list_item, R.id.list_item_text, mPresets);
        mPanTiltOverlayVisible = false;

        mLockFrameOptionAvailable = false;

        // Runnables posted here run on the main thread, which lets them touch the frame views
        // directly.
        mHandler = new Handler(Looper.getMainLooper());
        mPanTiltRunnables = new SparseArray<>();

        mCameraQueue = new ArrayList<>();

        mNextFrame = 0;

        // One rotation step: find the next unlocked pane, put the head of the queue into it
        // (handing over mLoadingFrame as well), move the pane's old camera to the tail, then
        // stream the new head in mLoadingFrame and schedule the next step.
        mCameraSwitchRunnable = () -> {
            // An empty queue returns without rescheduling, which ends the rotation until refresh
            // or returnFromFullscreen posts it again.
            if (mCameraQueue.size() == 0) {
                return;
            }

            LiveVideoFrame nextFrame = mMultiPaneFrames.get(mNextFrame);
            int numFramesAttempted = 1;

            // Skips locked panes. Example with panes 1 and 2 locked and mNextFrame at 1: the index
            // moves to 2 (second attempt), then to 3, which is unlocked. If all four are locked,
            // the fourth check wraps the index back to its start and reschedules without swapping.
            while (nextFrame.isLocked()) {
                mNextFrame = (mNextFrame + 1) % mMultiPaneFrames.size();

                if (numFramesAttempted >= mMultiPaneFrames.size()) {
                    mHandler.postDelayed(mCameraSwitchRunnable, mCameraSwitchDelay);
                    return;
                } else {
                    nextFrame = mMultiPaneFrames.get(mNextFrame);
                    numFramesAttempted++;
                }
            }

            // The queue length does not change here: one camera leaves the head and the pane's
            // previous camera joins the tail. With six cameras and four panes the queue keeps
            // holding two, unless the filter below drops some.
            CameraListItem nextCameraToDisplay = mCameraQueue.remove(0);
            CameraListItem nextCameraQueued = nextFrame.getCamera();
            nextFrame.switchCamera(nextCameraToDisplay, mLoadingFrame);
            mCameraQueue.add(nextCameraQueued);

            // Drops head cameras whose last stream failed, or that last streamed over VPN when
            // more than 3 * 60 * 1000 = 180000 ms have passed since the camera list arrived; if
            // this empties the queue, the step returns without rescheduling and the rotation ends.
            CameraListItem frameCamera = mCameraQueue.get(0);
            while (frameCamera.getLastStreamingType() == ConnectionTypeEnum.TYPE_FAILED
                    || (frameCamera.getLastStreamingType() == ConnectionTypeEnum.TYPE_VPN
                    && System.currentTimeMillis() - mStreamingStartTime > 3 * 60 * 1000)) {
                mCameraQueue.remove(0);

                if (mCameraQueue.size() <= 0) {
                    return;
                }

                frameCamera = mCameraQueue.get(0);
            }

            // Streams the camera that the next step will show, so it is already running in
            // mLoadingFrame when that step passes the frame to switchCamera.
            initFrame(mLoadingFrame, frameCamera);
            mLoadingFrame.pauseUpdates();
            mLoadingFrame.startStreaming();

            // Moves past the pane just filled, so the next step starts with the following pane.
            mNextFrame = (mNextFrame + 1) % mMultiPaneFrames.size();

            mHandler.postDelayed(mCameraSwitchRunnable, mCameraSwitchDelay);
        };

        // Single frame clicked action
        mSingleFrame.setOnClickListener(v -> {
            // D-pad center on the single frame is left to the default key handling by
            // dispatchKeyEvent and reaches this listener; state 1 leaves fullscreen.
            final int frameState = mSingleFrame.getCurrentState();
            if (frameState == 0) {
                // Clicks are ignored in this state
                return;
            } else if (frameState == 1) {
                returnFromFullscreen();
            } else {
                // Any state other than 0 and 1 reinitialises the frame with its current camera and
                // restarts the stream.
                initFrame(mSingleFrame, mSingleFrame.getCamera());
                mSingleFrame.startStreaming();
            }
        });

        // Set a listener on the slide-in menu animations so we only allow them to be animated
        // one at a time
        final Animation.AnimationListener optionsAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Slide-in and slide-out share this listener, so the flag clears at the end of
                // either and toggleMenu and the show/hide methods accept input again.
                mOptionsListAnimating = false;
            }
        };
        mOptionsListSlideIn.setAnimationListener(optionsAnimationListener);
        mOptionsListSlideOut.setAnimationListener(optionsAnimationListener);

        final Animation.AnimationListener unitAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Same as the options listener, for the unit list's slide-in and slide-out.
                mUnitListAnimating = false;
            }
        };
        mUnitListSlideIn.setAnimationListener(unitAnimationListener);
        mUnitListSlideOut.setAnimationListener(unitAnimationListener);

        final Animation.AnimationListener presetsAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Same as the options listener, for the presets list's slide-in and slide-out.
                mPresetsListAnimating = false;
            }
        };
        mPresetsListSlideIn.setAnimationListener(presetsAnimationListener);
        mPresetsListSlideOut.setAnimationListener(presetsAnimationListener);

        // Initialize the options list view
        mOptionsList.setAdapter(mOptionsAdapter);
        mOptionsList.setItemsCanFocus(true);
        // The id passed here is the string resource id from OptionsListAdapter.getItemId, so an
        // option is recognised whatever its position in the list.
        mOptionsList.setOnItemClickListener((parent, view, position, id) -> {
            if (id == R.string.menu_select_account) {
                hideOptionsList();
                showUnitList();
            } else if (id == R.string.menu_pan_tilt_presets) {
                hideOptionsList();
                showPresetsList();
            } else if (id == R.string.menu_unlock_frame || id == R.string.menu_lock_frame) {
                // mFocusedFrame is the view that had focus when the menu opened, so the lock
                // toggles on that frame and not on the menu row that has focus now.
                if (mFocusedFrame != null && mFocusedFrame instanceof LiveVideoFrame) {
                    final LiveVideoFrame focusedFrame = (LiveVideoFrame) mFocusedFrame;
                    focusedFrame.toggleLocked(true);
                }

                hideOptionsList();
            } else if (id == R.string.menu_refresh_streams) {
                hideOptionsList();

                // Leaves fullscreen first so the panes are unpaused, and stores the locks before
                // refresh() resets every frame; the camera-list response then restores the locks
                // from preferences.
                returnFromFullscreen();
                saveLockedFrames();
                refresh();
            } else if (id == R.string.menu_settings) {
                startActivity(new Intent(getApplicationContext(), TvSettingsActivity.class));
            } else if (id == R.string.menu_privacy_and_terms) {
                startActivity(new Intent(getApplicationContext(), PrivacyAndTermsActivity.class));
            } else if (id == R.string.menu_log_out) {
                // Prevent Seamless Login and finish LiveTVVideoActivity
                getAlarmApplication().getSessionInfoAdapter().clearSeamlessLoginToken();
                // finish() is overridden below to run on the UI thread.
                finish();
            } else {
                // Put a closeOptionsMenu() here in case we get here and they can't close the options menu
                closeOptionsMenu();
                Log.e(LOG_TAG, "Unexpected options menu option selected");
            }
        });

        // mLiveVideoSystems must be filled before the unit adapter is built and before
        // getOptionsListItems reads its size.
        setSystemList();
        // Counts up to the system whose customer id equals the selected one. With ids 7, 9, 12 and
        // 9 selected, the index is 1; with no match it ends at the list size.
        int selectedUnitIndex = 0;
        for (SystemInfo system : mLiveVideoSystems) {
            if (system.getCustomerId() == getSelectedCustomerId()) {
                break;
            }

            selectedUnitIndex++;
        }

        // Initialize the units list view
        final UnitListAdapter unitAdapter = new UnitListAdapter(mLiveVideoSystems);
        mUnitList.setAdapter(unitAdapter);
        mUnitList.setSelection(selectedUnitIndex);
        mUnitList.setItemsCanFocus(true);
        mUnitList.setOnItemClickListener((parent, view, position, id) -> {
            // saveLockedFrames keys the locks by getSelectedCustomerId(), so they are saved before
            // selectCustomer changes that id.
            saveLockedFrames();

            final int clickedCustomerId = unitAdapter.getItem(position).getCustomerId();
            new MultiSystemAccessManager().selectCustomer(clickedCustomerId);
            // refresh() reads the newly selected customer id for its camera-list request.
            refresh();
            hideUnitList();
        });

        // Initialize the presets list view
        mPresetsList.setAdapter(mPresetsAdapter);
        mPresetsList.setItemsCanFocus(true);
        // The presets option appears only when mPresets is non-empty, and
        // adjustSingleFrameVisibility fills mPresets only when the single frame is shown, so the
        // preset goes to the camera in mSingleFrame.
        mPresetsList.setOnItemClickListener((parent, view, position, id) -> {
            if (mSingleFrame != null) {
                final PanTiltPresetRequest ptpRequest =
                        new PanTiltPresetRequest(getSelectedCustomerId(), mSingleFrame.getCameraMacAddress(),
                                mPresets.get(position));
                ptpRequest.setListener(new PanTiltPresetRequestListener(ptpRequest));
                getRequestProcessor().queueRequest(ptpRequest);
            }

            hidePresetsList();
        });

        // Set up network connectivity changes listener
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(final Network network) {
                // NetworkCallback methods run off the main thread, so the frame updates are posted
                // to mHandler.
                mHandler.post(() -> {
                    BaseLogger.pd(String.format("onLost Wifi connection has been lost to network %s", network));
                    for (final LiveVideoFrame frame : mInteractiveFrames) {
                        frame.onNetworkConnectionLost();
                    }
                });
            }
        };

        mConnectivityManager = getSystemService(ConnectivityManager.class);
        // Only a loss of the default network reaches onLost; other networks are not watched.
        mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the callback does not outlive the activity.
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        super.onDestroy();
    }

    /**
     * Marks a frame for TV use and gives it the shared request processor and the customer id
     * selected at this moment; it returns the same frame so onCreate can add it inline.
     */
    private LiveVideoFrame initTvLiveVideoFrame(LiveVideoFrame tvLiveVideoFrame) {
        tvLiveVideoFrame.setIsTvFrame(true);
        tvLiveVideoFrame.setRequestProcessor(getRequestProcessor());
        tvLiveVideoFrame.setCustomerId(getSelectedCustomerId());

        return tvLiveVideoFrame;
    }

    @Override
    public void onStart() {
        super.onStart();

        ADCAnalyticsUtils.setUserId(String.valueOf(getSelectedCustomerId()));
        ADCAnalyticsUtilsActions.tvSessionTimeEventStarted(this);
        // Reading the delay on every start means a value changed in TvSettingsActivity takes
        // effect when this activity comes back.
        mCameraSwitchDelay = getTvPreferencesHelper().getCameraSwitchDelay();

        // Refresh on start, makes sure that we always have up to date accounts and frames
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        ADCAnalyticsUtilsActions.endTimeEvent_eventName("Session Started");

        // Locks are stored before the streams stop, so the refresh() in the next onStart restores
        // them.
        saveLockedFrames();
        stopStreamingFrames();

        // Stops the rotation; otherwise it would keep swapping cameras into stopped frames.
        mHandler.removeCallbacks(mCameraSwitchRunnable);
    }

    /**
     * Handles D-pad center on a pane: state 0 is ignored, states other than 1 restart the stream,
     * and state 1 moves the pane's video into mSingleFrame as fullscreen.
     */
    private void frameClicked() {
        if (getCurrentFocus() instanceof LiveVideoFrame) {
            final LiveVideoFrame currentFrame = (LiveVideoFrame) getCurrentFocus();

            if (currentFrame == null || currentFrame.getCurrentState() == 0) {
                return;
            }

            if (currentFrame.getCurrentState() != 1) {
                initFrame(currentFrame, currentFrame.getCamera());
                currentFrame.startStreaming();
            } else {
                // Find the single frame we can fullscreen on
                currentFrame.switchToFrame(mSingleFrame);
                // Passes currentFrame so the pan/tilt overlay flag and the presets come from the
                // pane being fullscreened.
                adjustSingleFrameVisibility(currentFrame, true);
                mSingleFrame.requestFocus();

                // Save currentFrame so that the user can return to the screen they were on
                mFullscreenOldFrame = currentFrame;

                // Stop the other screens from pushing new requests like start/stop streaming
                final int fullscreenFrameId = currentFrame.getId();
                // Every pane except the fullscreened one is paused; returnFromFullscreen unpauses
                // them.
                for (final LiveVideoFrame frame : mMultiPaneFrames) {
                    if (frame.getId() != fullscreenFrameId) {
                        frame.pauseUpdates();
                    }
                }

                // The rotation is suspended during fullscreen; returnFromFullscreen reposts it
                // when cameras are waiting.
                mHandler.removeCallbacks(mCameraSwitchRunnable);
            }
        }
    }

    /**
     * Ignored while any menu is sliding. Otherwise it closes whichever list is open, checking
     * options, then units, then presets, and opens the options list when none is open.
     */
    private void toggleMenu() {
        if (mOptionsListAnimating || mUnitListAnimating || mPresetsListAnimating) {
            return;
        }

        if (mOptionsList.getVisibility() == View.VISIBLE) {
            hideOptionsList();
        } else if (mUnitList.getVisibility() == View.VISIBLE) {
            hideUnitList();
        } else if (mPresetsList.getVisibility() == View.VISIBLE) {
            hidePresetsList();
        } else {
            showOptionsList();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // MENU toggles the menu on key-up only; its key-down goes to super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    toggleMenu();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Consumes the key-up that follows a long press which closed a menu, so that
                // release does not also click the frame that regains focus.
                if (mDpadCenterCurrentlyPressedAfterMenuClose && event.getAction() == KeyEvent.ACTION_UP) {
                    mDpadCenterCurrentlyPressedAfterMenuClose = false;
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.isLongPress()) {
                    // Swallow the release of this press so it doesn't also click a frame
                    if (isMenuOpen()) {
                        // Set only when a menu is open before the toggle. When the long press
                        // opens the menu, the later key-up finds it open and goes to super.
                        mDpadCenterCurrentlyPressedAfterMenuClose = true;
                    }
                    toggleMenu();
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP
                        && !event.isLongPress()) {
                    // Key-up on the single frame is left to its click listener, and while a menu
                    // is open the key-up goes to the list.
                    if (getCurrentFocus() != mSingleFrame && !isMenuOpen()) {
                        frameClicked();
                        return true;
                    }
                }
                break;
            default:
                // Every other key is checked for pan/tilt on key-down and consumed only when a
                // request was sent.
                if (event.getAction() == KeyEvent.ACTION_DOWN && sendPanTiltRequestIfShould(event.getKeyCode())) {
                    return true;
                }
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * A sliding list counts as open, so a D-pad center released during a slide-out does not click
     * a frame.
     */
    private boolean isMenuOpen() {
        return mOptionsListAnimating
                || mUnitListAnimating
                || mPresetsListAnimating
                || mOptionsList.getVisibility() == View.VISIBLE
                || mUnitList.getVisibility() == View.VISIBLE
                || mPresetsList.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Back from the unit or presets list returns to the options list, and back from the
        // options list just closes it.
        if (mOptionsList.getVisibility() == View.VISIBLE) {
            hideOptionsList();
        } else if (mUnitList.getVisibility() == View.VISIBLE) {
            hideUnitList();
            showOptionsList();
        } else if (mPresetsList.getVisibility() == View.VISIBLE) {
            hidePresetsList();
            showOptionsList();
        } else {
            // Leaving fullscreen uses up the back press; only a back press with no menu and no
            // fullscreen leaves the activity.
            if (returnFromFullscreen()) {
                // Ignore the back press by returning; do not propagate it to the super class
                return;
            }

            // Report that the activity was left with the back button
            this.setResult(100);
            super.onBackPressed();
        }
    }

    /**
     * Give the LiveVideoFrame view its initial state.
     */
    private void refresh() {
        // With no usable customer, no request is sent and a message replaces the frames.
        if (selectedCustomerIsValid()) {
            // Clear the queue to clear any interrupted requests
            // This also will clear any cached playlist requests that haven't completed
            getRequestProcessor().clearQueue();

            // Streams stop before the frames are reset below.
            stopStreamingFrames();

            // Make a request to get the list of cameras
            final GetCameraListRequest getCameraListRequest = new GetCameraListRequest(getSelectedCustomerId());
            getCameraListRequest.setListener(new CameraListRequestListener(getCameraListRequest));
            getRequestProcessor().queueRequest(getCameraListRequest);

            mNextFrame = 0;
            mCameraQueue.clear();
            mHandler.removeCallbacks(mCameraSwitchRunnable);
            // Dropped without switching back, because every frame, including the single frame, is
            // reset just below.
            mFullscreenOldFrame = null;

            for (final LiveVideoFrame frame : mMultiPaneFrames) {
                frame.reset();
            }

            mSingleFrame.reset();
        } else {
            // Hides all frames and the progress bar and shows the no-service-plan text.
            mMultiFrameLayout.setVisibility(View.GONE);
            adjustSingleFrameVisibility(null, false);
            mNoCamerasText.setText(R.string.live_video_no_service_plan);
            mNoCamerasText.setVisibility(View.VISIBLE);
            mInitialProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTokenExpired(final Bundle extraData) {
        final GetCameraListRequest getCameraListRequest = new GetCameraListRequest(getSelectedCustomerId());
        getCameraListRequest.setListener(new CameraSessionTokenExpirationListener(getCameraListRequest, extraData));
        getRequestProcessor().queueRequest(getCameraListRequest);
    }

    private void stopStreamingFrames() {
        // Stops only the frames in use, then the loading frame, which is never in this list.
        for (final LiveVideoFrame frame : mInteractiveFrames) {
            frame.stopStreaming();
        }

        // The loading frame is not an interactive frame, so stop it separately
        mLoadingFrame.stopStreaming();
    }

    /**
     * Clears mPresets first. Showing the single frame reads pan/tilt support, state and presets
     * from focusedFrame, while hiding it never touches focusedFrame, so callers pass null in that
     * case.
     */
    private void adjustSingleFrameVisibility(final LiveVideoFrame focusedFrame, final boolean showSingleFrame) {
        mPresets.clear();
        if (showSingleFrame) {
            mSingleFrame.setVisibility(View.VISIBLE);

            // Once we change visibility of the single frame, update the pan tilt presets
            mPanTiltOverlayVisible = focusedFrame.cameraSupportsPanTilt()
                    && focusedFrame.getCurrentState() == 1;
            mPresets.addAll(focusedFrame.getCameraPanTiltPresets());
        } else {
            mSingleFrame.setVisibility(View.GONE);
            mPanTiltOverlayVisible = false;
        }

        mPresetsAdapter.notifyDataSetChanged();
    }

    /**
     * @return true if the back press was handled and should be swallowed, false otherwise
     */
    private boolean returnFromFullscreen() {
        // If the single frame is in fullscreen, bring them back to where they were (so we don't destroy the video)
        if (mSingleFrame != null && mFullscreenOldFrame != null) {

            // Undoes frameClicked: the video goes back to the saved pane, the single frame is
            // hidden, and focus returns to that pane.
            mSingleFrame.switchToFrame(mFullscreenOldFrame);
            adjustSingleFrameVisibility(mSingleFrame, false);
            mFullscreenOldFrame.requestFocus();
            mFullscreenOldFrame = null;

            // Allow the other screens to update again
            final int singleFrameId = mSingleFrame.getId();
            for (final LiveVideoFrame frame : mMultiPaneFrames) {
                if (frame.getId() != singleFrameId) {
                    frame.unpauseUpdates();
                }
            }

            // The rotation resumes only when cameras are waiting.
            if (mCameraQueue.size() > 0) {
                mHandler.postDelayed(mCameraSwitchRunnable, mCameraSwitchDelay);
            }

            return true;
        }

        return false;
    }

    /**
     * Returns true only when a direction key produced a pan/tilt request, which consumes the key
     * event. Any other key, or a frame without pan/tilt, returns false so normal handling
     * continues.
     */
    private boolean sendPanTiltRequestIfShould(final int keyCode) {
        if (!mPanTiltOverlayVisible) {
            // Don't swallow the keypress
            return false;
        }

        // Do not do the ptz request if they are picking an account or option
        final LiveVideoFrame currentFrame = getFrameInCollectionById(mInteractiveFrames, getCurrentFocus().getId());
        if (currentFrame == null || !currentFrame.cameraSupportsPanTilt()) {
            // Don't swallow the keypress
            return false;
        }

        // Binds to the focused frame's layout to reach its four direction arrows.
        final TvLiveVideoFrameLayoutBinding tvFrameBinding = TvLiveVideoFrameLayoutBinding.bind(currentFrame);

        CenterCameraRequest request = null;
        ImageView panTiltDirectionView = null;
        // Each direction changes one of the two values from 50 to 25 or 75: up 50/25, down 50/75,
        // left 25/50, right 75/50. Any other key leaves request null.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                request = new CenterCameraRequest(getSelectedCustomerId(), currentFrame.getCameraMacAddress(), 50, 25);
                panTiltDirectionView = tvFrameBinding.liveVideoPanUp;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                request = new CenterCameraRequest(getSelectedCustomerId(), currentFrame.getCameraMacAddress(), 50, 75);
                panTiltDirectionView = tvFrameBinding.liveVideoPanDown;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                request = new CenterCameraRequest(getSelectedCustomerId(), currentFrame.getCameraMacAddress(), 25, 50);
                panTiltDirectionView = tvFrameBinding.liveVideoPanLeft;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                request = new CenterCameraRequest(getSelectedCustomerId(), currentFrame.getCameraMacAddress(), 75, 50);
                panTiltDirectionView = tvFrameBinding.liveVideoPanRight;
                break;
        }

        if (request != null) {
            request.setListener(new CenterCameraRequestListener(request));
            getRequestProcessor().queueRequest(request);

            if (panTiltDirectionView != null) {
                // Updates the overlay on mSingleFrame, the frame that shows it while fullscreen.
                mSingleFrame.updatePanTiltOverlay(true);

                // Briefly highlight the appropriate direction
                panTiltDirectionView.setBackgroundResource(R.drawable.tv_status_text_background_highlighted);

                // Cancels the earlier reset for the same key. If up is pressed twice 100 ms apart,
                // the highlight clears 250 ms after the second press, not 150 ms after it.
                final Runnable makePeriodicRequest = mPanTiltRunnables.get(keyCode);
                if (makePeriodicRequest != null) {
                    mHandler.removeCallbacks(makePeriodicRequest);
                }

                final ImageView final_PanTiltDirectionView = panTiltDirectionView;
                final Runnable makePeriodicRequestFinal = () -> final_PanTiltDirectionView.setBackgroundResource(R.drawable.tv_status_text_background);
                mHandler.postDelayed(makePeriodicRequestFinal, 250);
                mPanTiltRunnables.put(keyCode, makePeriodicRequestFinal);
            }

            // Swallow the key event if we handled it
            return true;
        }

        return false;
    }

    /**
     * Needs a selected customer id other than -1 and live-video read permission for that customer.
     */
    private boolean selectedCustomerIsValid() {
        final MultiSystemAccessManager multiSystemAccessManager = new MultiSystemAccessManager();
        return multiSystemAccessManager.getSelectedCustomerId() != -1
                && multiSystemAccessManager.hasSufficientPermissions(new LiveVideoReadPermissionChecker());
    }

    /**
     * Shows a slide menu (lists like options menu, units menu, etc)
     */
    private void showMenuList(final ListView menuList, final Animation slideInAnimation) {
        // Stores the focused view before focus moves to the list, so hideMenuList can return focus
        // to it; then the panes are made unfocusable.
        menuList.startAnimation(slideInAnimation);
        menuList.setVisibility(View.VISIBLE);

        // Remember the focused view so focus can return to it when the menu closes
        mFocusedFrame = getCurrentFocus();
        menuList.requestFocus();

        toggleFocusability(false);
    }

    /**
     * Hides a slide menu (lists like options menu, units menu, etc)
     */
    private void hideMenuList(final ListView menuList, final Animation slideOutAnimation) {
        // Focusability comes back before the refocus below, because requestFocus cannot give focus
        // to a view that is not focusable.
        toggleFocusability(true);

        menuList.startAnimation(slideOutAnimation);
        menuList.setVisibility(View.GONE);

        // Refocus the originally focused view, and fade its selection indicator if it was a frame
        if (mFocusedFrame != null) {
            mFocusedFrame.requestFocus();

            if (mFocusedFrame instanceof LiveVideoFrame) {
                ((LiveVideoFrame) mFocusedFrame).fadeSelectionIndicator();
            }

            mFocusedFrame = null;
        }
    }

    private void showOptionsList() {
        // Rebuilds the rows each time the menu opens, because they depend on the focused frame,
        // its lock, the presets, the system count and whether any frames are in use.
        if (mOptionsListAnimating || mOptionsList.getVisibility() != View.GONE) {
            return;
        }

        mOptionsAdapter.clear();
        mOptionsAdapter.addAll(getOptionsListItems());
        mOptionsList.setSelection(0);
        // Set before sliding in; the animation listener clears it when the slide ends.
        mOptionsListAnimating = true;

        final LiveVideoFrame currentFrame = (LiveVideoFrame) getCurrentFocus();
        if (currentFrame != null) {
            // Keeps the focused frame's selection indicator shown while the menu is open;
            // hideOptionsList turns that keep flag off again.
            currentFrame.showSelectionIndicator();
            currentFrame.setKeepSelectionIndicatorVisible(true);
        }

        showMenuList(mOptionsList, mOptionsListSlideIn);
    }

    private void hideOptionsList() {
        if (!mOptionsListAnimating && mOptionsList.getVisibility() == View.VISIBLE) {
            mOptionsListAnimating = true;

            if (mFocusedFrame != null && mFocusedFrame instanceof LiveVideoFrame) {
                ((LiveVideoFrame) mFocusedFrame).setKeepSelectionIndicatorVisible(false);
            }

            hideMenuList(mOptionsList, mOptionsListSlideOut);
        }
    }

    private void showUnitList() {
        if (mUnitListAnimating || mUnitList.getVisibility() != View.GONE) {
            // Can't interrupt the unit list when it's already open; it'll lock the screen
            return;
        }

        // Same pattern as the options list: the flag is set here and cleared by the animation
        // listener.
        mUnitListAnimating = true;
        showMenuList(mUnitList, mUnitListSlideIn);
    }

    private void hideUnitList() {
        if (!mUnitListAnimating && mUnitList.getVisibility() == View.VISIBLE) {
            mUnitListAnimating = true;

            hideMenuList(mUnitList, mUnitListSlideOut);
        }
    }

    private void showPresetsList() {
        if (mPresetsListAnimating || mPresetsList.getVisibility() != View.GONE) {
            // Can't interrupt the presets list when it's already open; it'll lock the screen
            return;
        }

        // With no presets the list is not shown and the animating flag stays false.
        if (mPresets.size() > 0) {
            mPresetsListAnimating = true;
            showMenuList(mPresetsList, mPresetsListSlideIn);
        }
    }

    private void hidePresetsList() {
        if (!mPresetsListAnimating && mPresetsList.getVisibility() == View.VISIBLE) {
            mPresetsListAnimating = true;
            hideMenuList(mPresetsList, mPresetsListSlideOut);
        }
    }

    /**
     * This will make all of the views in the list not focusable when the slide menus are showing
     * so that keypresses (like down/up) don't change the focus when the menu is still sliding out
     *
     * @param focusable Whether the view should be focusable. Should be false if any slide menu
     *                  is showing
     */
    private void toggleFocusability(final boolean focusable) {
        // Only the four panes change focusability; the single frame is not touched.
        for (final LiveVideoFrame multiFrame : mMultiPaneFrames) {
            multiFrame.setFocusable(focusable);
        }
    }

    /**
     * Returns the first camera whose MAC equals macAddress, or null when the MAC is null or not in
     * the list.
     */
    private CameraListItem getCameraByMac(final ArrayList<CameraListItem> cameraList, final String macAddress) {
        if (macAddress == null) {
            return null;
        }

        for (final CameraListItem camera : cameraList) {
            if (macAddress.equals(camera.getMacAddress())) {
                return camera;
            }
        }

        return null;
    }

    /**
     * Linear search by view id; returns null when no frame in the collection has that id.
     */
    private LiveVideoFrame getFrameInCollectionById(final Collection<LiveVideoFrame> frameCollection,
                                                    final int frameId) {
        for (final LiveVideoFrame frame : frameCollection) {
            if (frame.getId() == frameId) {
                return frame;
            }
        }

        return null;
    }

    /**
     * Stores, for the current customer, a map from each locked pane's view id to the MAC of the
     * camera it shows; the camera-list listener reads it back to place those cameras first.
     */
    private void saveLockedFrames() {
        final SparseArray<String> lockedFrames = new SparseArray<>();

        for (final LiveVideoFrame frame : mMultiPaneFrames) {
            if (frame.isLocked()) {
                lockedFrames.put(frame.getId(), frame.getCameraMacAddress());
            }
        }

        getTvPreferencesHelper().setLockedFrames(getSelectedCustomerId(), lockedFrames);
    }

    /**
     * Order of rows: select account (more than one system), presets (any), lock or unlock (focused
     * pane, no fullscreen, rotation active), refresh (frames in use), then settings, privacy and
     * log out, which are always present. Example: two systems, no presets, an unlocked focused
     * pane and active rotation give select account, lock frame, refresh streams, settings, privacy
     * and terms, log out.
     */
    private List<Integer> getOptionsListItems() {
        final List<Integer> items = new LinkedList<>();

        if (mLiveVideoSystems.size() > 1) {
            items.add(R.string.menu_select_account);
        }
        if (mPresets.size() > 0) {
            items.add(R.string.menu_pan_tilt_presets);
        }

        LiveVideoFrame currentFrame = (LiveVideoFrame) getCurrentFocus();
        if (currentFrame != null && mSingleFrame.getVisibility() == View.GONE && mLockFrameOptionAvailable) {
            items.add(currentFrame.isLocked() ? R.string.menu_unlock_frame : R.string.menu_lock_frame);
        }

        if (mInteractiveFrames.size() > 0) {
            items.add(R.string.menu_refresh_streams);
        }

        items.add(R.string.menu_settings);
        items.add(R.string.menu_privacy_and_terms);
        items.add(R.string.menu_log_out);

        return items;
    }

    /**
     * Keeps the systems that pass the live-video write permission check; if none pass, the first
     * available system is listed so the unit list is not empty.
     */
    private void setSystemList() {
        final List<SystemInfo> allSystems = new MultiSystemAccessManager().getAvailableSystems();
        final LiveVideoWritePermissionChecker liveVideoPermissionChecker =
                new LiveVideoWritePermissionChecker();
        mLiveVideoSystems = new ArrayList<>();

        for (final SystemInfo systemInfo : allSystems) {
            if (SystemInfoExtensionsKt.hasSufficientPermissions(systemInfo, liveVideoPermissionChecker)) {
                mLiveVideoSystems.add(systemInfo);
            }
        }

        if (mLiveVideoSystems.isEmpty()) {
            mLiveVideoSystems.add(allSystems.get(0));
        }
    }

    /**
     * OESP cameras use their own initialiser, which takes only the camera; every other protocol
     * also gets the customer id and this activity as token-expiration listener.
     */
    private void initFrame(LiveVideoFrame frame, CameraListItem camera) {
        if (camera.getStreamProtocol() == StreamProtocolEnum.OESP) {
            frame.initializeOespLiveVideoFrame(camera);
        } else {
            frame.initializeLiveVideoFrame(camera, getSelectedCustomerId(), this);
        }

    }

    @Override
    public void finish() {
        // Request listeners call finish(); runOnUiThread makes sure the activity finishes on the
        // main thread whatever thread they run on.
        runOnUiThread(super::finish);
    }

    /**
     * Applies the camera list requested by refresh(); an expired token finishes the activity, and
     * an error shows a failure message.
     */
    private class CameraListRequestListener extends BaseTvTokenRequestListener<GetCameraListResponse> {

        public CameraListRequestListener(final GetCameraListRequest request) {
            super(request);
        }

        @Override
        protected void notifyTokenValid(final GetCameraListResponse responseObject) {
            // All view and frame changes run on the UI thread.
            runOnUiThread(() -> {
                mStreamingStartTime = System.currentTimeMillis();

                final ArrayList<CameraListItem> cameraList = responseObject.getCameraList();
                // The set of frames in use is rebuilt from scratch for each response.
                mInteractiveFrames.clear();
                mLockFrameOptionAvailable = false;

                if (cameraList.size() == 1) {
                    final CameraListItem camera = cameraList.get(0);

                    initFrame(mSingleFrame, camera);
                    mSingleFrame.startStreaming();

                    // With one camera, only the single frame counts as in use, and it is shown
                    // right away.
                    mInteractiveFrames.add(mSingleFrame);
                    adjustSingleFrameVisibility(mSingleFrame, true);

                    mNoCamerasText.setVisibility(View.GONE);
                } else if (cameraList.size() > 1) {
                    // The single frame is counted as in use even in multi-pane mode, so a
                    // fullscreened frame is found by the pan/tilt lookup.
                    mInteractiveFrames.add(mSingleFrame);

                    // Works on copies; the locks are cloned so that removing entries below leaves
                    // the SparseArray held by the preferences helper untouched.
                    final ArrayList<CameraListItem> cameraQueue = new ArrayList<>(cameraList);
                    final ArrayList<LiveVideoFrame> unusedFrames = new ArrayList<>(mMultiPaneFrames);
                    final SparseArray<String> lockedFrames = getTvPreferencesHelper()
                            .getLockedFrames(getSelectedCustomerId()).clone();

                    int streamingFrames = 0;
                    // Each pass places one camera, queues one, or drops one saved lock, so the
                    // loop ends. Example: six cameras and frame 3 locked to camera 5. Frame 3 gets
                    // camera 5; frames 1, 2 and 4 get cameras 1, 2 and 3; cameras 4 and 6 go to
                    // mCameraQueue.
                    while (cameraQueue.size() > 0) {
                        if (streamingFrames < mMultiPaneFrames.size()) {
                            if (lockedFrames.size() > 0) {
                                final int lockedFrameId = lockedFrames.keyAt(0);

                                final LiveVideoFrame lockedFrame = getFrameInCollectionById(mMultiPaneFrames, lockedFrameId);
                                final CameraListItem lockedCamera =
                                        getCameraByMac(cameraQueue, lockedFrames.get(lockedFrameId));

                                if (lockedFrame != null && lockedCamera != null) {
                                    initFrame(lockedFrame, lockedCamera);
                                    lockedFrame.startStreaming();
                                    mInteractiveFrames.add(lockedFrame);

                                    // Restore the saved lock on this frame
                                    lockedFrame.toggleLocked(false);

                                    cameraQueue.remove(lockedCamera);
                                    unusedFrames.remove(lockedFrame);

                                    streamingFrames++;
                                }

                                // The lock entry is dropped whether or not it matched, so a saved
                                // camera that no longer exists cannot stall the loop.
                                lockedFrames.remove(lockedFrameId);
                            } else {
                                LiveVideoFrame nextFrame = unusedFrames.remove(0);

                                final CameraListItem nextCamera = cameraQueue.remove(0);
                                initFrame(nextFrame, nextCamera);
                                nextFrame.startStreaming();

                                mInteractiveFrames.add(nextFrame);
                                streamingFrames++;
                            }
                        } else {
                            // Once every pane is streaming, the remaining cameras keep their order
                            // in the rotation queue.
                            mCameraQueue.add(cameraQueue.remove(0));
                        }
                    }

                    mMultiFrameLayout.setVisibility(View.VISIBLE);
                    adjustSingleFrameVisibility(null, false);
                    mNoCamerasText.setVisibility(View.GONE);
                    // Focus starts on the first pane so the D-pad has a target.
                    mMultiPaneFrames.get(0).requestFocus();

                    // The rotation and the lock option exist only when cameras are waiting; the
                    // first waiting camera starts streaming in mLoadingFrame before the first step
                    // runs.
                    if (mCameraQueue.size() > 0) {
                        mLockFrameOptionAvailable = true;

                        final CameraListItem newCamera = mCameraQueue.get(0);
                        initFrame(mLoadingFrame, newCamera);
                        mLoadingFrame.pauseUpdates();
                        mLoadingFrame.startStreaming();

                        mHandler.postDelayed(mCameraSwitchRunnable, mCameraSwitchDelay);
                    }
                } else {
                    mMultiFrameLayout.setVisibility(View.GONE);
                    adjustSingleFrameVisibility(null, false);
                    mNoCamerasText.setText(R.string.live_video_no_cameras);
                    mNoCamerasText.setVisibility(View.VISIBLE);
                }

                mInitialProgressBar.setVisibility(View.GONE);

                // Request high resolution for every non-OESP camera
                for (CameraListItem camera : cameraList) {
                    if (camera.getStreamProtocol() != StreamProtocolEnum.OESP) {
                        SetCameraResolutionRequest request = new SetCameraResolutionRequest(getSelectedCustomerId(), camera.getMacAddress(),
                                DirectStreamResolutionEnum.HIGH.toInt());
                        request.setListener(new SetCameraResolutionRequestListener(request));
                        getRequestProcessor().queueRequest(request);
                    }
                }
            });
        }

        @Override
        protected void notifyTokenExpired() {
            // An expired token ends the activity.
            LiveTvVideoActivity.this.finish();
        }

        @Override
        protected void notifyError() {
            // Shows the failure text in place of the frames and hides the progress bar.
            BaseLogger.e("CameraListRequest failed");
            runOnUiThread(() -> {
                mMultiFrameLayout.setVisibility(View.GONE);
                adjustSingleFrameVisibility(null, false);
                mNoCamerasText.setText(R.string.request_failed);
                mNoCamerasText.setVisibility(View.VISIBLE);
                mInitialProgressBar.setVisibility(View.GONE);
            });
        }

        @Override
        protected void doRequestFinished() {
            //no-op
        }

        @Override
        public void notifyOutageReported(final String message) {
            //no-op
        }
    }

    /**
     * Replaces camera items in place, matched by MAC, in the queue, the panes and the single frame
     * without resetting any frame, then restarts or marks the frame named in extraData.
     */
    private class CameraSessionTokenExpirationListener extends BaseModelRequestListener<GetCameraListResponse> {

        public CameraSessionTokenExpirationListener(final GetCameraListRequest getCameraListRequest, final Bundle extraData) {
            super(getCameraListRequest, AlarmMobile.getApplicationInstance(), extraData);
        }

        @Override
        public void notifyTokenValid(final GetCameraListResponse responseObject) {
            runOnUiThread(() -> {
                // Maps each queued MAC to its queued item, so the matching queue slot can be
                // replaced at the same index and the rotation order is kept.
                final HashMap<String, CameraListItem> cameraQueueMap = new HashMap<>();
                for (final CameraListItem queueCamera : mCameraQueue) {
                    cameraQueueMap.put(queueCamera.getMacAddress(), queueCamera);
                }

                // Maps the MAC shown in each pane to that pane; panes with no camera are skipped.
                final HashMap<String, LiveVideoFrame> newCameraMap = new HashMap<>();
                mMultiPaneFrames.forEach(multiFrame -> {
                    final CameraListItem renewSessionCamera = multiFrame.getCamera();
                    if (renewSessionCamera != null) {
                        newCameraMap.put(renewSessionCamera.getMacAddress(), multiFrame);
                    }
                });

                for (final CameraListItem renewSessionCamera : responseObject.getCameraList()) {
                    if (cameraQueueMap.get(renewSessionCamera.getMacAddress()) != null) {
                        mCameraQueue.set(mCameraQueue.indexOf(cameraQueueMap.get(renewSessionCamera.getMacAddress())), renewSessionCamera);
                    }

                    final LiveVideoFrame correspondingMultiFrame = newCameraMap.get(renewSessionCamera.getMacAddress());
                    if (correspondingMultiFrame != null) {
                        correspondingMultiFrame.setCameraListItem(renewSessionCamera);
                    }

                    // The single frame is not in mMultiPaneFrames, so it is matched separately.
                    if (mSingleFrame.getCamera() != null && mSingleFrame.getCameraMacAddress() != null
                            && mSingleFrame.getCameraMacAddress().equals(renewSessionCamera.getMacAddress())) {
                        mSingleFrame.setCameraListItem(renewSessionCamera);
                    }
                }

                // Bundle.getInt returns 0 when the key is missing, so 0 is treated as "no frame
                // named" and nothing restarts.
                final int frameIDsWithExpiredToken = mExtraData.getInt("EXTRA_FRAME_ID_WITH_EXPIRED_SESSION_TOKEN");
                if (frameIDsWithExpiredToken != 0) {
                    for (final LiveVideoFrame streamingFrame : mInteractiveFrames) {
                        if (streamingFrame.getId() == frameIDsWithExpiredToken) {
                            // if the session token is still valid start the stream if it is valid.
                            // If not, set the stream as CAN_NOT_CONNECT.
                            if (VideoUtils.INSTANCE.isTokenValid(streamingFrame.getCamera().getCameraSessionTokenExpirationTimeUtc())) {
                                initFrame(streamingFrame, streamingFrame.getCamera());
                                streamingFrame.startStreaming();
                            } else {
                                streamingFrame.stopStreaming();
                                streamingFrame.setStateCantConnect();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void doRequestFinished() {
            //no-op
        }

        @Override
        protected void notifySessionExpired() {
            // A session that expired during the refetch ends the activity.
            LiveTvVideoActivity.this.finish();
        }
    }

    /**
     * Shows each system's unit description; an existing row view is rebound rather than inflated
     * again.
     */
    private class UnitListAdapter extends ArrayAdapter<SystemInfo> {
        public UnitListAdapter(final List<SystemInfo> unitList) {
            super(LiveTvVideoActivity.this, R.layout.tv_list_item, unitList);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final TvListItemBinding listItemBinding;
            if (convertView == null) {
                listItemBinding = TvListItemBinding.inflate(LayoutInflater.from(LiveTvVideoActivity.this));
            } else {
                listItemBinding = TvListItemBinding.bind(convertView);
            }

            final SystemInfo systemInfo = getItem(position);
            listItemBinding.listItemText.setText(systemInfo.getUnitDescription());

            return listItemBinding.getRoot();
        }
    }

    /**
     * Sent from the presets list; only an expired token matters and finishes the activity, every
     * other outcome is ignored.
     */
    private class PanTiltPresetRequestListener extends BaseTvTokenRequestListener<PanTiltPresetResponse> {
        public PanTiltPresetRequestListener(final PanTiltPresetRequest request) {
            super(request);
        }

        @Override
        protected void notifyTokenValid(final PanTiltPresetResponse responseObject) {
            // We don't need to do anything here at the moment. Particularly after the request, the
            // camera has caused its movements and nothing needs to be updated about our movements.
        }

        @Override
        protected void notifyTokenExpired() {
            LiveTvVideoActivity.this.finish();
        }

        @Override
        protected void notifyError() {
            // We can ignore if the pan tilt functionality fails in the background.
        }

        @Override
        protected void doRequestFinished() {
            //no-op
        }

        @Override
        public void notifyOutageReported(final String message) {
            //no-op
        }
    }

    /**
     * Sent for each D-pad pan/tilt press; an expired token finishes the activity and every other
     * outcome is ignored.
     */
    private class CenterCameraRequestListener extends BaseTvTokenRequestListener<CenterCameraResponse> {
        public CenterCameraRequestListener(final CenterCameraRequest request) {
            super(request);
        }

        @Override
        protected void notifyTokenValid(final CenterCameraResponse responseObject) {
            // We don't need to do anything here at the moment. Particularly after the request, the
            // camera has caused its movements and nothing needs to be updated about our movements.
        }

        @Override
        protected void notifyTokenExpired() {
            LiveTvVideoActivity.this.finish();
        }

        @Override
        protected void notifyError() {
            // We can ignore if the pan tilt functionality fails in the background.
        }

        @Override
        protected void doRequestFinished() {
            //no-op
        }

        @Override
        public void notifyOutageReported(final String message) {
            //no-op
        }
    }

    /**
     * Sent for each non-OESP camera after a camera list arrives; an expired token finishes the
     * activity and every other outcome is ignored.
     */
    private class SetCameraResolutionRequestListener extends BaseTvTokenRequestListener<SetCameraResolutionResponse> {
        public SetCameraResolutionRequestListener(final SetCameraResolutionRequest request) {
            super(request);
        }

        @Override
        protected void notifyTokenValid(final SetCameraResolutionResponse responseObject) {
            // We don't need to do anything here at the moment
        }

        @Override
        protected void notifyTokenExpired() {
            LiveTvVideoActivity.this.finish();
        }

        @Override
        protected void notifyError() {
            // We can ignore it this fails.
        }

        @Override
        protected void doRequestFinished() {
            //no-op
        }

        @Override
        public void notifyOutageReported(final String message) {
            //no-op
        }
    }

    /**
     * Starts empty; showOptionsList clears it and refills it from getOptionsListItems each time
     * the menu opens.
     */
    private class OptionsListAdapter extends ArrayAdapter<Integer> {
        public OptionsListAdapter() {
            super(LiveTvVideoActivity.this, R.layout.tv_simple_list_item, new ArrayList<>());
        }

        @Override
        public long getItemId(final int position) {
            final Integer id = getItem(position);
            // The string resource id becomes the row id; a null item gives -1, which matches no
            // option in the click listener.
            return id == null ? -1 : id;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final TvSimpleListItemBinding listItemBinding;
            if (convertView == null) {
                listItemBinding = TvSimpleListItemBinding.inflate(LayoutInflater.from(LiveTvVideoActivity.this));
            } else {
                listItemBinding = TvSimpleListItemBinding.bind(convertView);
            }

            final TextView listItemText = listItemBinding.listItemText;
            final Integer itemIdResource = getItem(position);
            // The stored Integer is a string resource id and is resolved to text here.
            if (itemIdResource != null) {
                listItemText.setText(LiveTvVideoActivity.this.getString(itemIdResource));
            }

            return listItemBinding.getRoot();
        }
    }
}
