/*
 * Hosts the doorbell screen as tabs in a ViewPager2: tab id 0 is the live doorbell view and tab id
 * 1, added only when the saved-clips permission check passes, shows saved clips filtered to
 * doorbell events. getFragmentsToInitialize rebuilds the tab list on every call, and the adapter,
 * the position lookups and the single-tab handling all depend on it. With one tab, the tab strip
 * is hidden and the title is taken from that child. A live DoorbellFragment can register itself so
 * that settings clicks from the saved tab reach it, and activity results are passed down to
 * saved-clips children.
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipsVideoFragmentMvp;
import com.lorvirio.alarmmobile.android.permission.SavedClipsHistoryPermissionsChecker;
import com.lorvirio.alarmmobile.android.util.Utils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class DoorbellTabsFragment extends AlarmTabsFragment {

    /**
     * Set by registerDoorbellChild and cleared by unregisterDoorbellChild; while null,
     * settingsMenuClickedFromSavedTab does nothing.
     */
    private DoorbellFragment mDoorbellFragment;
    private Bundle mChildFragmentArgs;
    /**
     * -1 means no device was given; createFragment then uses the DoorbellFragment factory that
     * takes no id.
     */
    private int mDeviceId = -1;

    public static DoorbellTabsFragment newInstance(int deviceId, boolean addBackArrow) {
        Bundle args = new Bundle();
        args.putInt("DEVICE_ID", deviceId);
        args.putBoolean("EXTRA_SHOW_BACK_ARROW", addBackArrow);

        DoorbellTabsFragment fragment = new DoorbellTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No DEVICE_ID is stored, so onCreateView's default of -1 stays in mDeviceId.
     */
    public static DoorbellTabsFragment newInstance(boolean addBackArrow) {
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_SHOW_BACK_ARROW", addBackArrow);

        DoorbellTabsFragment fragment = new DoorbellTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mShowBackArrow = args.getBoolean("EXTRA_SHOW_BACK_ARROW");
        }
        // Both child fragments have the same arguments
        if (mChildFragmentArgs == null) {
            mChildFragmentArgs = new Bundle();
        }
        mChildFragmentArgs.putBoolean("EXTRA_SHOW_BACK_ARROW", mShowBackArrow);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mDeviceId has to be set before the adapter's createFragment runs, because that method
        // chooses the DoorbellFragment factory by it.
        Bundle args = getArguments();
        if (args != null) {
            mDeviceId = args.getInt("DEVICE_ID", -1);
            mShowBackArrow = args.getBoolean("EXTRA_SHOW_BACK_ARROW");
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        mTitle = getString(R.string.doorbell);
        return view;
    }

    @Override
    ViewPager2.OnPageChangeCallback getOnPageListener() {
        // Page selection needs no handling here, so the callback is left empty.
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        };
    }

    @Override
    FragmentStateAdapter getStateAdapter() {
        // Hands the adapter its own list; it keeps that list even if a later rebuild would give a
        // different one.
        return new NestedFragmentAdapter(getChildFragmentManager(), getLifecycle(), getFragmentsToInitialize());
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.doorbell;
    }

    /**
     * Re-runs the permission check on each call and, when only one tab results, also hides the tab
     * strip and sets mTitle as side effects. Example: without saved-video permission the list is
     * [(0, args)], the strip is GONE and mTitle becomes DoorbellFragment.getTitle().
     */
    private List<AbstractMap.SimpleEntry<Integer, Bundle>> getFragmentsToInitialize() {

        List<AbstractMap.SimpleEntry<Integer, Bundle>> fragments = new ArrayList<>();

        //Add Doorbell live fragment (tab id 0)
        AbstractMap.SimpleEntry<Integer, Bundle> fragment = new AbstractMap.SimpleEntry<>(0, mChildFragmentArgs);
        fragments.add(fragment);

        //If we have permission, add Saved Clips fragment (tab id 1)
        if (hasSavedVideoPermission()) {
            fragment = new AbstractMap.SimpleEntry<>(1, mChildFragmentArgs);
            fragments.add(fragment);
        }

        //IF only has one tab remove the tab layout view;
        if (fragments.size() == 1){
            // Touches the view binding, so this path needs the layout to be bound already.
            alarmTabsFragmentBinding.slidingTabLayout.setVisibility(View.GONE);
            useTitleResourceFromChild(fragments.get(0).getKey());
        }
        return fragments;
    }

    private void useTitleResourceFromChild(int fragmentTypeId) {
        mTitle = getChildTitle(fragmentTypeId);
    }

    private boolean hasSavedVideoPermission() {
        return hasSufficientPermissions(new SavedClipsHistoryPermissionsChecker());
    }

    @Override
    protected int getTabIdFromPosition(int position) {
        // The list is rebuilt from the current permission, so a position past its end throws; for
        // example position 1 when saved clips are not permitted.
        List<AbstractMap.SimpleEntry<Integer, Bundle>> fragments = getFragmentsToInitialize();
        return fragments.get(position).getKey();
    }

    @Override
    protected int getPositionFromTabId(int id) {
        // A tab id not in the list maps to position 0, the live tab; for example id 1 without the
        // saved-clips permission.
        List<AbstractMap.SimpleEntry<Integer, Bundle>> fragments = getFragmentsToInitialize();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getKey() == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected String getChildTitle(int tabId) {

        String title;

        // Ids 0 and 1 match the keys used in getFragmentsToInitialize; any other id gets an empty
        // title.
        switch (tabId) {
            // Doorbell live
            case 0:
            {
                title = DoorbellFragment.getTitle();
                break;
            }

            // Saved clips
            case 1:
            {
                // requireContext throws if the fragment is not attached.
                title = SavedClipsVideoFragmentMvp.Companion.getTitle(requireContext());
                break;
            }
            default:
            {
                title = "";
            }
        }
        return title;
    }

    public void registerDoorbellChild(DoorbellFragment doorbellFragment) {
        mDoorbellFragment = doorbellFragment;
    }

    public void unregisterDoorbellChild() {
        mDoorbellFragment = null;
    }

    public void settingsMenuClickedFromSavedTab() {
        if (mDoorbellFragment != null) {
            mDoorbellFragment.settingsMenuClickedFromSavedTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached saved-clips child receives the result; other children are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SavedClipsVideoFragmentMvp) {
                ((SavedClipsVideoFragmentMvp) fragment).onNestedActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean showBackArrow() {
        // The arrow always shows when bottom navigation is off; with it on, only when the argument
        // asked for it.
        return !Utils.isBottomNavActive() || mShowBackArrow;
    }

    @Override
    public boolean handleBackArrow() {
        // With bottom navigation the activity's back handling is used; otherwise this fragment
        // finishes itself. Either way the event is reported as consumed.
        if (Utils.isBottomNavActive()) {
            ComponentActivity activity = getAlarmActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            finishFragment();
        }
        return true;
    }

    /**
     * Inner class, so getArguments and mDeviceId below refer to the enclosing fragment.
     */
    private class NestedFragmentAdapter extends FragmentStateAdapter {

        private final List<AbstractMap.SimpleEntry<Integer, Bundle>> mFragmentsToInitialize;

        NestedFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<AbstractMap.SimpleEntry<Integer, Bundle>> fragmentsToInitialize) {
            super(fragmentManager, lifecycle);
            mFragmentsToInitialize = fragmentsToInitialize;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            AbstractMap.SimpleEntry<Integer, Bundle> entry = mFragmentsToInitialize.get(position);
            int fragmentTypeId = entry.getKey();
            Bundle bundle = entry.getValue();
            // Copies the outer fragment's back-arrow flag, defaulting to false, into the shared
            // bundle before it is read, so both tabs end up with the same value.
            if (getArguments() != null) {
                bundle.putBoolean("EXTRA_SHOW_BACK_ARROW", getArguments().getBoolean("EXTRA_SHOW_BACK_ARROW",false));
            }
            boolean showBackArrow = bundle.getBoolean("EXTRA_SHOW_BACK_ARROW");

            // Only id 1 yields saved clips; id 0 and any other id fall to the live doorbell
            // fragment.
            switch (fragmentTypeId) {

                // Saved clips
                case 1:
                    return SavedClipsVideoFragmentMvp.Companion.newInstance(VideoEventTypeFilterEnum.DOORBELL_ONLY.getValue(), showBackArrow);

                // Doorbell live
                default:
                    if (mDeviceId != -1) {
                       return DoorbellFragment.newInstance(mDeviceId, showBackArrow);
                    } else {
                        return DoorbellFragment.newInstance(showBackArrow);
                    }
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list captured at construction, not a fresh rebuild.
            return mFragmentsToInitialize.size();
        }
    }
}
