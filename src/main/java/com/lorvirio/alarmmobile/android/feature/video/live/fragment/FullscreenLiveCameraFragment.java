/*
 * Shows the live camera screen fullscreen and always locked to landscape, with no history. Every
 * factory creates the fragment through initFragmentAndRemovePresenter, which evicts any cached
 * presenter before arguments are set; the shortcut factory delegates to the other two.
 * createPresenter takes its event source label from the "SOURCE" argument. onCreateView, after the
 * base view is built, copies argument flags into the presenter. createBindingAdapter and
 * createLiveCameraFragmentView supply the fullscreen binding and the view, and the view hides
 * thumbnails for the drone source.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.LiveFullscreenFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.VideoShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper;
import com.lorvirio.alarmmobile.android.feature.video.live.dependencyprovider.MultipleLiveVideoDependencyProvider;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter;
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.FullscreenLiveCameraFragmentView;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentBindingAdapter;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentInterfaces;
import com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview.LiveCameraFragmentView;
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager;
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager;
import com.lorvirio.alarmmobile.android.fragment.LiveCameraFragment;
import com.lorvirio.alarmmobile.android.util.BundleUtils;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

/**
 * Live camera view that is always locked to landscape.
 */
public class FullscreenLiveCameraFragment extends LiveCameraFragment {

    // ==========================================
    // Fields
    // ==========================================
    private LiveFullscreenFragmentBinding mLiveFullscreenFragmentBinding;

    /**
     * Uses the caller's bundle as the arguments exactly as given, so any keys the later hooks read
     * must already be in it.
     */
    public static FullscreenLiveCameraFragment newInstance(Bundle args) {
        FullscreenLiveCameraFragment ret = initFragmentAndRemovePresenter();
        ret.setArguments(args);
        return ret;
    }

    // ==========================================
    // Constructors
    // ==========================================

    public static FullscreenLiveCameraFragment newInstance(String eventSource) {
        FullscreenLiveCameraFragment ret = initFragmentAndRemovePresenter();

        // The source is stored under "EVENT_SOURCE". createPresenter and
        // createLiveCameraFragmentView read the "SOURCE" key instead.
        Bundle args = BundleUtils.newBundle("EVENT_SOURCE", eventSource);
        ret.setArguments(args);

        return ret;
    }

    /**
     * args must be non-null, because getParcelable is called on it directly. A shortcut yields a
     * fresh bundle holding only the MAC address, the source and the shortcut flag, so other keys
     * in args are dropped. Without details it falls back to the string factory.
     */
    public static FullscreenLiveCameraFragment newInstanceFromShortcut(Bundle args) {
        VideoShortcutDetails shortcutDetails = args.getParcelable("SHORTCUT_DETAILS");

        if (shortcutDetails != null) {
            Bundle shortcutArgs = BundleUtils.newBundle("MAC_ADDRESS", shortcutDetails.getMacAddress());
            shortcutArgs.putString("EVENT_SOURCE", "App Shortcut");
            // onCreateView reads this flag and hands it to setIsLaunchedFromShortcut.
            shortcutArgs.putBoolean("ARG_IS_LAUNCHED_FROM_SHORTCUT", true);
            return newInstance(shortcutArgs);
        }

        return newInstance("App Shortcut");

    }

    /**
     * The cache is evicted on the new instance before it is returned, so no caller gets a fragment
     * while a stale cached presenter is still present.
     */
    private static FullscreenLiveCameraFragment initFragmentAndRemovePresenter() {
        FullscreenLiveCameraFragment ret = new FullscreenLiveCameraFragment();
        ret.removePresenterFromCacheIfPresent();
        return ret;
    }

    // ==========================================
    // Implementations
    // ==========================================
    @Override
    public MultipleLiveVideoPresenter createPresenter() {
        // A missing key defaults to "", and only two values are kept. For example,
        // "peek_in_fragment" stays as it is, while "" or any other string becomes "Fullscreen".
        String eventSource = BundleUtils.getString(getArguments(), "SOURCE", "");
        if (!eventSource.equals("peek_in_fragment")
                && !eventSource.equals("DRONE_IN_FLIGHT_TAG")) {
            eventSource = "Fullscreen";
        }
        // The doorbell and dashboard flags come straight from the arguments. The accent colour and
        // the resolution capabilities are computed from the current context each time a presenter
        // is built.
        return new MultipleLiveVideoPresenterImpl(getAlarmApplication(),
                new MultiSystemAccessManager(),
                GoogleSignInManager.INSTANCE,
                NestPropertiesManager.INSTANCE,
                eventSource,
                new MultipleLiveVideoDependencyProvider(),
                BundleUtils.getBoolean(getArguments(), "EXTRA_INCLUDE_DOORBELL_CAMS"),
                BundleUtils.getBoolean(getArguments(), "EXTRA_RETURNING_TO_ADT_DASHBOARD"),
                getString(R.string.all_cameras_group),
                getStreamHandoffHelper(),
                getCachedOpenEyeResponses(),
                getAlarmApplication().getBrandingManager().getAccentColor(getContext()),
                new ResolutionCapabilitiesHelper(getContext()).getResolutionCapabilities());
    }

    // ==========================================
    // Overrides
    // ==========================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super runs first, so the presenter settings below are applied after the base view
        // exists.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Inherited field. A missing key gives false, so sound stays off unless the caller
            // sets it.
            mShouldPlaySoundByDefault = bundle.getBoolean("SHOULD_PLAY_SOUND_BY_DEFAULT");
            boolean shouldHideThumbnails = bundle.getBoolean("LIMIT_TO_ONE_CAMERA");
            getPresenter().setLimitToOneCamera(shouldHideThumbnails);
            getPresenter().setIsLaunchedFromShortcut(bundle.getBoolean("ARG_IS_LAUNCHED_FROM_SHORTCUT", false));
            // A missing device id reaches the presenter as -1, and a missing MAC address reaches
            // it as null.
            getPresenter().setDeviceId(bundle.getInt("EXTRA_DEVICE_ID", -1));
            getPresenter().setMacAddress(bundle.getString("MAC_ADDRESS"));
        }
        return ret;
    }

    @Override
    protected LiveCameraFragmentBindingAdapter createBindingAdapter(LayoutInflater inflater,
                                                                    ViewGroup container) {
        // attachToParent is false: the container supplies only layout parameters, and the fragment
        // framework attaches the returned root.
        mLiveFullscreenFragmentBinding = LiveFullscreenFragmentBinding.inflate(inflater, container, false);
        // The fullscreen binding fills the third slot and the other two are null.
        // LiveMultipleCamerasFragment uses the second slot instead.
        return new LiveCameraFragmentBindingAdapter(null, null, mLiveFullscreenFragmentBinding);
    }

    @Override
    protected LiveCameraFragmentView createLiveCameraFragmentView() {
        String eventSource = BundleUtils.getString(getArguments(), "SOURCE", "");
        // Only the drone-in-flight source hides thumbnails. A missing "SOURCE" key yields "",
        // which shows them.
        boolean showThumbnails = !eventSource.equals("DRONE_IN_FLIGHT_TAG");
        LiveCameraFragmentInterfaces interfaces = new LiveCameraFragmentInterfaces(
                this,
                this,
                this,
                getAlarmApplication());
        return new FullscreenLiveCameraFragmentView(
                mViewBindingAdapter,
                getPresenter(),
                interfaces,
                getAlarmApplication(),
                showThumbnails);
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public boolean locksToLandscape() {
        return true;
    }

    @Override
    public boolean getShouldHideCloseButton() {
        // The flag is taken with getAndRemoveBoolean rather than a plain read, so the answer
        // depends on whether earlier calls already consumed it.
        return BundleUtils.getAndRemoveBoolean(getArguments(), "HIDE_CLOSE_BUTTON");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after super releases the inflated views once the view is gone,
        // while the fragment itself may live on.
        mLiveFullscreenFragmentBinding = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the same result is also forwarded to onNestedActivityResult.
        onNestedActivityResult(requestCode, resultCode, data);
    }
}
