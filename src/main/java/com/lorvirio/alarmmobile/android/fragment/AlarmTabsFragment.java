package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvirio.alarmmobile.android.databinding.AlarmTabsFragmentBinding;

/**
 * A screen made of tabs, each showing a child screen in a pager. Subclasses give the pages
 * (getStateAdapter), map pager positions to their own tab ids and back (the tab set may change
 * with permissions), and name each tab (getChildTitle). The selected tab is kept, by tab id, across
 * recreation.
 */
public abstract class AlarmTabsFragment extends AlarmFragment {

    private static final String KEY_SELECTED_TAB_ID = "SELECTED_TAB_ID";

    protected boolean mShowBackArrow;

    /**
     * The screen title; when empty the title resource is used.
     */
    protected String mTitle = "";

    protected AlarmTabsFragmentBinding alarmTabsFragmentBinding;

    @Nullable
    private ViewPager2.OnPageChangeCallback mOnPageListener;

    @Nullable
    private TabLayoutMediator mTabLayoutMediator;

    /**
     * Tab id to select once the pages exist, restored from the saved state; -1 for the first tab.
     */
    private int mTabIdToSelect = -1;

    /**
     * The id of the tab shown, kept by subclasses that act on the tab in view.
     */
    protected int mCurrentTabId;

    /**
     * Told when the user moves to another page.
     */
    abstract ViewPager2.OnPageChangeCallback getOnPageListener();

    /**
     * Creates the pages.
     */
    abstract FragmentStateAdapter getStateAdapter();

    protected abstract int getTabIdFromPosition(int position);

    /**
     * The pager position of the tab, for tab ids that are shown.
     */
    protected abstract int getPositionFromTabId(int id);

    /**
     * The label of the tab with this id.
     */
    protected abstract String getChildTitle(int tabId);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mTabIdToSelect = savedInstanceState.getInt(KEY_SELECTED_TAB_ID, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        alarmTabsFragmentBinding = AlarmTabsFragmentBinding.inflate(inflater, container, false);
        ViewPager2 viewPager = alarmTabsFragmentBinding.viewPager;
        viewPager.setAdapter(getStateAdapter());
        mTabLayoutMediator = new TabLayoutMediator(alarmTabsFragmentBinding.slidingTabLayout, viewPager,
                (tab, position) -> tab.setText(getChildTitle(getTabIdFromPosition(position))));
        mTabLayoutMediator.attach();
        mOnPageListener = getOnPageListener();
        if (mOnPageListener != null) {
            viewPager.registerOnPageChangeCallback(mOnPageListener);
        }
        return alarmTabsFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTabIdToSelect != -1) {
            alarmTabsFragmentBinding.viewPager.setCurrentItem(getPositionFromTabId(mTabIdToSelect), false);
            mTabIdToSelect = -1;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (alarmTabsFragmentBinding != null && alarmTabsFragmentBinding.viewPager.getAdapter() != null
                && alarmTabsFragmentBinding.viewPager.getAdapter().getItemCount() > 0) {
            outState.putInt(KEY_SELECTED_TAB_ID, getTabIdFromPosition(alarmTabsFragmentBinding.viewPager.getCurrentItem()));
        }
    }

    @Override
    public void onDestroyView() {
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
            mTabLayoutMediator = null;
        }
        if (mOnPageListener != null && alarmTabsFragmentBinding != null) {
            alarmTabsFragmentBinding.viewPager.unregisterOnPageChangeCallback(mOnPageListener);
        }
        mOnPageListener = null;
        super.onDestroyView();
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public String getTitleString() {
        return mTitle != null && !mTitle.isEmpty() ? mTitle : super.getTitleString();
    }

    @Override
    public boolean showBackArrow() {
        return mShowBackArrow;
    }

    public void setShowBackArrow(boolean showBackArrow) {
        mShowBackArrow = showBackArrow;
    }

    /**
     * The child screen shown at the pager position, once the pager has created it.
     */
    @Nullable
    public AlarmFragment getFragment(int position) {
        if (alarmTabsFragmentBinding == null) {
            return null;
        }
        RecyclerView.Adapter<?> adapter = alarmTabsFragmentBinding.viewPager.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        // FragmentStateAdapter tags each page with "f" and its item id.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + adapter.getItemId(position));
        return fragment instanceof AlarmFragment ? (AlarmFragment) fragment : null;
    }

    /**
     * Scrolls the page shown back to its top.
     */
    @Override
    public void scrollToTop() {
        if (alarmTabsFragmentBinding == null) {
            return;
        }
        AlarmFragment fragment = getFragment(alarmTabsFragmentBinding.viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }
}
