/*
 * Shows the customer's shades as a vertical list that can be pulled to refresh, and acts as the
 * view for ShadesFragmentPresenterImpl. onCreateView wires up the layout and a
 * ShadesRecyclerViewAdapter whose row events go straight to the presenter. The presenter then
 * pushes results back through updateAdapter, updateDevicePresentable, showNoDevices or
 * hideNoDevices, and speakCommand. A swipe reaches the presenter through doRefresh, and
 * updateAdapter is where the swipe's spinner is stopped.
 */
package com.lorvirio.alarmmobile.android.feature.shades.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.feature.shades.client.ShadesClient;
import com.lorvirio.alarmmobile.android.feature.shades.presenter.ShadesFragmentPresenter;
import com.lorvirio.alarmmobile.android.feature.shades.presenter.ShadesFragmentPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.ShadesFragmentView;
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.adapter.ShadesRecyclerViewAdapter;
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment;
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator;
import com.lorvirio.alarmmobile.android.view.SeekBarDeviceStateAdapter;

import java.util.ArrayList;

/**
 * A {@link Fragment} subclass that shows shadeable devices.
 *
 */
public class ShadesFragment extends AlarmMvpFragment<ShadesClient, ShadesFragmentView, ShadesFragmentPresenter> implements ShadesFragmentView {

    private RecyclerView mShadesRecyclerView;

    private TextView mNoShadesText;

    private ShadesRecyclerViewAdapter mShadesRecyclerViewAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public ShadesFragmentPresenter createPresenter() {
        // The presenter is built against the application instance. Its onStart shows any cached
        // shade list first and then asks the client for a fresh one.
        return new ShadesFragmentPresenterImpl(getAlarmApplication());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.shades_fragment, container, false);

        // The presenter also serves as the row listener. Seek bar releases and open or close taps
        // on any row, including the synthetic "All" row with id -1, arrive at its
        // onStopTrackingTouch, onPositiveButtonClicked and onNegativeButtonClicked.
        mShadesRecyclerViewAdapter = new ShadesRecyclerViewAdapter((SeekBarDeviceStateAdapter.SeekBarChangeListener) getPresenter());
        mShadesRecyclerView = rootView.findViewById(R.id.shades_recycler_view);
        mNoShadesText = rootView.findViewById(R.id.no_shades_found_text);
        mSwipeRefreshLayout = rootView.findViewById(R.id.shades_swipe_refresh_view);

        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mShadesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mShadesRecyclerView.setAdapter(mShadesRecyclerViewAdapter);
        mShadesRecyclerView.addItemDecoration(new ListDividerDecorator(getContext()));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_shades;
    }

    @Override
    public SwipeRefreshLayout getRefreshableView() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void doRefresh() {
        // A pull to refresh resets the presenter's remembered all on or off state to 0 and
        // requests the shade list again.
        getPresenter().doRefreshCalled();
    }

    @Override
    public void updateAdapter(final ArrayList<ShadePresentable> shadePresentables) {
        mShadesRecyclerViewAdapter.setShadesList(shadePresentables);
        // A new list arriving marks the end of a refresh, so the spinner started by the swipe is
        // cleared here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateDevicePresentable(ShadePresentable shadePresentable) {
        mShadesRecyclerViewAdapter.refresh(shadePresentable);
    }

    @Override
    public void showNoDevices() {
        // Swipe refresh stays disabled while the empty message shows and is turned back on in
        // hideNoDevices. After each UI update the presenter picks one of the two, depending on
        // whether its list of presentables is empty.
        mSwipeRefreshLayout.setEnabled(false);
        mNoShadesText.setVisibility(ViewGroup.VISIBLE);
    }

    @Override
    public void hideNoDevices() {
        mSwipeRefreshLayout.setEnabled(true);
        mNoShadesText.setVisibility(ViewGroup.GONE);
    }

    @Override
    public void speakCommand(int state) {
        // Nothing is spoken unless accessibility is on. Both sent-command messages are passed
        // along with the state so the matching one can be chosen.
        if(isAccessibilityEnabled()) {
            speakOpenClose(state, getString(R.string.shades_open_command_sent), getString(R.string.shades_close_command_sent));
        }
    }

    @Override
    public void showProgressIndicator() {
        super.showProgressIndicator(false);
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }
}
