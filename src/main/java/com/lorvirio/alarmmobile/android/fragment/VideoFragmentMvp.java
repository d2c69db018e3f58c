/*
 * Builds the video screen as a tabbed pager whose pages are live video (tab id 0), saved clips
 * (1), SVR (2) and 24x7 recording (3), each shown only when its permission check passes. The
 * static factories put the requested tab id under "TAB_TO_LAUNCH" and per-tab data under
 * "VIDEO_FRAGMENT_ARGS", and onCreate unpacks both into inherited state. getFragmentsToInitialize
 * builds the list of permitted (tab id, bundle) pairs once and caches it. The adapter and both
 * id/position conversions read that list, so a tab id differs from its pager position whenever an
 * earlier tab is missing. Activity results are passed on to child fragments, and a lifecycle
 * observer is tied to the host activity from onViewCreated to onDestroyView.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.ShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapterImpl;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.SvrToSdCardMigrationPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewFootageFromSdReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewSvrClipsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ContinuousVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.continuousrecording.presenter.ContinuousRecordingPresenter;
import com.lorvirio.alarmmobile.android.feature.video.continuousrecording.ui.fragment.ContinuousRecordingFragment;
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManagerHolder;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveMultipleCamerasFragment;
import com.lorvirio.alarmmobile.android.feature.video.manager.VideoLifeCycleObserver;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipsVideoFragmentMvp;
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsFragment;
import com.lorvirio.alarmmobile.android.feature.video.svr.SVRVideoFragment;
import com.lorvirio.alarmmobile.android.feature.video.svr.SVRVideoPresenter;
import com.lorvirio.alarmmobile.android.permission.GetCloudRecordingDevicesPermissionChecker;
import com.lorvirio.alarmmobile.android.permission.LiveVideoWritePermissionChecker;
import com.lorvirio.alarmmobile.android.permission.SavedClipsHistoryPermissionsChecker;
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.BundleUtils;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoFragmentMvp extends AlarmTabsFragment {
    /**
     * Per-tab arguments, never null after onCreate. Every entry in fragmentsToInitialize holds
     * this same instance, so anything the adapter writes into one entry's bundle is seen by all of
     * them.
     */
    private Bundle mVideoFragmentArgs;

    private VideoLifeCycleObserver mVideoLifeCycleObserver;

    /**
     * Cache filled on the first call to getFragmentsToInitialize. Its order is the pager order,
     * and each key is a tab id from 0 to 3.
     */
    private List<AbstractMap.SimpleEntry<Integer, Bundle>> fragmentsToInitialize;

    /**
     * No "TAB_TO_LAUNCH" is set, so onCreate's getInt yields 0 and the live tab is requested.
     */
    public static VideoFragmentMvp newInstance(boolean showBackArrow) {
        VideoFragmentMvp fragment = new VideoFragmentMvp();

        final Bundle args = new Bundle();
        args.putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrow);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * This fragment never reads the live-playback flag itself. It reaches the live page because
     * the adapter hands the whole arguments bundle to LiveMultipleCamerasFragment.newInstance.
     */
    public static VideoFragmentMvp newInstance(boolean showBackArrow,
                                               boolean playSelectedRecordingCameraInLive) {
        VideoFragmentMvp fragment = new VideoFragmentMvp();

        final Bundle args = new Bundle();
        args.putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrow);
        args.putBoolean("PLAY_SELECTED_RECORDING_CAMERA_IN_LIVE", playSelectedRecordingCameraInLive);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The bundle is used as given, so the caller must supply any of the keys onCreate and the
     * adapter read.
     */
    public static VideoFragmentMvp newInstance(Bundle args) {
        VideoFragmentMvp fragment = new VideoFragmentMvp();
        fragment.setArguments(args);
        return fragment;
    }

    public static VideoFragmentMvp newInstanceWithDefaultSavedClips() {
        VideoFragmentMvp fragment = new VideoFragmentMvp();

        final Bundle args = new Bundle();
        args.putInt("TAB_TO_LAUNCH", 1);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passes -1 for both the SVR id and the camera id, the same values newSVRVideoFragment uses
     * when it has no bundle at all.
     */
    public static VideoFragmentMvp withDefaultSVR(Date playDate) {
        return withSvrAndCamera(-1, -1, playDate);
    }

    /**
     * The SVR selection goes into a nested bundle. onCreate lifts it into mVideoFragmentArgs, and
     * newSVRVideoFragment reads it back under the same keys.
     */
    public static VideoFragmentMvp withSvrAndCamera(int svrId, int svrCameraId, Date playDate) {
        final Bundle args = new Bundle();
        args.putInt("TAB_TO_LAUNCH", 2);

        final Bundle videoArgs = new Bundle();
        videoArgs.putInt("SELECTED_SVR_CAMERA_ID", svrCameraId);
        videoArgs.putInt("SELECTED_SVR_ID", svrId);
        videoArgs.putSerializable("SELECTED_PLAY_DATE", playDate);
        args.putBundle("VIDEO_FRAGMENT_ARGS", videoArgs);

        return newInstance(args);
    }

    /**
     * Hands each result to every child that is an AlarmFragment through onNestedActivityResult.
     * Children of any other type are skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof AlarmFragment) {
                AlarmFragment alarmFragment = (AlarmFragment) fragment;
                alarmFragment.onNestedActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The device enum is stored as a Serializable. newContinuousRecordingFragment uses it only if
     * it reads back as a ContinuousVideoDeviceEnum and falls back to NONE otherwise.
     */
    public static VideoFragmentMvp with24x7Camera(Date playDate, ContinuousVideoDeviceEnum continuousVideoDeviceEnum) {
        final Bundle args = new Bundle();
        args.putInt("TAB_TO_LAUNCH", 3);

        final Bundle videoArgs = new Bundle();
        videoArgs.putSerializable("SELECTED_PLAY_DATE", playDate);
        videoArgs.putSerializable("SELECTED_CONTINUOUS_VIDEO_DEVICE", continuousVideoDeviceEnum);
        args.putBundle("VIDEO_FRAGMENT_ARGS", videoArgs);

        return newInstance(args);
    }

    /**
     * Both flags are checked independently. If both are set, both settings screens are started,
     * the rules screen first.
     */
    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();
        if (BundleUtils.getAndRemoveBoolean(args, "EXTRA_LAUNCH_VIDEO_RULES")) {
            launchVideoRulesViaVideoSettings();
        }

        if (BundleUtils.getAndRemoveBoolean(args, "EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE")) {
            launchVideoNewRuleViaVideoSettings();
        }
    }

    /**
     * A saved tab id takes precedence over the requested one. Without arguments, the tab id and
     * back-arrow flag keep their inherited values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        if (args != null) {
            mCurrentTabId = args.getInt("TAB_TO_LAUNCH");
            mVideoFragmentArgs = args.getBundle("VIDEO_FRAGMENT_ARGS");
            mShowBackArrow = args.getBoolean("EXTRA_SHOW_BACK_ARROW");
        }

        // Bundles from newInstance(boolean) or newInstanceWithDefaultSavedClips have no nested
        // bundle, so an empty one is created. The adapter can then write into it unconditionally.
        if (mVideoFragmentArgs == null) {
            mVideoFragmentArgs = new Bundle();
        }

        // Copies the flag to the per-tab bundle, which the SVR and 24x7 pages read as
        // fragmentArgs.
        mVideoFragmentArgs.putBoolean("EXTRA_SHOW_BACK_ARROW", mShowBackArrow);

        // Restores the tab last selected by the user: onPageSelected records it and
        // onSaveInstanceState stores it, so a recreated fragment does not jump back to
        // TAB_TO_LAUNCH.
        if (savedInstanceState != null) {
            mCurrentTabId = savedInstanceState.getInt("EXTRA_CURRENT_TAB_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        mTitle = getString(R.string.menu_video);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        alarmTabsFragmentBinding.slidingTabLayout.getTabAt(3);

        // Each view creation builds a new observer. Removing it in onDestroyView keeps repeated
        // view recreation from leaving several observers registered on the activity.
        mVideoLifeCycleObserver = new VideoLifeCycleObserver(
                LocalCameraSettingsManagerHolder.INSTANCE.getLocalCameraSettingsManager()
        );

        getAlarmActivity().getLifecycle().addObserver(mVideoLifeCycleObserver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EXTRA_CURRENT_TAB_ID", mCurrentTabId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getAlarmActivity().getLifecycle().removeObserver(mVideoLifeCycleObserver);
    }

    @Override
    ViewPager2.OnPageChangeCallback getOnPageListener() {
        // Converts the page position to a tab id through the cached list before recording it, so
        // the saved state holds a tab id rather than a position. Tab 3 has no case and logs no
        // analytics event.
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTabId = getTabIdFromPosition(position);

                switch (mCurrentTabId) {
                    case 0: {
                        ADCAnalyticsUtilsActions.feature("Video",
                                "Feature Screen", "View Live Video");
                        break;
                    }
                    case 1: {
                        ADCAnalyticsUtilsActions.feature("Video",
                                "Feature Screen", "Toggle to Saved Video View");
                        break;
                    }
                    case 2: {
                        ADCAnalyticsUtilsActions.feature("Video",
                                "Feature Screen", "Toggle to SVR View");
                        break;
                    }
                }
            }
        };
    }

    @Override
    FragmentStateAdapter getStateAdapter() {
        // The adapter gets the host's cached list by reference along with the full arguments
        // bundle.
        return new NestedFragmentAdapter(this, getFragmentsToInitialize(), getArguments());
    }

    @Override
    protected int getTabIdFromPosition(int position) {
        // For example, without live permission the list is [1, 2, 3], so position 0 maps to tab 1
        // (saved clips).
        return getFragmentsToInitialize().get(position).getKey();
    }

    /**
     * Linear search over the cached list. An id not in the list gives position 0, so asking for
     * SVR without SVR permission opens the first permitted page.
     */
    @Override
    protected int getPositionFromTabId(int itemId) {
        List<AbstractMap.SimpleEntry<Integer, Bundle>> list = getFragmentsToInitialize();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == itemId) {
                return i;
            }
        }

        return 0;
    }

    private List<AbstractMap.SimpleEntry<Integer, Bundle>> getFragmentsToInitialize() {
        // The cache check sits inside the lambda, so the permission checks run only on the first
        // call. Because nothing shown resets the field, later permission changes do not alter the
        // tabs of this instance.
        return new MultiSystemAccessManager().execWithPermissionsManager(permissionsManager -> {
            if (fragmentsToInitialize != null) {
                return fragmentsToInitialize;
            }

            fragmentsToInitialize = new ArrayList<>();

            if (hasLiveVideoPermission(permissionsManager)) {
                fragmentsToInitialize.add(new AbstractMap.SimpleEntry<>(0, mVideoFragmentArgs));
            } else if (getArguments() != null) {
                Bundle args = getArguments();
                ShortcutDetails shortcutDetails = args.getParcelable("SHORTCUT_DETAILS");
                getAlarmActivity().removeInvalidShortcutAndShowDialog(shortcutDetails, new ShortcutPreferencesAdapterImpl(getAlarmActivity()));
            }

            if (hasSavedVideoPermission(permissionsManager)) {
                fragmentsToInitialize.add(new AbstractMap.SimpleEntry<>(1, mVideoFragmentArgs));
            }
            if (hasSvrPermission(permissionsManager)) {
                fragmentsToInitialize.add(new AbstractMap.SimpleEntry<>(2, mVideoFragmentArgs));
            }
            if (hasContinuousRecordingPermission(permissionsManager)) {
                fragmentsToInitialize.add(new AbstractMap.SimpleEntry<>(3, mVideoFragmentArgs));
            }

            // With exactly one permitted tab, the tab strip is hidden and the screen title becomes
            // that child's title. With zero tabs, the strip stays visible and the adapter has no
            // pages.
            if (fragmentsToInitialize.size() == 1) {
                alarmTabsFragmentBinding.slidingTabLayout.setVisibility(View.GONE);
                useTitleResourceFromChild(fragmentsToInitialize.get(0).getKey());
            }

            return fragmentsToInitialize;
        });
    }

    private void useTitleResourceFromChild(int childTabId) {
        mTitle = getChildTitle(childTabId);
    }

    /**
     * Tabs 2 and 3 share the SVR title, and unknown ids give an empty string.
     */
    @NonNull
    @Override
    protected String getChildTitle(int childTabId) {
        switch (childTabId) {
            case 0:
                return LiveMultipleCamerasFragment.getTitle();
            case 1:
                return SavedClipsVideoFragmentMvp.Companion.getTitle(requireContext());
            case 2:
            case 3:
                return SVRVideoFragment.getTitle();
            default:
                return "";
        }
    }

    private boolean hasLiveVideoPermission(PermissionsManager permissionsManager) {
        return new LiveVideoWritePermissionChecker().hasSufficientPermissions(permissionsManager);
    }

    private boolean hasSavedVideoPermission(PermissionsManager permissionsManager) {
        return new SavedClipsHistoryPermissionsChecker().hasSufficientPermissions(permissionsManager);
    }

    /**
     * SVR is shown only if SVR clips are readable and the SD-card migration check does not pass.
     */
    private boolean hasSvrPermission(PermissionsManager permissionsManager) {
        return new ViewSvrClipsReadPermissionChecker().hasSufficientPermissions(permissionsManager) &&
                !new SvrToSdCardMigrationPermissionChecker().hasSufficientPermissions(permissionsManager);
    }

    /**
     * 24x7 is shown if either cloud recording devices or SD footage are readable, and again only
     * when the migration check does not pass. A passing migration check therefore hides both the
     * SVR and 24x7 tabs.
     */
    private boolean hasContinuousRecordingPermission(PermissionsManager permissionsManager) {
        return (new GetCloudRecordingDevicesPermissionChecker().hasSufficientPermissions(permissionsManager)
                || new ViewFootageFromSdReadPermissionChecker().hasSufficientPermissions(permissionsManager)) &&
                !new SvrToSdCardMigrationPermissionChecker().hasSufficientPermissions(permissionsManager);
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.menu_video;
    }

    @Override
    public boolean showBackArrow() {
        // Without bottom navigation the arrow is always shown; with it, only when the caller asked
        // for it.
        return !Utils.isBottomNavActive() || mShowBackArrow;
    }

    @Override
    public boolean handleBackArrow() {
        // With bottom navigation the press goes to the activity's back handling, and nothing
        // happens if the activity is null; otherwise this fragment finishes itself. Both branches
        // report the press as handled.
        if (Utils.isBottomNavActive()) {
            final @Nullable ComponentActivity activity = getAlarmActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            finishFragment();
        }
        return true;
    }

    /**
     * Deep link to Video Settings Fragment with Video Rules Prompt
     */
    private void launchVideoRulesViaVideoSettings() {
        Bundle promptVideoSettingsBundle = new Bundle();
        promptVideoSettingsBundle.putBoolean("EXTRA_LAUNCH_VIDEO_RULES", true);

        Fragment videoSettingsFragment;
        if (hasSufficientPermissions(new VideoSettingsRedesignPermissionChecker())) {
            // show new video settings screen
            videoSettingsFragment = VideoSettingsFragment.newInstance(promptVideoSettingsBundle);
        } else {
            // show old video settings screen
            videoSettingsFragment = VideoSettingsOldFragment.newInstance(promptVideoSettingsBundle);
        }

        startNewFragment(videoSettingsFragment, true);
    }

    /**
     * Mirrors launchVideoRulesViaVideoSettings but forwards the new-rule flag, using the same key
     * name this fragment received in onStart.
     */
    private void launchVideoNewRuleViaVideoSettings() {
        Bundle promptVideoSettingsBundle = new Bundle();
        promptVideoSettingsBundle.putBoolean("EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE", true);

        Fragment videoSettingsFragment;
        if (hasSufficientPermissions(new VideoSettingsRedesignPermissionChecker())) {
            // show new video settings screen
            videoSettingsFragment = VideoSettingsFragment.newInstance(promptVideoSettingsBundle);
        } else {
            // show old video settings screen
            videoSettingsFragment = VideoSettingsOldFragment.newInstance(promptVideoSettingsBundle);
        }

        startNewFragment(videoSettingsFragment, true);
    }

    @Override
    public void scrollToTop() {
        // The pager's current item is a position, not a tab id. getFragment may return null when
        // no page exists there, in which case nothing scrolls.
        final AlarmFragment fragment = getFragment(alarmTabsFragmentBinding.viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    /**
     * Pages are created on demand by position from the host's cached list, so the pager shows as
     * many pages as that list has entries.
     */
    private static class NestedFragmentAdapter extends FragmentStateAdapter {
        private final List<AbstractMap.SimpleEntry<Integer, Bundle>> mFragmentsToInitialize;
        private final Bundle mArguments;

        public NestedFragmentAdapter(Fragment fragment, List<AbstractMap.SimpleEntry<Integer, Bundle>> fragmentsToInitialize, Bundle arguments) {
            super(fragment);
            this.mFragmentsToInitialize = fragmentsToInitialize;
            this.mArguments = arguments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            final AbstractMap.SimpleEntry<Integer, Bundle> simpleEntry = mFragmentsToInitialize.get(position);
            final int menuItemId = simpleEntry.getKey();
            // This is the shared mVideoFragmentArgs. The back-arrow value is refreshed from the
            // host arguments, defaulting to false, before any page reads it.
            final Bundle fragmentArgs = simpleEntry.getValue();
            if (mArguments != null) {
                fragmentArgs.putBoolean("EXTRA_SHOW_BACK_ARROW", mArguments.getBoolean("EXTRA_SHOW_BACK_ARROW", false));
            }

            BaseVideoFragmentMvp fragment;
            // Live and the default case receive the host's whole arguments bundle rather than
            // fragmentArgs. Saved clips gets only the all-devices filter and the back-arrow flag.
            switch (menuItemId) {
                case 0:
                    // Live
                    fragment = LiveMultipleCamerasFragment.newInstance(mArguments);
                    break;
                case 1:
                    // Saved clips
                    fragment = SavedClipsVideoFragmentMvp.Companion.newInstance(VideoEventTypeFilterEnum.ALL_DEVICES.getValue(),
                            fragmentArgs.getBoolean("EXTRA_SHOW_BACK_ARROW", false));
                    break;
                case 2:
                    // SVR
                    fragment = newSVRVideoFragment(fragmentArgs);
                    break;
                case 3:
                    // 24x7 recording
                    fragment = newContinuousRecordingFragment(fragmentArgs);
                    break;
                default:
                    fragment = LiveMultipleCamerasFragment.newInstance(mArguments);
                    break;
            }


            // Marks whichever tab sits at position 0, which is not always the live tab.
            if (position == 0) {
                fragment.setFirstVisibleFragment();
            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            return mFragmentsToInitialize.size();
        }

        /**
         * These defaults apply only to a null bundle. A bundle without SVR keys, as from
         * newInstance(true), makes getInt return 0, so svrId and svrCameraId become 0 rather than
         * -1.
         */
        private BaseVideoFragmentMvp<?, ?, ?> newSVRVideoFragment(Bundle args) {
            Date playDate = null;
            int svrId = -1;
            int svrCameraId = -1;
            boolean shouldShowBackArrow = false;

            if (args != null) {
                playDate = (Date) args.getSerializable("SELECTED_PLAY_DATE");
                svrId = args.getInt("SELECTED_SVR_ID");
                svrCameraId = args.getInt("SELECTED_SVR_CAMERA_ID");
                shouldShowBackArrow = args.getBoolean("EXTRA_SHOW_BACK_ARROW", false);
            }

            return SVRVideoFragment.newInstance(playDate, svrId, svrCameraId, shouldShowBackArrow);
        }

        /**
         * The device stays NONE when the key is missing or holds a value of another type.
         */
        private BaseVideoFragmentMvp<?, ?, ?> newContinuousRecordingFragment(Bundle args) {
            Date playDate = null;
            boolean shouldShowBackArrow = false;
            ContinuousVideoDeviceEnum continuousVideoDeviceEnum = ContinuousVideoDeviceEnum.NONE;

            if (args != null) {
                playDate = (Date) args.getSerializable("SELECTED_PLAY_DATE");
                shouldShowBackArrow = args.getBoolean("EXTRA_SHOW_BACK_ARROW", false);
                final Object selectedDevice = args.getSerializable("SELECTED_CONTINUOUS_VIDEO_DEVICE");
                if (selectedDevice instanceof ContinuousVideoDeviceEnum) {
                    continuousVideoDeviceEnum = (ContinuousVideoDeviceEnum) selectedDevice;
                }
            }

            return ContinuousRecordingFragment.newInstance(playDate, continuousVideoDeviceEnum, shouldShowBackArrow);
        }
    }
}
