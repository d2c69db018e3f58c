/*
 * Shows one recorded car trip on a map with its summary, and lets the user step or jump between
 * trips grouped by day. onCreate reads the day list and the current day and trip indexes from the
 * arguments or saved state. onViewCreated wires up the header, the summary bar and a Google map
 * that loads asynchronously, then calls updateUI, the refresh path used after every trip change.
 * For users with advanced car permission, updateUI queues a route request whose response arrives
 * in doHandleUpdate and redraws the map; other users get only the start, end and alert markers
 * from the trip item. The map and the route can arrive in either order, so mTripReadyBeforeMap and
 * the null checks on mMap let whichever comes second do the drawing and centering.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.databinding.CarHistoryTripDetailsFragmentLandBinding;
import com.lorvirio.alarmmobile.android.databinding.CarHistoryTripDetailsFragmentPortraitBinding;
import com.lorvirio.alarmmobile.android.databinding.CarHistoryTripHeaderBinding;
import com.lorvirio.alarmmobile.android.databinding.TripInfoContainerBinding;
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips;
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IndicatorItem;
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.TripItemPresentable;
import com.lorvirio.alarmmobile.android.feature.cars.permission.AdvancedCarPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.cars.permission.ViewCarLocationPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.cars.ui.adapter.TripItemSpinnerAdapter;
import com.lorvirio.alarmmobile.android.feature.cars.ui.model.SpinnerTripItem;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTripIndicatorsView;
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetTripRouteRequest;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetTripRouteResponse;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripAlertItem;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarLocationItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.AccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;
import com.lorvirio.alarmmobile.android.util.BitmapUtils;
import com.lorvirio.alarmmobile.android.util.MapUtils;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.view.RtlImageView;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class CarHistoryTripDetailsFragment extends AlarmFragment implements OnMapReadyCallback {

    /**
     * Set in onMapReady and reset to null in onDestroyView, so code that runs before the map is
     * ready or after the view is gone must check it for null.
     */
    private GoogleMap mMap;
    /**
     * Set when a route response arrives while mMap is still null, so onMapReady knows to center
     * the camera at once instead of waiting for another response.
     */
    private boolean mTripReadyBeforeMap;
    private int mMarkerSize;
    private float mStrokeSizeForRoute;
    /**
     * Points of the last fetched route. It stays null for users who never request a route, and in
     * that case drawTripRoute draws nothing.
     */
    private List<CarLocationItem> mLocationRoute;
    /**
     * Index of the trip within its day's list. Index 0 is shown as the last trip of the day,
     * because the header number is total minus index.
     */
    private int mTripIndex;
    /**
     * Index into mCarDayTripList. Day 0 is the one where the next-trip button is hidden, and each
     * "previous" step moves toward higher day indexes.
     */
    private int mDayIndex;
    private int mTotalDays;
    /**
     * Trip count of the current day only. It has to be refreshed whenever mDayIndex changes, or
     * the bounds checks and header numbers would use the old day's count.
     */
    private int mTotalTripsPerDay;
    private TripItem mTripItem;
    private List<CarDayTrips> mCarDayTripList;
    private CarLocationItem mLastKnownLocation;
    /**
     * Set to true at the start of each redraw. They are cleared by the draw methods once a route
     * or a position is found, and they decide how the camera is centered.
     */
    private boolean mUnknownTripRoute;
    private boolean mUnknownTripLocation;
    private boolean mAdvancedUser;
    /**
     * Last camera position reported by the map. It is saved in onSaveInstanceState and restored on
     * redraw, unless a zoom reset is requested.
     */
    private CameraPosition mPreviousCameraPosition;


    private FragmentContainerView mCarMapHistoryFragment;

    /**
     * Only one of the two bindings is non-null, chosen by orientation in onCreateView. The init
     * methods use that null check to pick which layout's views to read.
     */
    private CarHistoryTripDetailsFragmentPortraitBinding mPortraitBinding = null;
    private CarHistoryTripDetailsFragmentLandBinding mLandscapeBinding = null;

    private TextView mTripDuration;
    private TextView mTripStartTime;
    private TextView mTripEndTime;
    private ProgressBar mProgressBar;
    private CarTripIndicatorsView mTripIndicators;
    private TextView mTripAlerts;
    private ConstraintLayout mAlertsContainer;
    private LinearLayout mFrameConstraint;
    private RtlImageView previousTripButton;
    private RtlImageView nextTripButton;
    private AutoCompleteTextView autoCompleteTextView;
    /**
     * One dropdown entry per trip across all days, built only once, so a second call to
     * initAutocompleteTextView reuses the same list.
     */
    final List<SpinnerTripItem> spinnerTripItemList = new ArrayList<>();
    /**
     * Set when the dropdown closes and read by the next click, so the tap that collapsed the list
     * does not reopen it.
     */
    private boolean hasJustDismissed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Each orientation inflates its own layout, so every later view lookup must go through
        // whichever binding is non-null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLandscapeBinding = CarHistoryTripDetailsFragmentLandBinding.inflate(inflater, container, false);
            return mLandscapeBinding.getRoot();
        } else {
            mPortraitBinding = CarHistoryTripDetailsFragmentPortraitBinding.inflate(inflater, container, false);
            return mPortraitBinding.getRoot();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header and top bar must be initialized before updateUI, because updateUI writes into
        // the views and buttons those methods store in fields. initMap only starts loading the
        // map, so the first map drawing may happen later, in onMapReady.
        initHeader();
        initTopBar();
        initMap();
        updateUI();

        // The map container has no measured height until the first layout pass, so the dropdown
        // height is set from this listener. For example, a 1000 px map gives an 800 px dropdown.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mapFragmentHeight = mCarMapHistoryFragment.getMeasuredHeight();

                // Use 80% of the height of the map as the drop down height.
                int dropDownHeight = (int) (mapFragmentHeight * 0.8F);
                autoCompleteTextView.setDropDownHeight(dropDownHeight);
                // Remove the listener to avoid multiple calls
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void updateUI() {
        // Does nothing until the fragment is attached and a trip is selected. After that it
        // refreshes the map, the summary bar and the header for mTripItem.
        if (isAdded() && mTripItem != null) {
            // Only advanced users with location permission fetch a route. Other users get markers
            // only from the trip item, drawn once the map is ready and redrawn here when it is.
            if (mAdvancedUser) {
                // First check for permissions
                if (this.hasSufficientPermissions(new ViewCarLocationPermissionChecker())) {
                    // Only starts the request; the markers and the route are drawn later, when
                    // handleGetTripRouteResponse receives the result.
                    getTripRouteForTripItem(mTripItem.getTripId());
                }
            } else if (mMap != null) {
                // The markers of the previous trip are cleared before the new trip's markers are
                // drawn. The zoom is reset so the camera fits the new trip and does not keep the
                // old view.
                mMap.clear();
                updateMarkersAndCenter(true, true);
            }

            Context context = getContext();
            if (context != null) {
                updateTopBarInfo(context);
            }

            updateHeader();
        }
    }

    private void initHeader() {
        //  Retrieve views
        CarHistoryTripHeaderBinding headerBinding;

        // The header is shared by both layouts, so whichever binding was inflated in onCreateView
        // provides it.
        if (mPortraitBinding != null) {
            headerBinding = mPortraitBinding.tripHeader;
        } else {
            headerBinding = mLandscapeBinding.tripHeader;
        }
        previousTripButton = headerBinding.previousTripButton;
        nextTripButton = headerBinding.nextTripButton;
        autoCompleteTextView = headerBinding.autocompleteTextView;
        // The dropdown is built before the buttons are wired, because it also fills in the header
        // text for the current trip.
        initAutocompleteTextView();

        // "Previous" moves to higher indexes, meaning an earlier trip in the same day or trip 0 of
        // the next day in the list. goToTrip then reloads everything for the new indexes.
        previousTripButton.setOnClickListener(v -> {
            getPreviousTripIndexes();
            goToTrip(mDayIndex, mTripIndex);
        });
        previousTripButton.setContentDescription(getContext().getString(R.string.car_accessibility_previous_trip));

        nextTripButton.setOnClickListener(v -> {
            getNextTripIndexes();
            goToTrip(mDayIndex, mTripIndex);
        });
        nextTripButton.setContentDescription(getContext().getString(R.string.car_accessibility_nex_trip));


        // First trip of page. No need of the view
        if (mDayIndex == 0 && mTripIndex == 0) {
            nextTripButton.setVisibility(View.INVISIBLE);
        }

        // Last trip of the last day. No need of the view
        if (mDayIndex == mTotalDays - 1 && mTripIndex == mTotalTripsPerDay - 1) {
            previousTripButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the dropdown with every trip, sets the header text and installs the handlers for
     * opening, dismissing and selecting.
     */
    private void initAutocompleteTextView() {
        // Add trips for spinner's items
        if (spinnerTripItemList.isEmpty()) {
            for (int i = 0; i < mCarDayTripList.size(); i++) {
                CarDayTrips carDayTrips = mCarDayTripList.get(i);
                int tripsForDay = carDayTrips.getTripList().size();

                // Trips are added in reverse within each day. For example, a day 0 with three
                // trips gives the entries (0,2), (0,1), (0,0), followed by the entries of day 1.
                for (int j = tripsForDay - 1; j >= 0; j--) {
                    TripItem tripItem = carDayTrips.getTripList().get(j);
                    spinnerTripItemList.add(new SpinnerTripItem(tripItem.getStartTimeUTC(), i, j, tripsForDay));
                }
            }
        }
        // Create the adapter using the spinnerTripItemList and pass it to AutoCompleteTextView
        TripItemSpinnerAdapter adapter = new TripItemSpinnerAdapter(getContext(), spinnerTripItemList);
        autoCompleteTextView.setAdapter(adapter);
        // Populate the top title header for the screen
        populateAutoCompleteTextViewHeader(
                spinnerTripItemList.get(
                        getSelectedSpinnerItemIndex(mDayIndex, mTripIndex)));

        // Remember that the dropdown list has just been dismissed
        autoCompleteTextView.setOnDismissListener(() -> {
            hasJustDismissed = true;
        });

        //  Show the dropdown when clicking on the view;
        //  the hasJustDismissed flag is to avoid the dropdown showing again when collapsing
        autoCompleteTextView.setOnClickListener(v -> {
            // A click that comes right after a dismissal only resets the flag. This stops the
            // collapsing tap from opening the list again at once.
            if (!hasJustDismissed) {
                autoCompleteTextView.showDropDown();
            }

            hasJustDismissed = false;
        });

        //  Triggered when an item is selected.
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            // The position here is the index into spinnerTripItemList, so the dropdown entries and
            // this list must stay in the same order.
            SpinnerTripItem selectedItem = spinnerTripItemList.get(position);
            goToTrip(selectedItem.getDayIndex(), selectedItem.getTripIndex());
        });
    }


    /**
     * Linear search for the dropdown entry that matches a day and trip pair. If no entry matches
     * it falls back to 0, the first entry.
     */
    private int getSelectedSpinnerItemIndex(int dayIndex, int tripIndex) {
        for (int i = 0; i < spinnerTripItemList.size(); i++) {
            SpinnerTripItem spinnerItem = spinnerTripItemList.get(i);
            if (spinnerItem.getDayIndex() == dayIndex && spinnerItem.getTripIndex() == tripIndex) {
                return i;
            }
        }
        // default return
        return 0;

    }

    /**
     * The central way to switch trips. It stores the indexes, picks the trip and that day's count,
     * and refreshes the screen. The pair must be valid indexes into mCarDayTripList.
     */
    private void goToTrip(int dayIndex, int tripIndex) {
        mDayIndex = dayIndex;
        mTripIndex = tripIndex;
        CarDayTrips newCarDayTrips = mCarDayTripList.get(mDayIndex);
        List<TripItem> tripItems = newCarDayTrips.getTripList();
        mTripItem = tripItems.get(mTripIndex);
        mTotalTripsPerDay = tripItems.size();
        updateUI();
    }

    /**
     * Moves one step toward higher indexes. Example: on day 0 with 3 trips, trip 1 becomes trip 2,
     * and trip 2 becomes trip 0 of day 1, with the trip count reloaded for that day.
     */
    private void getPreviousTripIndexes() {
        // If exists trip, get from the same date. If not, trip 0 from next day
        if (mTripIndex >= 0 && mTripIndex < mTotalTripsPerDay - 1) {
            mTripIndex++;
        } else if (mDayIndex < mTotalDays) {
            mDayIndex++;
            mTripIndex = 0;
            mTotalTripsPerDay = mCarDayTripList.get(mDayIndex).getTripList().size();
        }
    }

    /**
     * Moves one step toward lower indexes. Example: trip 0 of day 1 becomes the last trip of day
     * 0, and its index is found from that day's count, so a day with 4 trips gives index 3.
     */
    private void getNextTripIndexes() {
        // If exists trip. get from the same date, if not trip from day before
        if (mTripIndex > 0 && mTripIndex < mTotalTripsPerDay) {
            mTripIndex--;
        } else if (mDayIndex > 0) {
            mDayIndex--;
            mTotalTripsPerDay = mCarDayTripList.get(mDayIndex).getTripList().size();
            mTripIndex = mTotalTripsPerDay - 1;
        }
    }


    /**
     * Runs after each trip change to update the header text and show or hide the step buttons at
     * both ends of the list.
     */
    private void updateHeader() {
        populateAutoCompleteTextViewHeader(
                spinnerTripItemList.get(
                        getSelectedSpinnerItemIndex(mDayIndex, mTripIndex)));

        // Day 0, trip 0 is the end of the list for the next button, so the button is hidden there.
        if (mDayIndex == 0 && mTripIndex == 0) {
            nextTripButton.setVisibility(View.INVISIBLE);
        } else {
            nextTripButton.setVisibility(View.VISIBLE);
        }
        // Last trip of the last day. No need of the view
        if (mDayIndex == mTotalDays - 1 && mTripIndex == mTotalTripsPerDay - 1) {
            previousTripButton.setVisibility(View.INVISIBLE);
        } else {
            previousTripButton.setVisibility(View.VISIBLE);
        }
    }

    private void populateAutoCompleteTextViewHeader(SpinnerTripItem selectedItem) {
        // The trip number is total minus index. For example, index 0 of 3 trips is shown as 3 of 3
        // and index 2 as 1 of 3. Passing false keeps the dropdown from filtering its entries by
        // this text.
        autoCompleteTextView.setText(StringUtils.fromHtml(getContext().getString(
                R.string.car_trip_details_header,
                AlarmDateUtils.getWeekOfTimeFormatted(getContext(), selectedItem.getTripTime().getTime()),
                selectedItem.getTotalTripsForDay() - selectedItem.getTripIndex(),
                selectedItem.getTotalTripsForDay())),
                false); // do not use filter because all elements needs to be shown

        // The screen reader gets a separate description built from the full date, and the view is
        // announced with the dropdown role.
        autoCompleteTextView.setContentDescription(getHeaderTalkBack(selectedItem));
        ViewAccessibilityExtensionsKt.setTalkBackRole(autoCompleteTextView, getContext().getString(R.string.accessibility_role_dropdown));
    }

    private SpannableStringBuilder getHeaderTalkBack(SpinnerTripItem selectedItem) {
        String timeText = AlarmDateUtils.getDateFormatted(
                getContext(), selectedItem.getTripTime().getTime(), 20);

        // The date comes first, followed by the trip count using the same total-minus-index
        // numbering as the visible header.
        SpannableStringBuilder tripDetailsBuilder = new SpannableStringBuilder();
        AccessibilityExtensionsKt.appendWithSpace(tripDetailsBuilder, timeText);
        tripDetailsBuilder.append(
                getContext().getString(
                        R.string.car_accessibility_trip_details_header,
                        selectedItem.getTotalTripsForDay() - selectedItem.getTripIndex(),
                        selectedItem.getTotalTripsForDay()));

        return tripDetailsBuilder;
    }

    //  UI
    private void updateTopBarInfo(final Context context) {
        // Fills the summary bar for mTripItem. That means duration with distance, start and end
        // times, the alert count, and the indicator views with their screen-reader text. mTripItem
        // must be non-null.
        String durationData;
        String distanceData;

        //  Trip Summary
        distanceData = CarUtils.getCarTripDistance(context, mTripItem.getDistance(), mTripItem.getDistanceUnits());
        durationData = AlarmDateUtils.getHoursAndMinutes(context,
                new TripItemPresentable(mTripItem).getDuration());

        // Duration and distance share one text view through a single format string.
        mTripDuration.setText(getString(R.string.duration_and_time, durationData, distanceData));

        String startTime = CarUtils.getCarTripTimeFormatted(context, mTripItem.getStartTimeUTC());
        mTripStartTime.setText(startTime);
        String endTime = CarUtils.getCarTripTimeFormatted(context, mTripItem.getEndTimeUTC());
        mTripEndTime.setText(endTime);

        mFrameConstraint.setContentDescription(getTimeDurationTalkBack(context, startTime, endTime));

        // Trip Alerts
        if (mTripItem.getTripAlertsList() != null) {
            mTripAlerts.setText(
                    context.getResources().getQuantityString(R.plurals.car_trip_alerts, mTripItem.getTripAlertsList().size(),
                            mTripItem.getTripAlertsList().size()));
            mAlertsContainer.setVisibility(mTripItem.getTripAlertsList().size() > 0 ? View.VISIBLE : View.GONE);

        } else {
            mAlertsContainer.setVisibility(View.GONE);
        }

        //  Carousel
        double fuel = mTripItem.getFuelConsumed();
        double efficiency = mTripItem.getMileage();

        ArrayList<IndicatorItem> indicators = new ArrayList<>();
        SpannableStringBuilder tripDetailsTalkBackBuilder = new SpannableStringBuilder();
        // Fuel and efficiency are left out when their values count as unknown. Note that they use
        // two different unknown checks. Max speed is added in every case, so the indicator list
        // has at least one entry.
        if (!CarUtils.isNonZeroUnknownInfo(fuel)) {
            String fuelString = CarUtils.getCarFuelUsed(context, fuel, mTripItem.getDistanceUnits());
            indicators.add(new IndicatorItem(GlyphConstants.CAR_FUEL, getString(R.string.car_fuel_used), fuelString));

            // Update talkback
            String carFuelUsedTalkBack = CarUtils.getCarFuelUsedTalkBack(context, fuel, mTripItem.getDistanceUnits());
            String fuelUsedTalkBack = getString(R.string.car_accessibility_fuel_used, carFuelUsedTalkBack);
            AccessibilityExtensionsKt.appendWithSpace(tripDetailsTalkBackBuilder, fuelUsedTalkBack);
        }
        if (!CarUtils.isUnknownInfo(efficiency)) {
            String efficiencyString = CarUtils.getCarEfficiency(context, efficiency, mTripItem.getDistanceUnits());
            indicators.add(new IndicatorItem(GlyphConstants.CAR_EFFICIENCY, getString(R.string.car_efficiency), efficiencyString));

            //  Update talkback
            String carEfficiencyTalkBack = CarUtils.getCarEfficiencyTalkBack(context, efficiency, mTripItem.getDistanceUnits());
            String efficiencyTalkBack = getString(R.string.car_accessibility_efficiency, carEfficiencyTalkBack);
            AccessibilityExtensionsKt.appendWithSpace(tripDetailsTalkBackBuilder, efficiencyTalkBack);
        }

        String maxSpeedString = CarUtils.getCarMaxSpeed(context, mTripItem.getMaxSpeed(), mTripItem.getDistanceUnits());
        indicators.add(new IndicatorItem(GlyphConstants.CAR_DASHBOARD, getString(R.string.car_max_speed), maxSpeedString));

        //  Update talkback
        String carMaxSpeedTalkBack = CarUtils.getCarMaxSpeedTalkBack(context, mTripItem.getMaxSpeed(), mTripItem.getDistanceUnits());
        String maxSpeedTalkBack = getString(R.string.car_accessibility_max_speed, carMaxSpeedTalkBack);
        AccessibilityExtensionsKt.appendWithSpace(tripDetailsTalkBackBuilder, maxSpeedTalkBack);

        // The indicator views and their spoken description are built in the same order, so visual
        // and screen-reader output list the same values.
        mTripIndicators.setElements(indicators);
        mTripIndicators.setContentDescription(tripDetailsTalkBackBuilder);
    }

    /**
     * Builds the spoken text for the time block in the order start time, duration, distance and
     * end time. Only the last part is appended without the space helper.
     */
    private SpannableStringBuilder getTimeDurationTalkBack(Context context, String startTime, String endTime) {
        SpannableStringBuilder timeAndDurationTalkBackBuilder = new SpannableStringBuilder();

        CharSequence carTripStartTimeTalkBack = CarUtils.getCarTripTimeTalkBack(context, mTripItem.getStartTimeUTC(), startTime);
        AccessibilityExtensionsKt.appendWithSpace(timeAndDurationTalkBackBuilder, carTripStartTimeTalkBack);
        String talkBackHours = AlarmDateUtils.getTalkBackHoursAndMinutes(context,
                new TripItemPresentable(mTripItem).getDuration());
        AccessibilityExtensionsKt.appendWithSpace(timeAndDurationTalkBackBuilder, talkBackHours);
        String tripDistanceTalkBack = CarUtils.getCarTripDistanceTalkBack(
                context, mTripItem.getDistance(), mTripItem.getDistanceUnits());
        AccessibilityExtensionsKt.appendWithSpace(timeAndDurationTalkBackBuilder, tripDistanceTalkBack);

        CharSequence carTripEndTimeTalkBack = CarUtils.getCarTripTimeTalkBack(context, mTripItem.getEndTimeUTC(), endTime);
        timeAndDurationTalkBackBuilder.append(carTripEndTimeTalkBack);
        return timeAndDurationTalkBackBuilder;
    }

    /**
     * Opens the alerts list for a trip. The position and total are passed in the same
     * total-minus-index numbering used by the header.
     */
    public void showTripAlerts(TripItem tripItem, int tripPosition, int totalTrips) {
        final CarHistoryTripAlertsFragment historyTripAlertsFragment = new CarHistoryTripAlertsFragment();
        historyTripAlertsFragment.setTripItem(tripItem);

        // Populate bundle to get info on the new fragment
        Bundle bundle = new Bundle();
        bundle.putInt("tripDayIndex", tripPosition);
        bundle.putInt("tripDayTotal", totalTrips);
        bundle.putSerializable("tripItem", tripItem);
        historyTripAlertsFragment.setArguments(bundle);

        //  Change the view to Trip Alerts List.
        startNewFragment(historyTripAlertsFragment, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission check runs once per fragment instance and decides whether routes are
        // fetched and how onMapReady centers the camera.
        mAdvancedUser = this.hasSufficientPermissions(new AdvancedCarPermissionChecker());
        mTripReadyBeforeMap = false;
        mMarkerSize = CarUtils.getDefaultMarkerSize(getActivity());
        mStrokeSizeForRoute = CarUtils.getStrokeForRoute(getActivity());

        Bundle args = getArguments();
        if (args != null) {
            // Saved state takes precedence for the indexes, so after recreation the trip that was
            // last viewed is restored rather than the one first requested.
            mTripIndex = (savedInstanceState != null ? savedInstanceState : args).getInt("tripIndex", 0);
            mDayIndex = (savedInstanceState != null ? savedInstanceState : args).getInt("dayIndex", 0);
            // The day list and the last location are always read from the arguments, even though
            // onSaveInstanceState also writes them.
            mCarDayTripList = (ArrayList<CarDayTrips>) args.getSerializable("carDayItems");
            // The list and both indexes must be valid here; there is no bounds check before the
            // trip is picked.
            mTripItem = mCarDayTripList.get(mDayIndex).getTripList().get(mTripIndex);
            mTotalDays = mCarDayTripList.size();
            mTotalTripsPerDay = mCarDayTripList.get(mDayIndex).getTripList().size();
            mLastKnownLocation = (CarLocationItem) args.getSerializable("carLastLocation");
        }

        if (savedInstanceState != null) {
            mPreviousCameraPosition = savedInstanceState.getParcelable("previousZoomLevel");

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys match the ones read in onCreate, so renaming one side breaks restoring the
        // state.
        outState.putInt("tripIndex", mTripIndex);
        outState.putInt("dayIndex", mDayIndex);
        outState.putSerializable("carDayItems", (ArrayList) mCarDayTripList);
        outState.putSerializable("carLastLocation", mLastKnownLocation);
        if (mPreviousCameraPosition != null) {
            outState.putParcelable("previousZoomLevel", mPreviousCameraPosition);
        }
    }


    private void initTopBar() {
        // The progress bar and the summary views come from whichever orientation binding was
        // inflated.
        mProgressBar = mPortraitBinding != null ? mPortraitBinding.progressBar : mLandscapeBinding.progressBar;
        TripInfoContainerBinding tripInfoContainerBinding = mPortraitBinding != null ?
                mPortraitBinding.barContainer : mLandscapeBinding.barContainer;
        initTripDurationAlertsAndIndicators(tripInfoContainerBinding);
    }

    private void initTripDurationAlertsAndIndicators(TripInfoContainerBinding tripInfoContainerBinding) {
        mFrameConstraint = tripInfoContainerBinding.frameConstraint;
        mTripDuration = tripInfoContainerBinding.duration;
        mTripStartTime = tripInfoContainerBinding.startTime;
        mTripEndTime = tripInfoContainerBinding.endTime;

        RtlImageView arrowRightImageView = tripInfoContainerBinding.imgArrowRightAlert;
        BaseBrandingUtils.setImageViewTint(tripInfoContainerBinding.imgAlerts, ContextCompat.getColor(getActivity(), R.color.car_alerts_red));
        BaseBrandingUtils.setImageViewTint(arrowRightImageView, ContextCompat.getColor(getActivity(), R.color.car_arrow_gray));

        //  Alerts
        mAlertsContainer = tripInfoContainerBinding.alertsContainer;
        mAlertsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current trip's number using the header's numbering, for example index
                // 0 of 3 trips as position 3.
                showTripAlerts(mTripItem, (mTotalTripsPerDay - mTripIndex), mTotalTripsPerDay);
            }
        });
        mTripAlerts = tripInfoContainerBinding.alerts;

        //  Indicators
        mTripIndicators = tripInfoContainerBinding.viewTripIndicators;
    }

    //  Map
    private void initMap() {
        mCarMapHistoryFragment = mPortraitBinding != null ?
                mPortraitBinding.carMapHistoryFragment : mLandscapeBinding.carMapHistoryFragment;

        // generate our map
        final SupportMapFragment mapFragment = new SupportMapFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.car_map_history_fragment, mapFragment);
        ft.commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map here turns on the redraw paths in updateUI and
        // handleGetTripRouteResponse.
        mMap = googleMap;

        if (Utils.isDarkThemeActive(getResources())) {
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.night_theme_google_map));
        }
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Caps the zoom, so fitting bounds around very close points cannot zoom in past this
        // level.
        mMap.setMaxZoomPreference(17.5f);
        // Users without advanced permission have no route to wait for, so they are centered at
        // once. Advanced users are centered now only if the route response already arrived;
        // otherwise the response handler centers them.
        updateMarkersAndCenter(!mAdvancedUser || mTripReadyBeforeMap, false);
    }

    /**
     * Redraws route, alerts and start and end markers on the current map, then optionally moves
     * the camera. The flags start as unknown and the draw methods clear them. Callers must make
     * sure mMap is non-null.
     */
    private void updateMarkersAndCenter(boolean shouldCenter, boolean resetZoom) {
        if (hasSufficientPermissions(new ViewCarLocationPermissionChecker())) {
            mUnknownTripLocation = true;
            mUnknownTripRoute = true;

            List<LatLng> points = new ArrayList<>();
            List<LatLng> alerts = new ArrayList<>();

            // The order matters. drawTripRoute fills points first, and drawStartAndEndMarkers adds
            // start and end only when points is still empty.
            drawTripRoute(points);
            drawAlertMarkers(alerts);
            drawStartAndEndMarkers(points);
            if (shouldCenter) {
                // Each camera move is recorded, so a later redraw that does not reset the zoom can
                // restore the user's view.
                mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        mPreviousCameraPosition = cameraPosition;
                    }
                });
                // A stored camera position wins unless the caller asks for a reset, as it does
                // when a new trip or a changed route is shown.
                if (mPreviousCameraPosition != null && !resetZoom) {
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mPreviousCameraPosition));
                } else {
                    // The fallback order is: route points, then start and end, then alert
                    // positions (one alert gets a fixed zoom of 14), then the last known car
                    // location.
                    if (!mUnknownTripRoute) {
                        centerAndUpdateZoomLevel(points); //use route points for zoom and center
                    } else if (!mUnknownTripLocation) { //use start and end positions for zoom and centre
                        if (!points.isEmpty()) {
                            centerAndUpdateZoomLevel(points);
                        } //if no start and end points, use alerts
                        else if (!alerts.isEmpty()) {
                            if (alerts.size() == 1) { //center on alert
                                centerAndUpdateWithZoomLevel(alerts.get(0), 14.0f);
                            } else { //center along alerts
                                centerAndUpdateZoomLevel(alerts);
                            }
                        }
                    } //use last known location
                    else if (mLastKnownLocation != null) {
                        centerAndUpdateWithZoomLevel(new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude()), 14.0f);
                    }
                }
            }
        }
    }


    /**
     * Adds a centered pin for each alert that has a location and collects the positions for
     * centering. Any alert with a location marks the trip location as known.
     */
    private void drawAlertMarkers(List<LatLng> alerts) {
        if (mTripItem != null && mTripItem.getTripAlertsList() != null) {
            BitmapDescriptor bitmapDescriptor = BitmapUtils.getBitmapDescriptor(getActivity(), GlyphConstants.CAR_ALERT_PIN, mMarkerSize);
            for (TripAlertItem tripAlertItem : mTripItem.getTripAlertsList()) {
                if (tripAlertItem.getAlertLocation() != null) {
                    mUnknownTripLocation = false;
                    LatLng position = new LatLng(tripAlertItem.getAlertLocation().getLatitude(),
                            tripAlertItem.getAlertLocation().getLongitude());
                    MarkerOptions markerOptions = new MarkerOptions().position(position).anchor(0.5f, 0.5f).flat(false).
                            icon(bitmapDescriptor).title(tripAlertItem.getAlertDesc());
                    mMap.addMarker(markerOptions);
                    alerts.add(position);
                }
            }
        }
    }


    /**
     * Takes start and end from the trip item. If either is missing, it uses the first and last
     * route entries, but only when the route has at least two. Both markers are drawn only when a
     * start was found.
     */
    private void drawStartAndEndMarkers(List<LatLng> points) {

        LatLng startLatLng = null;
        LatLng endLatLng = null;

        if (mTripItem != null) {
            if (mTripItem.getStartPosition() != null && mTripItem.getEndPosition() != null) {
                startLatLng = new LatLng(mTripItem.getStartPosition().getLatitude(),
                        mTripItem.getStartPosition().getLongitude());
                endLatLng = new LatLng(mTripItem.getEndPosition().getLatitude(),
                        mTripItem.getEndPosition().getLongitude());
            } else if (mLocationRoute != null && mLocationRoute.size() > 1) { //if trip start/end not populated, check location route
                startLatLng = new LatLng(mLocationRoute.get(0).getLatitude(), mLocationRoute.get(0).getLongitude());
                endLatLng = new LatLng(mLocationRoute.get(mLocationRoute.size() - 1).getLatitude(),
                        mLocationRoute.get(mLocationRoute.size() - 1).getLongitude());
            }

            if (startLatLng != null) {
                BitmapDescriptor bitmapDescriptorBegin = BitmapUtils.getBitmapDescriptor(getActivity(),
                        GlyphConstants.CAR_TRIP_BEGIN, mMarkerSize);
                BitmapDescriptor bitmapDescriptorEnd = BitmapUtils.getBitmapDescriptor(getActivity(),
                        GlyphConstants.CAR_TRIP_END, mMarkerSize);

                MarkerOptions startMarker = new MarkerOptions().position(startLatLng).anchor(0.5f, 0.5f).flat(false).
                        icon(bitmapDescriptorBegin).title(getString(R.string.car_trip_start));
                MarkerOptions endMarker = new MarkerOptions().position(endLatLng).anchor(0.5f, 0.5f).flat(false).
                        icon(bitmapDescriptorEnd).title(getString(R.string.car_trip_end));
                mMap.addMarker(startMarker);
                mMap.addMarker(endMarker);
                // When a route was drawn, points already holds the full route, so start and end
                // are added only when there is no route.
                if (points.isEmpty()) {
                    points.add(startLatLng);
                    points.add(endLatLng);
                }
                mUnknownTripLocation = false;
            }
        }
    }

    //  Trip Route
    public void drawTripRoute(List<LatLng> points) {
        if (mTripItem != null && mLocationRoute != null) {
            LatLng startLatLng = null;
            LatLng endLatLng = null;
            if (mTripItem.getStartPosition() != null && mTripItem.getEndPosition() != null) {
                startLatLng = new LatLng(mTripItem.getStartPosition().getLatitude(),
                        mTripItem.getStartPosition().getLongitude());
                endLatLng = new LatLng(mTripItem.getEndPosition().getLatitude(),
                        mTripItem.getEndPosition().getLongitude());
            }

            List<LatLng> locationPoints = new ArrayList<>();
            for (CarLocationItem carLocationItem : mLocationRoute) {
                LatLng location = new LatLng(carLocationItem.getLatitude(), carLocationItem.getLongitude());
                locationPoints.add(location);
            }

            // The caller's list is cleared and refilled, so points holds only this route after the
            // call.
            points.clear();
            if (startLatLng != null) {
                points.add(startLatLng);
            }
            points.addAll(locationPoints);
            if (endLatLng != null) {
                points.add(endLatLng);
            }

            mUnknownTripLocation = points.size() == 0;
            mUnknownTripRoute = locationPoints.size() == 0;

            PolylineOptions routeOptions = new PolylineOptions().addAll(points)
                    .width(mStrokeSizeForRoute).color(getColor(R.color.car_map_route_stroke));
            mMap.addPolyline(routeOptions);
        }
    }

    /**
     * Fits the camera to the points with padding. If the points lie within 500 m of each other it
     * centers on the middle of their bounds at zoom 14 instead. An empty list leaves the camera
     * alone.
     */
    private void centerAndUpdateZoomLevel(List<LatLng> points) {
        final LatLngBounds.Builder boundsBuilder = buildLatLngBounds(points);

        CameraUpdate cu = null;
        if (!points.isEmpty()) {
            final LatLngBounds bounds = boundsBuilder.build();
            if (!pointsAreTooClose(points)) {
                cu = CameraUpdateFactory.newLatLngBounds(bounds, MapUtils.computeMapPaddingPx(getContext()));
            } else {
                centerAndUpdateWithZoomLevel(bounds.getCenter(), 14.0f);
            }
        }

        if (cu != null) {
            GoogleMap map = mMap;
            if (map != null) {
                mMap.moveCamera(cu);
            }
        }
    }

    private void centerAndUpdateWithZoomLevel(LatLng center, float zoomLevel) {
        if (center != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(center, zoomLevel);
            GoogleMap map = mMap;
            if (map != null) {
                mMap.moveCamera(update);
            }
        }
    }

    /**
     * Uses metre distances between the first, last and one middle point. A single point or none
     * counts as too close. Example: 6 points give index 5, integer division gives 2, and all three
     * pairs must be under 500 m.
     */
    private boolean pointsAreTooClose(List<LatLng> listLatLng) {
        if (listLatLng.size() <= 1) {
            return true;
        }

        int index = listLatLng.size() - 1;
        Location first = new Location("firstLocationTrip");
        first.setLatitude(listLatLng.get(0).latitude);
        first.setLongitude(listLatLng.get(0).longitude);

        Location last = new Location("lastLocationTrip");
        last.setLatitude(listLatLng.get(index).latitude);
        last.setLongitude(listLatLng.get(index).longitude);

        //  If bounds only contains two points, just check the distance between them.
        if (listLatLng.size() == 2) {
            return first.distanceTo(last) < 500;
        }

        //  Get a middle point.
        //  Requires at least 3 points to define route
        int middleIndex = Math.round(index / 2);
        Location middle = new Location("middleLocationTrip");
        middle.setLatitude(listLatLng.get(middleIndex).latitude);
        middle.setLongitude(listLatLng.get(middleIndex).longitude);

        return first.distanceTo(last) < 500
                && first.distanceTo(middle) < 500
                && middle.distanceTo(last) < 500;
    }

    /**
     * Collects every point into a bounds builder. centerAndUpdateZoomLevel builds it only when the
     * list is non-empty.
     */
    private LatLngBounds.Builder buildLatLngBounds(List<LatLng> locationRoute) {
        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : locationRoute) {
            boundsBuilder.include(latLng);
        }
        return boundsBuilder;
    }

    // Request
    private void getTripRouteForTripItem(long tripId) {

        // The progress bar stays visible until doHandleUpdate hides it when a relevant update
        // arrives.
        mProgressBar.setVisibility(View.VISIBLE);

        GetTripRouteRequest request = new GetTripRouteRequest(getSelectedCustomerId(), tripId);
        request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));

        final RequestProcessor ap = new RequestProcessor();
        ap.queueRequest(request);
    }

    @Override
    public boolean handleBackArrow() {
        // The map child fragment is removed synchronously with commitNow, so it is gone before
        // finishFragment runs.
        FragmentManager fm = getChildFragmentManager();
        Fragment mapFragment = fm.findFragmentById(R.id.car_map_history_fragment);
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(mapFragment);
        ft.commitNow();
        finishFragment();
        return true;
    }

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.car_trip_details_title);
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_cars;
    }


    @Override
    public boolean isUpdateRelevant(String dataToUpdate) {
        // Only updates tagged with the route request's class name reach doHandleUpdate.
        return GetTripRouteRequest.class.getCanonicalName().equals(dataToUpdate);
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T result, Bundle callingParams) {

        // The progress bar is hidden for any relevant update, including ones that are not a route
        // response.
        mProgressBar.setVisibility(View.GONE);

        if (result instanceof GetTripRouteResponse) {
            handleGetTripRouteResponse((GetTripRouteResponse) result);
        }
    }

    private void handleGetTripRouteResponse(GetTripRouteResponse result) {
        List<CarLocationItem> newTripLocationList = result.getCarLocationList();
        // Compares by list equality. The same route coming back keeps the saved camera view, while
        // a changed route resets the zoom to fit it.
        boolean newRoute = !newTripLocationList.equals(mLocationRoute);
        mLocationRoute = newTripLocationList;
        if (mMap != null) {
            mMap.clear();
            updateMarkersAndCenter(true, newRoute);
        } else {
            // The map is not ready yet. onMapReady sees this flag and centers on the route it
            // finds in mLocationRoute.
            mTripReadyBeforeMap = true;
        }
    }

    @Override
    public void onDestroyView() {
        // The bindings are dropped and the map cleared, so the view-dependent code sees null until
        // onCreateView and onMapReady run again.
        super.onDestroyView();
        mPortraitBinding = null;
        mLandscapeBinding = null;
        clearMap();
    }

    private void clearMap() {
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }
    }

    /**
     * The remaining overrides set how the host shows this screen: it has a title and a back arrow,
     * and no history.
     */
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
}
