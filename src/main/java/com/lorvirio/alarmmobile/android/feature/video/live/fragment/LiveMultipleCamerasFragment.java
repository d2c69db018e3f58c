/*
 * Shows several cameras at normal size in portrait or landscape, with a settings cog in the
 * options menu. The "PLAY_SELECTED_RECORDING_CAMERA_IN_LIVE" argument drives camera preselection
 * in two ways. onCreate copies it into previouslyPlayingCamera, which is passed to the view. A
 * local broadcast receiver, registered from onStart to onStop, rewrites the argument, and
 * onFragmentVisibilityChanged consumes it. Settings navigation picks the new or old settings
 * screen by a permission check. Doorbell settings open an embedded web page.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.databinding.LiveVideoFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.dependencyprovider.MultipleLiveVideoDependencyProvider;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentBindingAdapter;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentInterfaces;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentView;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.MultipleLiveCameraFragmentView;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager;
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsFragment;
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment;
import com.lorvirio.alarmmobile.android.fragment.DoorbellSettingsFragment;
import com.lorvirio.alarmmobile.android.fragment.LiveCameraFragment;
import com.lorvirio.alarmmobile.android.fragment.VideoSettingsOldFragment;
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig;
import com.lorvirio.alarmmobile.android.util.BundleUtils;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

/**
 * Live view listing multiple cameras, not shown fullscreen.
 */
public class LiveMultipleCamerasFragment extends LiveCameraFragment {

    /**
     * Cached value for processing when user moves to and from Recordings and Continuous views
     */
    private Boolean previouslyPlayingCamera = Boolean.FALSE;
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so it only receives
     * broadcasts while the fragment is started.
     */
    private LiveMultipleCamerasBroadcastReceiver mBroadcastReceiver;
    /**
     * Matches only the "CONTINUOUS_TO_LIVE" action.
     */
    private IntentFilter mIntentFilter;
    private LiveVideoFragmentBinding mLiveVideoFragmentBinding;

    /**
     * Null until onCreateOptionsMenu runs. disableSettingsButton acts on this reference.
     */
    private MenuItem mSettingsButton;

    /**
     * A null bundle is replaced with an empty one, so getArguments is non-null for the receiver
     * and the visibility hook, which both write or read it.
     */
    public static LiveMultipleCamerasFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        LiveMultipleCamerasFragment liveMultipleCameraFragment = new LiveMultipleCamerasFragment();
        liveMultipleCameraFragment.setArguments(args);
        liveMultipleCameraFragment.removePresenterFromCacheIfPresent();
        return liveMultipleCameraFragment;
    }

    @Override
    public MultipleLiveVideoPresenter createPresenter() {
        // Unlike the fullscreen fragment, the source is fixed as "Feature Screen" and both boolean
        // flags are always false, whatever the arguments say.
        return new MultipleLiveVideoPresenterImpl(getAlarmApplication(),
                new MultiSystemAccessManager(),
                GoogleSignInManager.INSTANCE,
                NestPropertiesManager.INSTANCE,
                "Feature Screen",
                new MultipleLiveVideoDependencyProvider(),
                false,// includeDoorbellCamsOnly
                false,// returnedToADTDashboard
                getString(R.string.all_cameras_group),
                getStreamHandoffHelper(),
                getCachedOpenEyeResponses(),
                getAlarmApplication().getBrandingManager().getAccentColor(getContext()),
                new ResolutionCapabilitiesHelper(getContext()).getResolutionCapabilities());
    }

    @Override
    protected LiveCameraFragmentBindingAdapter createBindingAdapter(LayoutInflater inflater,
                                                                    ViewGroup container) {
        mLiveVideoFragmentBinding = LiveVideoFragmentBinding.inflate(inflater, container, false);
        // The live video binding fills the second slot. The fullscreen fragment fills the third.
        return new LiveCameraFragmentBindingAdapter(null, mLiveVideoFragmentBinding, null);
    }

    @Override
    protected LiveCameraFragmentView createLiveCameraFragmentView() {
        LiveCameraFragmentInterfaces interfaces = new LiveCameraFragmentInterfaces(
                this,
                this,
                this,
                getAlarmApplication());
        // Passes the cached flag as it stands now. A later broadcast changes only the arguments,
        // not this field, so its effect comes through onFragmentVisibilityChanged.
        return new MultipleLiveCameraFragmentView(
                mViewBindingAdapter,
                getPresenter(),
                interfaces,
                getAlarmApplication(),
                previouslyPlayingCamera);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1 with a cog glyph. A click is forwarded to the presenter, which decides what to
        // open.
        mSettingsButton = initializeMenuGlyphButton(menu,
                1,
                R.string.settings,
                R.string.video_settings,
                GlyphConstants.COG,
                item -> getPresenter().settingsMenuItemClicked());

        // The activity refresh and the presenter callback run after the button exists, so either
        // can rely on mSettingsButton being set.
        getAlarmActivity().updateForFragmentProperties(this);
        getPresenter().onCreateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key gives false, which matches the field's default.
            previouslyPlayingCamera = getArguments().getBoolean("PLAY_SELECTED_RECORDING_CAMERA_IN_LIVE", false);
        }

        mBroadcastReceiver = new LiveMultipleCamerasBroadcastReceiver();
        mIntentFilter = new IntentFilter("CONTINUOUS_TO_LIVE");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. The same receiver instance must be used for both
        // calls.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void disableSettingsButton() {
        super.setMenuItemEnabled(mSettingsButton, false);
    }

    @Override
    public void startCameraSettingsView() {
        Fragment newFragment;
        // If the redesign permission check passes, the new settings screen opens; otherwise the
        // old one opens. Both are pushed with the same true flag.
        if (hasSufficientPermissions(new VideoSettingsRedesignPermissionChecker()) ) {
            newFragment = VideoSettingsFragment.newInstance();
        } else {
            newFragment = VideoSettingsOldFragment.newInstance();
        }
        startNewFragment(newFragment, true);
    }

    @Override
    public void launchDoorbellSettings(DoorbellSettingsConfig doorbellSettingsConfig) {
        startNewFragment(DoorbellSettingsFragment.getInstance(doorbellSettingsConfig), true);
    }

    @Override
    public void launchVideoSettings(int deviceID, boolean isDoorbell) {
        // Only doorbells open anything, a web settings page keyed by the device id as a string.
        // For a non-doorbell this call does nothing.
        if (isDoorbell) {
            startNewFragment(EmberWebViewFragment.newInstance(WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS,
                    String.valueOf(deviceID),
                    R.string.video_settings_device_overview_settings_video_title,
                    "",
                    getTitleResource(),
                    true,
                    false,
                    true),
                    true);
        }
    }

    @Override
    public void scrollRecyclerToPosition(int pos) {
        // Delegates to the view, which owns the recycler.
        mLiveCameraFragmentView.scrollRecyclerToPosition(pos);
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public boolean locksToLandscape() {
        return false;
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public boolean hasActionBarShadow() {
        return false;
    }

    @Override
    public boolean viewSupportsTwoWayAudio() {
        return false;
    }

    /**
     * Static and backed by the application instance, so the title can be read without a fragment
     * instance.
     */
    public static String getTitle() {
        return AlarmMobile.getApplicationInstance().getString(R.string.video_live);
    }

    @Override
    public boolean shouldDisplayCameraNameOverlay() {
        return true;
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean becameVisible) {
        super.onFragmentVisibilityChanged(becameVisible);

        Bundle bundle = getArguments();

        // The && short-circuits, so the flag is read and removed only when the fragment becomes
        // visible. For example, a broadcast carrying true and then a visibility change select the
        // camera once. A later visibility change does nothing unless the flag is set again.
        if (becameVisible && BundleUtils.getAndRemoveBoolean(bundle, "PLAY_SELECTED_RECORDING_CAMERA_IN_LIVE")) {
            mLiveCameraFragmentView.selectCameraInRecyclerView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is destroyed, matching the fullscreen fragment.
        mLiveVideoFragmentBinding = null;
    }

    /**
     * Copies the selected-camera flag from a continuous-to-live broadcast into the fragment arguments
     */
    private class LiveMultipleCamerasBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early if the intent carries no extras or the fragment has no arguments. If
            // the extras lack the key, false is written, which clears any pending true.
            Bundle receivedBundle = intent.getExtras();
            Bundle innerBundle = getArguments();
            if (receivedBundle == null || innerBundle == null) {
                return;
            }
            innerBundle.putBoolean("PLAY_SELECTED_RECORDING_CAMERA_IN_LIVE", receivedBundle.getBoolean("PLAY_SELECTED_RECORDING_CAMERA_IN_LIVE"));
        }
    }
}
