/*
 * Lets the user choose which remote temperature sensors, and the thermostat itself, feed a
 * thermostat's reading, either for a schedule setpoint or for the live thermostat. onCreate reads
 * the arguments and any starting selection, and onCreateView builds a fixed row for the
 * thermostat. onStart fills the screen from a cached thermostat list, or queues a list request
 * whose response returns through doHandleUpdate. initList splits the account's sensors into
 * selectable and occupied RemoteTempSensorViewItem rows, and every check change reruns updateAvg
 * to show or hide the averaging notice. Saving either writes the chosen ids into
 * ThermostatScheduleManager or queues a server request, then closes the screen.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.databinding.ThermostatRemoteTempSensorRowBinding;
import com.lorvirio.alarmmobile.android.databinding.ThermostatRemoteTemperatureSensorsFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.adapter.HumidityViewAdapter;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.manager.ThermostatScheduleManager;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.HumidityView;
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener.ThermostatsListRequestListener;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatTemperatureSensorsRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that allows the user to select remote temperature sensors.
 */
public class ThermostatRemoteTemperatureSensorsFragment extends AlarmFragment implements HumidityView {
    /**
     * Bundle keys shared by newInstance, onCreate and the saved-state round trip; SELECTED_RTS_IDS
     * is only written to and read from the saved instance state.
     */
    private static final String SELECTED_THERMOSTAT_ID = "SELECTED_THERMOSTAT_ID";
    private static final String SETPOINT_MODE = "SETPOINT_MODE";
    private static final String EXTRA_DAY = "EXTRA_DAY";
    private static final String EXTRA_BOX = "EXTRA_BOX";
    private static final String SELECTED_RTS_IDS = "SELECTED_RTS_IDS";
    private static final String SCHEDULE_MODE = "SCHEDULE_MODE";

    /**
     * Row for the thermostat itself, built once per view and re-added as the first child of the
     * selectable list each time updateRemoteTempSensorListUi runs.
     */
    private ThermostatRemoteTempSensorRowBinding mDeviceRowViewBinding;

    private ThermostatRemoteTemperatureSensorsFragmentBinding mFragmentViewBinding;
    /**
     * Key into the response's thermostats map; stays zero when the fragment is created without
     * arguments.
     */
    private int mSelectedThermostatId;
    private ThermostatItem mSelectedThermostatItem;
    private CheckBox mThermostatCheckbox;
    private ImageView mThermostatGlyph;
    private TextView mThermostatName;
    private TextView mThermostatTemp;
    private TextView mThermostatHumidity;
    private ImageView mThermostatHumidityGlyph;
    private TextView mSelectRemoteTempSensorHeading;
    private TextView mOccupiedRemoteTempSensorHeading;
    private View mOccupiedHeadingDivider;
    /**
     * Device ids the screen starts from, which may include the thermostat's own id; that id drives
     * the thermostat checkbox rather than a sensor row. Filled from the schedule manager, from
     * saved state, or, outside schedule mode, from the thermostat item in initList.
     */
    private List<Integer> mSelectedRtsIds;
    private LinearLayout mSelectRemoteTempSensorsListLayout;
    /**
     * Rows for sensors this thermostat may use; their checked state is what getCheckedSensorIds
     * collects.
     */
    private ArrayList<RemoteTempSensorViewItem> mRemoteTempSensorViewItems;
    private LinearLayout mOccupiedRemoteTempSensorListLayout;
    /**
     * Rows for sensors not in the thermostat's eligible list, shown with the checkbox hidden and
     * disabled so they can't be picked.
     */
    private ArrayList<RemoteTempSensorViewItem> mOccupiedRemoteTempSensorViewItems;
    /**
     * Thermostat list used both for the selected thermostat and, in refreshView, for the name of
     * the thermostat an occupied sensor is paired with.
     */
    private GetThermostatsListResponse mResponse;
    /**
     * Chooses where a save goes: schedule mode writes into ThermostatScheduleManager, otherwise a
     * server request is queued.
     */
    private boolean mScheduleMode;
    /**
     * Day and box identify a custom setpoint slot and are read only when setpointType is 0.
     */
    private int scheduleDay;
    private int scheduleBox;
    private int setpointType;
    private TextView mAvgEnabledHeader;
    private TextView mAvgEnabledDescription;

    /**
     * Always marks the fragment as schedule mode; setpointMode picks a custom (0) or standard (1
     * to 3) setpoint, and scheduleDay with scheduleBox locate the custom slot.
     */
    public static ThermostatRemoteTemperatureSensorsFragment newInstance(
            int selectedThermostatId,
            int setpointMode,
            int scheduleDay,
            int scheduleBox
    ) {
        ThermostatRemoteTemperatureSensorsFragment fragment = new ThermostatRemoteTemperatureSensorsFragment();

        Bundle args = new Bundle();
        args.putInt(SELECTED_THERMOSTAT_ID, selectedThermostatId);
        args.putInt(SETPOINT_MODE, setpointMode);
        args.putInt(EXTRA_DAY, scheduleDay);
        args.putInt(EXTRA_BOX, scheduleBox);
        args.putBoolean(SCHEDULE_MODE, true);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTitleResource() {
        return R.string.temp_sensors;
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.menu_thermostats;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the id stays 0 and schedule mode stays false, so initList later takes
        // the selection from the thermostat item.
        if (getArguments() != null) {
            mSelectedThermostatId = getArguments().getInt(SELECTED_THERMOSTAT_ID);
            mScheduleMode = getArguments().getBoolean(SCHEDULE_MODE);

            if (mScheduleMode) {
                setpointType = getArguments().getInt(SETPOINT_MODE);
                scheduleDay = getArguments().getInt(EXTRA_DAY);
                scheduleBox = getArguments().getInt(EXTRA_BOX);
                ThermostatScheduleManager scheduleManager = ThermostatScheduleManager.getInstance();

                // If we have not yet loaded into a schedule, mSelectedRtsIds should be empty
                if (scheduleManager.isScheduleLoaded()) {
                    // 0 is a custom setpoint, 1 to 3 are standard setpoints
                    switch (setpointType) {
                        case 0:
                            // For example, type 0 with day 2 and box 1 loads that slot's custom
                            // list, while type 2 loads standard list 2 and ignores day and box.
                            mSelectedRtsIds = scheduleManager.getCustomRtsList(scheduleDay, scheduleBox);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            mSelectedRtsIds = scheduleManager.getStandardRtsList(setpointType);
                            break;
                    }
                }
                else {
                    mSelectedRtsIds = new ArrayList<>();
                }
            }
        }

        // If we already have a state, use it
        if (savedInstanceState != null) {
            // Runs after the argument handling, so a selection saved before recreation overrides
            // the one loaded from the schedule manager.
            mSelectedRtsIds = (List<Integer>) savedInstanceState.getSerializable(SELECTED_RTS_IDS);
        }
    }

    @Override
    public boolean showBackArrow() {
        return super.showBackArrow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the content
        mFragmentViewBinding = ThermostatRemoteTemperatureSensorsFragmentBinding.inflate(inflater, container, false);

        mSelectRemoteTempSensorsListLayout = mFragmentViewBinding.selectRemoteTempSensorsList;
        mOccupiedRemoteTempSensorListLayout = mFragmentViewBinding.occupiedRemoteTempSensorsList;

        // Inflated against the list for its layout parameters but not attached;
        // updateRemoteTempSensorListUi adds it itself.
        mDeviceRowViewBinding = ThermostatRemoteTempSensorRowBinding.inflate(inflater, mSelectRemoteTempSensorsListLayout, false);

        mThermostatName = mDeviceRowViewBinding.tempSensorName;
        mThermostatCheckbox = mDeviceRowViewBinding.tempSensorCheckBox;
        mThermostatTemp = mDeviceRowViewBinding.tempSensorTemp;
        mThermostatHumidityGlyph = mDeviceRowViewBinding.tempSensorHumidityGlyph;
        mThermostatHumidity = mDeviceRowViewBinding.tempSensorHumidity;
        mThermostatGlyph = mDeviceRowViewBinding.tempSensorStatusGlyph;

        mSelectRemoteTempSensorHeading = mFragmentViewBinding.selectRemoteTempSensorsHeading;
        mOccupiedRemoteTempSensorHeading = mFragmentViewBinding.occupiedRemoteTempSensorsHeading;
        mOccupiedHeadingDivider = mFragmentViewBinding.occupiedHeadingDivider;
        mAvgEnabledHeader = mFragmentViewBinding.averagingEnabledHeader;
        mAvgEnabledDescription = mFragmentViewBinding.averagingEnabledDescription;

        // Any change to the thermostat checkbox, including the programmatic check in initList,
        // recounts the selected sensors for the averaging notice.
        mThermostatCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> updateAvg());

        // If we have write permission
        if (hasPermissions(new ThermostatsWritePermissionChecker())) {
            // Without write permission no click listener is set, so tapping the thermostat row
            // does nothing.
            mDeviceRowViewBinding.getRoot().setOnClickListener(view -> {
                // If the checkbox can still be edited, then toggle it
                if (mThermostatCheckbox.isEnabled()) {
                    mThermostatCheckbox.toggle();
                }

                if (mThermostatCheckbox.isChecked()) {
                    // Dims the thermostat glyph to half opacity when unchecked, matching how
                    // initGlyph dims sensor rows.
                    mThermostatGlyph.setAlpha(1f);
                } else { mThermostatGlyph.setAlpha((float) 0.5); }
            });
        }

        // Fresh lists for each new view, so rows from an earlier view are not reused; initList
        // clears them again before refilling.
        mRemoteTempSensorViewItems = new ArrayList<>();
        mOccupiedRemoteTempSensorViewItems = new ArrayList<>();

        return mFragmentViewBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Once the rows exist, the current on-screen choice is saved: checked sensors plus the
        // thermostat's own id if its box is checked. Before that, the starting selection is saved
        // unchanged so it survives recreation. For example, sensors 7 and 9 checked with the
        // thermostat box checked saves [7, 9, thermostatId].
        if (mSelectedThermostatItem != null && mRemoteTempSensorViewItems != null && mThermostatCheckbox != null) {
            ArrayList<Integer> checkedIds = getCheckedSensorIds();
            if (mThermostatCheckbox.isChecked()) {
                checkedIds.add(mSelectedThermostatItem.getId());
            }
            outState.putSerializable(SELECTED_RTS_IDS, checkedIds);
        } else if (mSelectedRtsIds != null) {
            outState.putSerializable(SELECTED_RTS_IDS, (Serializable) mSelectedRtsIds);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Get the response from cache
        mResponse = getCachedResponse(GetThermostatsListResponse.class);

        // If no cache, fetch data
        if (mResponse == null) {
            // Reached only on a cache miss; the screen stays empty until doHandleUpdate delivers
            // the list.
            int customerId = getSelectedCustomerId();

            // -1 means no selected customer, and then nothing is requested and the lists stay
            // empty.
            if (customerId != -1) {

                // Build the request
                ThermostatsListRequest thermListRequest = new ThermostatsListRequest(customerId, false, false);
                ThermostatsListRequestListener listener = new ThermostatsListRequestListener(thermListRequest, getAlarmApplication(), "Feature Screen", true);
                thermListRequest.setListener(listener);

                RequestProcessor requestProcessor = new RequestProcessor();
                requestProcessor.queueRequest(thermListRequest);
            }
        }
        else {
            // Same steps as handleGetThermostatsListResponse, plus toolbar setup that the response
            // path doesn't do.
            mSelectedThermostatItem = mResponse.getThermostatsMap().get(mSelectedThermostatId);
            initList();
            updateAvg();
            showToolBarCancelButton(true);
            setActionBarText(getTitleString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view; onCreateView inflates new ones and resets the row
        // lists.
        mFragmentViewBinding = null;
        mDeviceRowViewBinding = null;
    }

    @Override
    public void initOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.initOptionsMenu(menu, menuInflater);
        // The save item is always added, but its click listener and enabled state are set only
        // with write permission.
        MenuItem saveMenuItem = addStringMenuItem(menu, getString(R.string.save));
        getToolBarCancelButton().setOnClickListener((View v) -> {finishFragment();});

        // If we have write permission
        if (hasPermissions(new ThermostatsWritePermissionChecker())) {

            saveMenuItem.getActionView().setOnClickListener(view -> onSaveButtonClicked());
            setMenuItemEnabled(saveMenuItem, true);
        }
    }

    /**
     * Reads the rows' check states and stores or sends them before finishFragment closes the
     * screen.
     */
    private void onSaveButtonClicked() {
        updateRemoteThermostatSensorSelection();
        finishFragment();
    }

    private void initList() {
        mThermostatName.setText(mSelectedThermostatItem.getThermostatName());

        // Both branches show the thermostat's current temperature the same way; only outside
        // schedule mode is the starting selection replaced by the ids stored on the thermostat
        // item.
        if (mScheduleMode) {
            double setpointStepValue = mSelectedThermostatItem.getSetpointStepValue();
            mThermostatTemp.setText(
                    ThermostatUtils.formatSetpointWithStepValue(
                            mSelectedThermostatItem.getCurrentTemperature(),
                            setpointStepValue,
                            true,
                            getResources()
                    )
            );
        }
        else {
            double setpointStepValue = mSelectedThermostatItem.getSetpointStepValue();
            mThermostatTemp.setText(
                    ThermostatUtils.formatSetpointWithStepValue(
                            mSelectedThermostatItem.getCurrentTemperature(),
                            setpointStepValue,
                            true,
                            getResources()
                    )
            );
            mSelectedRtsIds = mSelectedThermostatItem.getSelectedRemoteTemperatureSensorIdsList();
        }

        // If thermostat has no assignments or is assigned to itself
        if ((mSelectedRtsIds.size() < 1 || mSelectedRtsIds.contains(mSelectedThermostatItem.getId()))
                && !mThermostatCheckbox.isChecked()) {
            // If it is not checked, check it since a thermostat obviously contains itself
            mThermostatCheckbox.setChecked(true);
        }

        // Shows or hides the thermostat row's humidity glyph and value through the HumidityView
        // methods this fragment implements below.
        HumidityViewAdapter humidityViewAdapter = new HumidityViewAdapter(this, mFragmentViewBinding.getRoot().getContext());
        humidityViewAdapter.display(mSelectedThermostatItem.humidityDisplayValueSupported(), mSelectedThermostatItem.getHumidityDisplayValue());

        if (mResponse != null) {

            // Each sensor in the account goes to exactly one of two lists. Eligible ids go to the
            // selectable list, pre-checked if their id is in mSelectedRtsIds; the rest go to the
            // occupied list. For example, eligible [4, 6] with selected [6] and account sensors 4,
            // 6 and 8 gives 4 unchecked, 6 checked, and 8 occupied.
            ArrayList<RemoteTemperatureSensorItem> rtsList = mResponse.getRemoteTemperatureSensorsList();

            // If we have rts in this customer's account
            if (rtsList.size() > 0) {
                // Cleared because this can run more than once, for example a cache hit in onStart
                // followed by a later list update.
                mRemoteTempSensorViewItems.clear();
                mOccupiedRemoteTempSensorViewItems.clear();
                for (RemoteTemperatureSensorItem rts : rtsList) {

                    // If this RTS is an eligible candidate for this thermostat
                    if (mSelectedThermostatItem.getEligibleRemoteTemperatureSensorIdsList().contains(rts.getDeviceId())) {
                        RemoteTempSensorViewItem viewItem = new RemoteTempSensorViewItem(rts, mSelectRemoteTempSensorsListLayout);

                        // If the RTS is selected
                        if (mSelectedRtsIds.contains(rts.getDeviceId())) {
                            // setChecked also refreshes the glyph and calls updateAvg, which at
                            // this point counts only the rows added so far; the caller's updateAvg
                            // after initList gives the final count.
                            viewItem.setChecked(true);
                        }

                        mRemoteTempSensorViewItems.add(viewItem);
                    } else {

                        // If the RTS is in use or locked by another thermostat
                        RemoteTempSensorViewItem viewItem = new RemoteTempSensorViewItem(rts, mOccupiedRemoteTempSensorListLayout);
                        viewItem.showCheckbox(false);

                        mOccupiedRemoteTempSensorViewItems.add(viewItem);
                    }
                }

                // Show our list of compatible sensors
                mSelectRemoteTempSensorHeading.setVisibility(View.VISIBLE);
                mSelectRemoteTempSensorsListLayout.setVisibility(View.VISIBLE);

                // Runs only when the account has at least one sensor; with none, the thermostat
                // row is never added to the selectable layout.
                updateRemoteTempSensorListUi();

            } else {
                // Hide when empty
                mSelectRemoteTempSensorHeading.setVisibility(View.GONE);
                mSelectRemoteTempSensorsListLayout.setVisibility(View.GONE);
            }
        }
    }

    // Collect the device ids of the checked sensors
    private ArrayList<Integer> getCheckedSensorIds() {
        // Only selectable rows are read; occupied rows and the thermostat's own checkbox are left
        // out, so callers add the thermostat id themselves.
        ArrayList<Integer> parsedIdsList = new ArrayList<>();

        // Loop through each checked rts and add their id to our list
        for (RemoteTempSensorViewItem item : mRemoteTempSensorViewItems) {
            if (item.isChecked()) {
                parsedIdsList.add(item.getRemoteTemperatureSensorItem().getDeviceId());
            }
        }

        return parsedIdsList;
    }

    private void updateRemoteTempSensorListUi() {
        // Ensure Fragment is added to activity
        if (!isAdded()) {
            // Skips the rebuild when the fragment is not attached to an activity.
            return;
        }

        // Populate the list layout with each rtsItem in list
        // Clear since we could be selecting new thermostat since last access
        mSelectRemoteTempSensorsListLayout.removeAllViews();
        // The removeAllViews call above detaches the thermostat row first. Adding a view that
        // still has a parent throws IllegalStateException, so this order matters on a repeat call.
        mSelectRemoteTempSensorsListLayout.addView(mDeviceRowViewBinding.getRoot());
        mSelectRemoteTempSensorsListLayout.addView(createDivider());

        // Every row, the thermostat row included, is followed by a divider.
        for (RemoteTempSensorViewItem rtsItem : mRemoteTempSensorViewItems) {
            mSelectRemoteTempSensorsListLayout.addView(rtsItem.getRow());
            mSelectRemoteTempSensorsListLayout.addView(createDivider());
        }

        // Display Occupied RemoteTempSensors
        mOccupiedRemoteTempSensorListLayout.removeAllViews();
        // The heading and its divider show only when at least one occupied row exists.
        if (mOccupiedRemoteTempSensorViewItems.size() > 0) {
            for (RemoteTempSensorViewItem rtsItem : mOccupiedRemoteTempSensorViewItems) {
                mOccupiedRemoteTempSensorListLayout.addView(rtsItem.getRow());
                mOccupiedRemoteTempSensorListLayout.addView(createDivider());
            }
            mOccupiedHeadingDivider.setVisibility(View.VISIBLE);
            mOccupiedRemoteTempSensorHeading.setVisibility(View.VISIBLE);
        } else {
            mOccupiedHeadingDivider.setVisibility(View.GONE);
            mOccupiedRemoteTempSensorHeading.setVisibility(View.GONE);
        }
    }

    // Averaging descriptions only show up when multiple sensors are selected
    private void updateAvg() {

        // Counts checked sensor rows plus the thermostat checkbox, and the notice shows from two
        // upward. For example, one sensor plus the thermostat gives 2, which shows it; the
        // thermostat alone gives 1, which hides it.
        if (!mScheduleMode) {
            int sensorCount = 0;
            for (RemoteTempSensorViewItem rts : mRemoteTempSensorViewItems) {
                if (rts.isChecked()) {
                    sensorCount++;
                }
            }

            // If the thermostat is enabled, it adds to the overall count
            if (mThermostatCheckbox.isChecked()) {
                sensorCount++;
            }

            // If we have multiple sensors selected, show state
            int showAvg = (sensorCount > 1) ? View.VISIBLE : View.GONE;
            mAvgEnabledHeader.setVisibility(showAvg);
            mAvgEnabledDescription.setVisibility(showAvg);
        }
        else {
            // Averaging is not shown in schedule mode
            mAvgEnabledHeader.setVisibility(View.GONE);
            mAvgEnabledDescription.setVisibility(View.GONE);
        }

    }

    // If we are using the schedule mode, we bypass the service call and store in whatever settings state we are in
    private void updateRemoteThermostatSensorSelection() {
        // If the schedule is not loaded, nothing is stored and an error snackbar is shown; the
        // caller still closes the screen.
        if (mScheduleMode) {
            if (ThermostatScheduleManager.getInstance().isScheduleLoaded()) {

                ArrayList<Integer> selectedSensors = getCheckedSensorIds();

                // Adding self to list
                if (mThermostatCheckbox.isChecked()) {
                    // The thermostat's own id goes last, after the sensor ids, here as in the
                    // server branch.
                    selectedSensors.add(mSelectedThermostatItem.getId());
                }

                // 0 is a custom setpoint, 1 to 3 are standard setpoints
                switch (setpointType) {
                    // A setpointType outside 0 to 3 stores nothing.
                    case 0:
                        ThermostatScheduleManager.getInstance().setRtsForCustomSetpoint(scheduleDay, scheduleBox, selectedSensors);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        ThermostatScheduleManager.getInstance().setStandardRtsList(setpointType, selectedSensors);
                        break;
                }
            }
            else {
                showSnackbar(R.string.generic_unexpected_error);
            }
        }
        else if (hasPermissions(new ThermostatsWritePermissionChecker())) {
            // Build our request using the currently selected sensors
            ArrayList<Integer> selectedSensors = getCheckedSensorIds();

            // Adding self to list
            if (mThermostatCheckbox.isChecked()) {
                selectedSensors.add(mSelectedThermostatItem.getId());
            }

            // Reached only outside schedule mode with write permission; without permission nothing
            // is saved and the screen still closes.
            SetThermostatTemperatureSensorsRequest request = new SetThermostatTemperatureSensorsRequest(
                    getSelectedCustomerId(),
                    mSelectedThermostatItem.getId(),
                    selectedSensors,
                    0
            );
            // A generic listener handles the reply; this fragment's isUpdateRelevant reacts only
            // to the thermostat list request.
            BaseModelRequestListener listener = new BaseModelRequestListener<>(request, getAlarmApplication());
            request.setListener(listener);

            RequestProcessor requestProcessor = new RequestProcessor();
            requestProcessor.queueRequest(request);

            // Build the raw string for the thermostat item to know the raw data
            StringBuilder rawRemoteThermostatIds = new StringBuilder();
            // Joins the ids with ";" so the held thermostat item matches the new choice without
            // refetching. For example, [5, 9, 42] becomes "5;9;42".
            for (int i = 0; i < selectedSensors.size(); i++) {
                rawRemoteThermostatIds.append(selectedSensors.get(i));
                if (i < selectedSensors.size() - 1) {
                    rawRemoteThermostatIds.append(";");
                }
            }

            mSelectedThermostatItem.setSelectedRemoteTemperatureSensorIds(rawRemoteThermostatIds.toString());
        }
    }

    @Override
    public void showHumidityGlyph() {
        mThermostatHumidityGlyph.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHumidityGlyph() {
        mThermostatHumidityGlyph.setVisibility(View.GONE);
    }

    @Override
    public void showHumidityValue(String value) {
        mThermostatHumidity.setVisibility(View.VISIBLE);
        mThermostatHumidity.setText(value);
    }

    @Override
    public void hideHumidityValue() {
        mThermostatHumidity.setVisibility(View.GONE);
    }


    @Override
    public boolean isUpdateRelevant(String handlerKey) {
        // Only updates keyed by the thermostat list request's canonical class name reach
        // doHandleUpdate here.
        if (ThermostatsListRequest.class.getCanonicalName().equals(handlerKey)) {
            return true;
        }

        return false;
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle data) {
        // Other response types are ignored.
        if (response instanceof GetThermostatsListResponse) {
            handleGetThermostatsListResponse((GetThermostatsListResponse) response);
        }
    }

    private void handleGetThermostatsListResponse(GetThermostatsListResponse response) {
        mResponse = response;
        // Rebuilds the lists from the fresh response; unlike the cache path in onStart, it leaves
        // the toolbar alone.
        mSelectedThermostatItem = mResponse.getThermostatsMap().get(mSelectedThermostatId);
        initList();
        updateAvg();
    }

    /**
     * One sensor row. It inflates its own row binding with the given layout's parameters, tracks
     * its checked state in mmChecked apart from the checkbox, and reports humidity through
     * HumidityView. The layout it was built for decides whether refreshView adds the paired
     * thermostat's name.
     */
    private class RemoteTempSensorViewItem implements HumidityView {

        RemoteTemperatureSensorItem mmRtsItem;
        private final LinearLayout mLayout;
        private final ThermostatRemoteTempSensorRowBinding mmDeviceRowBinding;

        private final TextView mmTitle;
        private final ImageView mmHumidityGlyph;
        private final TextView mmHumidity;
        private final TextView mmTemp;
        private final CheckBox mmCheckbox;
        private final ImageView mmStatusGlyph;

        /**
         * Starts unchecked, so a fresh row's glyph sits at half opacity until setChecked(true).
         */
        private boolean mmChecked = false;

        public RemoteTempSensorViewItem(RemoteTemperatureSensorItem rtsItem, LinearLayout layout) {
            mmRtsItem = rtsItem;
            mLayout = layout;

            mmDeviceRowBinding = ThermostatRemoteTempSensorRowBinding.inflate(LayoutInflater.from(getAlarmActivity()), mLayout, false);

            mmCheckbox = mmDeviceRowBinding.tempSensorCheckBox;
            mmTitle = mmDeviceRowBinding.tempSensorName;
            mmHumidityGlyph = mmDeviceRowBinding.tempSensorHumidityGlyph;
            mmHumidity = mmDeviceRowBinding.tempSensorHumidity;
            mmTemp = mmDeviceRowBinding.tempSensorTemp;
            mmStatusGlyph = mmDeviceRowBinding.tempSensorStatusGlyph;

            // If we have write permission
            if (hasPermissions(new ThermostatsWritePermissionChecker())) {
                // Toggles the checkbox, then passes its new state to setChecked so mmChecked, the
                // glyph and the averaging notice follow. Occupied rows have a disabled checkbox,
                // so tapping them does nothing.
                mmDeviceRowBinding.getRoot().setOnClickListener(view -> {

                    // If the checkbox can still be edited, then toggle it
                    if (mmCheckbox.isEnabled()) {
                        mmCheckbox.toggle();
                        setChecked(mmCheckbox.isChecked());
                    }

                });
            }

            // Identifies the shown glyph by comparing drawable constant states with freshly loaded
            // question-mark and warning drawables; the plain sensor glyph matches neither and
            // shows no message.
            mmStatusGlyph.setOnClickListener(view -> {
                // pop toast with error message
                if(getDrawable(GlyphConstants.QUESTION_MARK) != null &&
                        getDrawable(GlyphConstants.WARNING) != null) {

                    // A question mark means the sensor is in malfunction. A warning picks its
                    // message from the thermostat's enable status: 3 for differential, 2 for
                    // timeout, and other values show nothing.
                    if (mmStatusGlyph.getDrawable().getConstantState().equals(
                            getDrawable(GlyphConstants.QUESTION_MARK).getConstantState())) {
                        //Question mark
                        showToastFromBackground(R.string.temp_sensor_device_malfunction);
                    } else if (mmStatusGlyph.getDrawable().getConstantState().equals(
                            getDrawable(GlyphConstants.WARNING).getConstantState())) {
                        //Warning symbol

                        if (mSelectedThermostatItem.getRemoteTemperatureEnableStatus() == 3) {
                            showToastFromBackground(R.string.temp_sensor_differntial);
                        } else if (mSelectedThermostatItem.getRemoteTemperatureEnableStatus() == 2) {
                            showToastFromBackground(R.string.temp_sensor_timeout);
                        }
                    }
                }
            });

            // Fills the text, glyph and humidity at once; the caller applies the checked state
            // afterwards.
            refreshView(mmRtsItem);

        }

        /**
         * Can be called again with updated sensor data, which replaces the held item.
         */
        public void refreshView(RemoteTemperatureSensorItem rtsItem) {
            mmRtsItem = rtsItem;

            mmTitle.setText(mmRtsItem.getDescription());

            StringBuilder tempString = new StringBuilder();
            // Shows a double dash in place of the number when
            // ThermostatUtils.shouldShowTemperature says no.
            String temp = ThermostatUtils.shouldShowTemperature(mmRtsItem) ? ThermostatUtils.formatSetpointWithStepValue(mmRtsItem.getCurrentTempConverted(),  mmRtsItem.getStepValue()) : getString(R.string.double_dash);
            tempString.append(String.format(getString(R.string.x_degrees), temp));

            // Compares by reference: only rows built for the occupied layout get ", " and the
            // paired thermostat's name after the temperature.
            if (mLayout == mOccupiedRemoteTempSensorListLayout) {
                if (mmRtsItem.isPaired()) {
                    tempString.append(", ");

                    // Looks up the paired device id in the same thermostats map as the selected
                    // thermostat.
                    ThermostatItem thermItem = mResponse.getThermostatsMap().get(mmRtsItem.getPairedDeviceId());
                    tempString.append(thermItem.getThermostatName());
                }
            }

            mmTemp.setText(tempString.toString());

            initGlyph();

            HumidityViewAdapter humidityViewAdapter = new HumidityViewAdapter(this, mmDeviceRowBinding.getRoot().getContext());
            humidityViewAdapter.display(mmRtsItem.getSupportsHumidityDisplay(), mmRtsItem.getHumidity());
        }

        /**
         * Only sensors paired to this thermostat can show the orange warning, and only while
         * checked and while the thermostat's enable status is a trouble condition. Malfunction
         * takes precedence over the warning in both branches.
         */
        private void initGlyph() {
            // If locked to this thermostat
            if (mmRtsItem.getPairedDeviceId() == mSelectedThermostatId) {
                // show malfunction or not
                if (mmRtsItem.isInMalfunction()) {
                    mmStatusGlyph.setImageResource(GlyphConstants.QUESTION_MARK);
                    setGlyphTintColor(mmStatusGlyph, getColor(com.lorvirio.alarmmobile.commonui.R.color.black_80));
                } else if (isTroubleCondition(mSelectedThermostatItem.getRemoteTemperatureEnableStatus())
                        && mmChecked) {
                    mmStatusGlyph.setImageResource(GlyphConstants.WARNING);
                    setGlyphTintColor(mmStatusGlyph, getColor(com.lorvirio.alarmmobile.android.R.color.alert_orange));
                } else {
                    mmStatusGlyph.setImageResource(GlyphConstants.TEMPERATURE_SENSOR);
                    setGlyphTintColor(mmStatusGlyph, getColor(com.lorvirio.alarmmobile.commonui.R.color.black_80));
                }

            } else {
                // If we are in malfunction
                if (mmRtsItem.isInMalfunction()) {
                    mmStatusGlyph.setImageResource(GlyphConstants.QUESTION_MARK);
                    setGlyphTintColor(mmStatusGlyph, getColor(com.lorvirio.alarmmobile.commonui.R.color.black_80));
                } else {
                    mmStatusGlyph.setImageResource(GlyphConstants.TEMPERATURE_SENSOR);
                    setGlyphTintColor(mmStatusGlyph, getColor(com.lorvirio.alarmmobile.commonui.R.color.black_80));
                }
            }

            // Half opacity marks unchecked rows; it is set last so every glyph choice above gets
            // it.
            if (mmChecked) {
                mmStatusGlyph.setAlpha(1f);
            }
            else {
                mmStatusGlyph.setAlpha((float) 0.5);
            }
        }

        // Any status other than 0 or 1 is a trouble condition
        private boolean isTroubleCondition(int remoteTemperatureEnableStatus){
            // For example, 0 or 1 gives false and 2 or 3 gives true; negative values also count as
            // trouble.
            return remoteTemperatureEnableStatus != 1 && remoteTemperatureEnableStatus != 0;
        }

        public RemoteTemperatureSensorItem getRemoteTemperatureSensorItem() {
            return mmRtsItem;
        }

        // Determine if checkbox checked
        public void setChecked(boolean checked) {
            // The field, checkbox, glyph and averaging notice are updated together, so every check
            // change should go through here.
            mmChecked = checked;
            mmCheckbox.setChecked(checked);
            initGlyph();
            updateAvg();
        }

        // Determine checkbox visibility
        public void showCheckbox(boolean show) {
            // INVISIBLE rather than GONE keeps the row's spacing; disabling stops the row click
            // from toggling it.
            mmCheckbox.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            mmCheckbox.setEnabled(show);
        }

        public boolean isChecked() {
            return mmChecked;
        }

        public View getRow() {
            return mmDeviceRowBinding.getRoot();
        }

        @Override
        public void showHumidityGlyph() {
            mmHumidityGlyph.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideHumidityGlyph() {
            mmHumidityGlyph.setVisibility(View.GONE);
        }

        @Override
        public void showHumidityValue(String value) {
            mmHumidity.setVisibility(View.VISIBLE);
            mmHumidity.setText(value);
        }

        @Override
        public void hideHumidityValue() {
            mmHumidity.setVisibility(View.GONE);
        }
    }
}
