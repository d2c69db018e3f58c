/*
 * Base for video-screen fragments that fixes shared page behaviour: no history, no own options
 * menu unless visible, a title that can fall back to the parent fragment's, and a back arrow
 * driven by the "EXTRA_SHOW_BACK_ARROW" argument. onResume and onPause keep mIsVisibleToUser in
 * step and then call onFragmentVisibilityChanged, which subclasses can override. Camera selections
 * are saved through a lazily fetched LocalCameraSettingsManager, and keepScreenOn toggles the
 * keep-screen-on window flag on the host activity.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManager;
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManagerHolder;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.singleton.BottomNavMenuItemTracker;
import com.lorvirio.alarmmobile.android.util.BundleUtils;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.api.MVPHandler;
import com.lorvirio.alarmmobile.core.util.StringUtils;

public abstract class BaseVideoFragmentMvp<C extends AlarmClient, V extends AlarmView<P>,
        P extends AlarmPresenter<V, C>> extends AlarmMvpFragment<C, V, P> {

    /**
     * Fetched from LocalCameraSettingsManagerHolder on first use by getLocalCameraSettingsManager
     * and reused after that, so read it only through that getter.
     */
    private LocalCameraSettingsManager mLocalCameraSettingsManager;

    protected boolean mShowBackArrow = false;
    protected String mTitle;
    /**
     * True from onResume until onPause, or earlier if setFirstVisibleFragment is called before the
     * first resume.
     */
    protected boolean mIsVisibleToUser;
    protected MVPHandler mUiThreadHandler;

    // Keep default constructor for framework.
    public BaseVideoFragmentMvp() {
    }

    public BaseVideoFragmentMvp(int fragmentLayout) {
        super(fragmentLayout);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate.
        mUiThreadHandler = getAlarmApplication();
        super.onCreate(savedInstanceState);
        // The title starts empty, so a nested fragment reports its parent's title until a subclass
        // sets one.
        mTitle = "";

        // Read from the arguments each time the fragment is created; setShowBackArrow(false) takes
        // this key out of the bundle so a recreated fragment does not turn the arrow back on.
        mShowBackArrow = BundleUtils.getBoolean(getArguments(), "EXTRA_SHOW_BACK_ARROW");
    }


    @Override
    public String getTitleString() {
        // Example: nested in a parent fragment with mTitle still "" from onCreate, the parent's
        // title is returned; a fragment attached straight to the activity returns its own title
        // even when empty. The cast assumes any parent is an AlarmFragment.
        if (super.isDirectlyAttachedToActivity()) {
            return mTitle;
        } else {
            return StringUtils.isNullOrEmpty(mTitle) ? ((AlarmFragment) getParentFragment()).getTitleString() : mTitle;
        }
    }

    @Override
    protected boolean usesOptionsMenu() {
        return false;
    }

    @Override
    protected boolean shouldUpdateForProperties() {
        return false;
    }

    @Override
    public boolean isPageFragment() {
        return true;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean hasActionBarShadow() {
        return false;
    }

    @Override
    public boolean showBackArrow() {
        return mShowBackArrow;
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.menu_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set after super.onResume and before the hook, so overrides of
        // onFragmentVisibilityChanged already see the new value.
        mIsVisibleToUser = true;
        onFragmentVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisibleToUser = false;
        onFragmentVisibilityChanged(false);
    }

    protected LocalCameraSettingsManager getLocalCameraSettingsManager() {
        if (mLocalCameraSettingsManager == null) {
            mLocalCameraSettingsManager = LocalCameraSettingsManagerHolder.INSTANCE.getLocalCameraSettingsManager();
        }
        return mLocalCameraSettingsManager;
    }

    protected void setSelectedLiveCameraMac(int customerId, String cameraDeviceId) {
        getLocalCameraSettingsManager().setLastLiveCameraSelectedMac(customerId, cameraDeviceId);
    }

    protected void setSelectedLiveCameraGroupId(int customerId, String cameraLiveCameraGroupId, boolean isLiveGroup) {
        getLocalCameraSettingsManager().setLastLiveCameraGroupSelectedId(customerId, cameraLiveCameraGroupId, isLiveGroup);
    }

    protected void onFragmentVisibilityChanged(final boolean visibile) {
        // Default behaviour: only a visible fragment contributes to the options menu, so overrides
        // that still want this must call super.
        setHasOptionsMenu(visibile);
    }

    public void setFirstVisibleFragment() {
        // Marks the fragment visible ahead of onResume, without calling
        // onFragmentVisibilityChanged.
        mIsVisibleToUser = true;
    }

    public void setShowBackArrow(boolean showBackArrow) {
        this.mShowBackArrow = showBackArrow;
        if (!showBackArrow) {
            BundleUtils.getAndRemoveBoolean(getArguments(), "EXTRA_SHOW_BACK_ARROW");

        }
    }

    @Override
    public void startNewFragment(final AlarmFragment fragment,
                                 final boolean addToBackStack) {
        // When bottom navigation is active on the video doorbell item and this page sits inside an
        // AlarmTabsFragment, the tabs parent's back arrow is turned off before the new fragment is
        // pushed.
        if (Utils.isBottomNavActive() && BottomNavMenuItemTracker.INSTANCE.isVideoDoorbellMenuItem() ) {
            if (getParentFragment() instanceof AlarmTabsFragment) {
                AlarmTabsFragment parentFragment = (AlarmTabsFragment) getParentFragment();
                parentFragment.setShowBackArrow(false);
            }
        }
        super.startNewFragment(fragment, addToBackStack);
    }

    /**
     * Keeps the screen from dimming and locking while video plays; false gives the screen back to
     * the system's timeout.
     */
    public void keepScreenOn(boolean keepScreenOn) {
        final Activity activity = getActivity();
        // Returns without effect while detached, since there is no window to flag.
        if (activity == null) {
            return;
        }
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
