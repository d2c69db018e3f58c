/*
 * Shows the driving alerts of one trip. The trip, its index and the total arrive either through
 * setTripItem or from a Bundle read in onCreate. onViewCreated builds a list over the trip's
 * alerts and sets a title from the trip date, index and total. onSaveInstanceState writes the same
 * keys back so a recreated fragment restores them.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.adapter.CarTripAlertsAdapter;
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

public class CarHistoryTripAlertsFragment extends AlarmFragment {

    private int mTripIndex;
    private int mTripTotal;
    private TextView mTripAlertsTitle;
    private TripItem mTripItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.car_history_trip_alerts_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run before updateUI, because updateUI writes to the title view that
        // initViews looks up.
        initViews(view);
        updateUI();
    }

    private void initViews(View view) {

        mTripAlertsTitle = view.findViewById(R.id.trip_alerts_title);

        RecyclerView rvList = view.findViewById(R.id.alerts_recycler_view);
        // mTripItem must already be set here, from setTripItem or the bundle. Unlike updateUI,
        // this line has no null check.
        CarTripAlertsAdapter adapter = new CarTripAlertsAdapter(getActivity(), mTripItem.getTripAlertsList());
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void updateUI() {

        // isAdded guards getResources, which needs an attached activity. Without a trip the title
        // is simply left as laid out.
        if (isAdded() && mTripItem != null) {
            mTripAlertsTitle.setText(getResources().getString(R.string.car_trip_detail_title,
                    CarUtils.getCarTripDateFormatted(getActivity(), mTripItem.getStartTimeUTC().getTime()),
                    mTripIndex, mTripTotal));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments, so restored values replace the ones first
        // passed in. With no bundle, index and total stay 0. A bundle without these keys gives 1
        // for each.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (bundle != null) {
            mTripIndex = bundle.getInt("tripDayIndex", 1);
            mTripTotal = bundle.getInt("tripDayTotal", 1);
            mTripItem = (TripItem) bundle.getSerializable("tripItem");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        //Save state in case of orientation change
        savedInstanceState.putInt("tripDayIndex", mTripIndex);
        savedInstanceState.putInt("tripDayTotal", mTripTotal);
        // A trip supplied through setTripItem, not through arguments, survives recreation only
        // through this saved copy.
        if (mTripItem != null) {
            savedInstanceState.putSerializable("tripItem", mTripItem);
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.car_driving_alerts);
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_cars;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public boolean handleBackArrow() {
        finishFragment();
        return true;
    }

    /**
     * Must be called before the view is created so that initViews has a trip. The value is kept
     * only in the field until onSaveInstanceState stores it.
     */
    public void setTripItem(TripItem tripItem) {
        mTripItem = tripItem;
    }
}
