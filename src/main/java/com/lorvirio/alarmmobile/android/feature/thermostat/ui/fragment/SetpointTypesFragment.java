/*
 * Lets the user pick which setpoint type (away, home, sleep or custom) applies to one day and slot
 * of a thermostat schedule, and step each type's setpoint up or down within the thermostat's valid
 * range. The arguments carry the thermostat id, the schedule mode, the day and slot, the setpoint
 * step and the temperature unit. onCreateView takes the schedule and the thermostat list from the
 * cache, or queues requests for them, and doHandleUpdate feeds the replies in. The schedule lives
 * in the instance returned by ThermostatScheduleManager.getInstance, which this fragment both
 * reads and writes. initLayout may only run after updateFromScheduleManager has set the manager
 * and the day and slot counts; mCurrentMode then decides which card is enlarged, which calendar
 * dots are coloured and which sensor list is summarised.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.databinding.DayLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.ScheduleModesLayoutBinding;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.manager.ThermostatScheduleManager;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.RtsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.GetThermostatSchedulesRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatSchedulesResponse;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Views are bound in several init methods, and those fields are used without null checks
 * afterwards. Every initLayout step must therefore run before any click, arrow or mode method
 * touches them.
 */
public class SetpointTypesFragment extends AlarmFragment {

    /**
     * Holds one binding per displayed day column, indexed by day number (0 to mNumberOfDays - 1).
     * initCalendarBars rebuilds it, and getCircleForPosition looks up a slot's dot through it.
     */
    private ArrayList<DayLayoutBinding> mCalendarList;

    // region instance variables
    private int
            mDay,
            mBox,
            mSelectedThermostatId,
            mScheduleMode,
            mTempUnit,
            mNumberOfDays,
            mNumberOfSetpoints,
            mMinTemp,
            mMaxTemp;

    /**
     * Mode codes used throughout: -1 means none chosen yet, 0 custom, 1 away, 2 home, 3 sleep. It
     * stays -1 until it is restored in onCreate or seeded from the manager in
     * updateFromScheduleManager.
     */
    private int mCurrentMode = -1;

    /**
     * Starts as the step passed in the arguments. initMinMaxTemp replaces it with the selected
     * thermostat's own step value once the thermostat list is cached.
     */
    private double mSetpointStep;

    /**
     * Mode code per day and slot, taken from manager.getCalendarDotsArray(). updateCalendarForMode
     * reads rows as days and columns as slots, so it must have no more rows than mCalendarList.
     */
    private int[][] mModesList;

    /**
     * Set only in updateFromScheduleManager. initTemperatureLayout, the arrow updates and the add
     * and subtract handlers all dereference it, so they need that call to have happened first.
     */
    private ThermostatScheduleManager manager;

    private ScheduleModesLayoutBinding mScheduleModesLayoutBinding;

    private LinearLayout
            mAwayTitleLayout,
            mHomeTitleLayout,
            mSleepTitleLayout,
            mCustomTitleLayout,
            mAwaySetpointLayout,
            mHomeSetpointLayout,
            mSleepSetpointLayout,
            mCustomSetpointLayout,
            mAwayImageLayout,
            mHomeImageLayout,
            mSleepImageLayout,
            mCustomImageLayout;

    private ImageView
            mAwayHeatImage,
            mAwayDisabledImage,
            mAwayCoolImage,
            mHomeHeatImage,
            mHomeDisabledImage,
            mHomeCoolImage,
            mSleepHeatImage,
            mSleepDisabledImage,
            mSleepCoolImage,
            mCustomHeatImage,
            mCustomCoolImage,
            mAwayUpGlyph,
            mAwayDownGlyph,
            mHomeUpGlyph,
            mHomeDownGlyph,
            mSleepUpGlyph,
            mSleepDownGlyph,
            mCustomUpGlyph,
            mCustomDownGlyph,
            mSensorGlyph;

    private TextView
            mAwayTitle,
            mHomeTitle,
            mSleepTitle,
            mCustomTitle,
            mAwaySetpoint,
            mHomeSetpoint,
            mSleepSetpoint,
            mCustomSetpoint,
            mTempSensorText,
            mMultiSensorText;

    // tracks if the object has been initialized with a ThermostatScheduleManager instance
    private boolean mIsThermostatScheduleManagerInitialized = false;
    //endregion

    // region layout onClickListeners
    private final View.OnClickListener mAwayOnClickListener = (View v) -> {
        // setAwayModeEnabled already disables the home and sleep cards itself. The two disable
        // calls that follow leave the same end state, so this listener works whichever of the
        // methods is changed.
        mCurrentMode = 1;
        setAwayModeEnabled();
        setHomeModeDisabled();
        setSleepModeDisabled();
    };

    /**
     * Same pattern as the away listener, with code 2. The mode is stored before the cards are
     * redrawn, so that updateRemoteTemperatureSensorsText, called from the enable method, reads
     * the new mode.
     */
    private final View.OnClickListener mHomeOnClickListener = (View v) -> {
        mCurrentMode = 2;
        setHomeModeEnabled();
        setAwayModeDisabled();
        setSleepModeDisabled();
    };

    /**
     * Code 3 selects sleep. Custom mode (0) has no listener, because its card only appears when
     * the mode was already 0 at layout time.
     */
    private final View.OnClickListener mSleepOnClickListener = (View v) -> {
        mCurrentMode = 3;
        setSleepModeEnabled();
        setAwayModeDisabled();
        setHomeModeDisabled();
    };
    //endregion

    public static SetpointTypesFragment newInstance(
            int selectedThermostatId,
            int scheduleMode,
            int day,
            int box,
            double setpointStep,
            int tempUnit) {
        // The key strings here are repeated literally in onCreateView and onSaveInstanceState.
        // Renaming one, including the spelling of THERMOSTAT_TEMERATURE_MODE, means changing all
        // three places, or the value reads back as 0.
        SetpointTypesFragment fragment = new SetpointTypesFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_DAY", day);
        args.putInt("EXTRA_BOX", box);
        args.putInt("THERMOSTAT_TEMERATURE_MODE", scheduleMode);
        args.putInt("SELECTED_THERMOSTAT_ID", selectedThermostatId);
        args.putDouble("THERMOSTAT_SETPOINT_STEP", setpointStep);
        args.putInt("THERMOSTAT_TEMPERATURE_UNIT", tempUnit);
        fragment.setArguments(args);
        return fragment;
    }

    // region lifecycle overrides
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the chosen mode is restored here. Because mCurrentMode is then no longer -1,
        // updateFromScheduleManager will not overwrite the user's choice with the manager's mode
        // for the slot.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentMode = savedInstanceState.getInt("MODE_EXTRA", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is created before anything else, because updateFromScheduleManager, and
        // later initLayout, run against this view tree.
        mScheduleModesLayoutBinding = ScheduleModesLayoutBinding.inflate(getLayoutInflater(), container, false);

        Bundle args = getArguments();

        // newInstance always sets arguments, so this is the normal path. The else branch reads the
        // same keys that onSaveInstanceState writes.
        if (args != null) {
            mTempUnit = args.getInt("THERMOSTAT_TEMPERATURE_UNIT");
            mDay = args.getInt("EXTRA_DAY");
            mBox = args.getInt("EXTRA_BOX");
            mSelectedThermostatId = args.getInt("SELECTED_THERMOSTAT_ID");
            mScheduleMode = args.getInt("THERMOSTAT_TEMERATURE_MODE");
            mSetpointStep = args.getDouble("THERMOSTAT_SETPOINT_STEP");
        } else {
            mTempUnit = savedInstanceState.getInt("THERMOSTAT_TEMPERATURE_UNIT");
            mDay = savedInstanceState.getInt("EXTRA_DAY");
            mBox = savedInstanceState.getInt("EXTRA_BOX");
            mSelectedThermostatId = savedInstanceState.getInt("SELECTED_THERMOSTAT_ID");
            mScheduleMode = savedInstanceState.getInt("THERMOSTAT_TEMERATURE_MODE");
            mSetpointStep = savedInstanceState.getDouble("THERMOSTAT_SETPOINT_STEP");
        }

        // A cached schedule is applied at once, and onStart then calls initLayout because the
        // manager is now marked initialized. Without a cached schedule, the layout waits for
        // doHandleUpdate.
        GetThermostatSchedulesResponse schedulesResponse = getCachedResponse(GetThermostatSchedulesResponse.class);

        if (schedulesResponse != null) {
            updateFromScheduleManager(schedulesResponse);
        } else {
            // Get the schedule to be updated.
            queueBaseModelRequest(
                    new GetThermostatSchedulesRequest(
                            getSelectedCustomerId(),
                            mSelectedThermostatId,
                            mScheduleMode));
        }

        // The thermostat list supplies the action bar name here. initMinMaxTemp and the sensor
        // card read it later from the cache as well.
        GetThermostatsListResponse listResponse = getCachedResponse(GetThermostatsListResponse.class);

        if (listResponse != null) {
            updateThermostatName(listResponse);
        } else {
            // Get the name for the action bar.
            queueBaseModelRequest(
                    new ThermostatsListRequest(
                            this.getSelectedCustomerId(),
                            false,
                            false));
        }

        // No views are filled here; initLayout does that later, from onStart or doHandleUpdate.
        return mScheduleModesLayoutBinding.getRoot();
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.menu_thermostats;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView on every start. Rerunning initLayout here points the
        // view fields at the current binding, including after the view has been destroyed and
        // recreated.
        if (mIsThermostatScheduleManagerInitialized) {
            initLayout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // -1 is not saved, so a restored fragment with no choice made still takes its mode from
        // the manager.
        if (mCurrentMode != -1) {
            outState.putInt("MODE_EXTRA", mCurrentMode);
        }
        outState.putInt("THERMOSTAT_TEMPERATURE_UNIT", mTempUnit);
        outState.putInt("EXTRA_DAY", mDay);
        outState.putInt("EXTRA_BOX", mBox);
        outState.putInt("SELECTED_THERMOSTAT_ID", mSelectedThermostatId);
        outState.putInt("THERMOSTAT_TEMERATURE_MODE", mScheduleMode);
        outState.putDouble("THERMOSTAT_SETPOINT_STEP", mSetpointStep);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the binding with the view. The separate view fields are refreshed by the next
        // initLayout.
        mScheduleModesLayoutBinding = null;
    }
    // endregion

    @Override
    public boolean isUpdateRelevant(String className) {
        // Only replies to these two request classes reach doHandleUpdate; doHandleUpdate then
        // dispatches on the response type.
        return className.equals(GetThermostatSchedulesRequest.class.getCanonicalName()) ||
                className.equals(ThermostatsListRequest.class.getCanonicalName());
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle responseBundle) {
        // A schedule reply also re-reads the day and slot counts, the calendar array and possibly
        // the mode from the manager.
        if (response instanceof GetThermostatSchedulesResponse) {
            GetThermostatSchedulesResponse schedulesResponse = (GetThermostatSchedulesResponse) response;
            updateFromScheduleManager(schedulesResponse);
        } else if (response instanceof GetThermostatsListResponse) {
            updateThermostatName((GetThermostatsListResponse) response);
        }

        GetThermostatSchedulesResponse schedulesResponse = getCachedResponse(GetThermostatSchedulesResponse.class);

        // The layout is drawn only when both responses are cached, because it needs the schedule
        // and also the thermostat limits, names and sensors. A reply that arrives while the other
        // is still missing only updates state.
        if (schedulesResponse != null && getCachedResponse(GetThermostatsListResponse.class) != null) {

            // Covers a schedule that reached the cache without passing through this call, so that
            // the manager and counts are set before initLayout uses them.
            if (!mIsThermostatScheduleManagerInitialized) {
                updateFromScheduleManager(schedulesResponse);
            }

            // Calling this again is safe for the calendar, because initCalendarBars clears the
            // container before it inflates the day columns again.
            initLayout();
        }
    }

    //region initialization methods

    private void initLayout() {
        // Order matters here. The limits must be set before setCurrentMode compares setpoints
        // against them, and the calendar, image, temperature, text and sensor views must all be
        // bound before setCurrentMode draws them. initOnClickListeners needs the setpoint and
        // image layouts bound first.
        initMinMaxTemp();
        initCalendarBars();
        initModeImageLayout();
        initTemperatureLayout();
        initOnClickListeners();
        initModeTextLayout();
        initTempSensorSelector();
        setCurrentMode();
    }

    private void updateFromScheduleManager(GetThermostatSchedulesResponse schedulesResponse) {

        // If the manager already holds a schedule (getScheduleAsListOfList is not null), that
        // schedule is kept and this response is not loaded into it. Edits already made there
        // therefore survive a fresh reply.
        manager = ThermostatScheduleManager.getInstance();

        if (manager.getScheduleAsListOfList() == null) {
            manager.init(schedulesResponse, mTempUnit);
        }

        // onStart and doHandleUpdate test this flag before they call initLayout.
        mIsThermostatScheduleManagerInitialized = true;

        // A schedule type of 1 gives 7 day columns (one per weekday). Any other type gives 2
        // columns, labelled weekday and weekend by getTitleForPosition.
        mNumberOfDays = manager.getScheduleType() == 1 ? 7 : 2;

        // When the manager reports 1, the value is 4, and dots 0 to 4 are shown; otherwise it is
        // 2, and dots 3 and 4 are hidden, leaving 0 to 2. The last dot index therefore equals this
        // count, which updateCalendarForCustom relies on.
        mNumberOfSetpoints = manager.getNumberOfSetpoints() == 1 ? 4 : 2;

        // The mode is seeded from the schedule only when nothing was chosen or restored, for
        // example the mode stored at day mDay and slot mBox.
        if (mCurrentMode == -1) {
            mCurrentMode = manager.getModeAtPosition(mDay, mBox);
        }

        mModesList = manager.getCalendarDotsArray();
    }

    private void updateThermostatName(GetThermostatsListResponse listResponse) {

        // If the id is absent from the map, the action bar title is left unchanged.
        ThermostatItem thermostat = listResponse.getThermostatsMap().get(mSelectedThermostatId);

        if (thermostat != null) {
            setActionBarText(thermostat.getThermostatName());
        }
    }

    private void setCurrentMode() {

        // Any other value, such as -1, enables no card. The arrow updates below still run for all
        // four cards.
        switch (mCurrentMode) {

            case 0:
                setCustomModeEnabled();
                break;

            case 1:
                setAwayModeEnabled();
                break;

            case 2:
                setHomeModeEnabled();
                break;

            case 3:
                setSleepModeEnabled();
                break;

        }

        // All four arrow pairs are refreshed, not only the active one, because each card's arrows
        // depend on its own setpoint and the min/max limits just loaded.
        updateAwayArrows();
        updateHomeArrows();
        updateSleepArrows();
        updateCustomArrows();
    }

    private void initMinMaxTemp() {

        GetThermostatsListResponse listResponse =
                getCachedResponse(GetThermostatsListResponse.class);

        if (listResponse != null) {
            // Without a cached list, the min/max limits keep their previous values (0 for a new
            // fragment) and the step keeps its argument value.
            for (ThermostatItem thermostat : listResponse.getThermostatsList()) {
                if (thermostat.getId() == mSelectedThermostatId) {
                    mSetpointStep = thermostat.getSetpointStepValue();
                    // Schedule mode 2 takes the cool range and every other value takes the heat
                    // range. For example, with mode 2 and a cool range of 60 to 90, the arrows
                    // stop at those two values.
                    if (mScheduleMode == 2) {
                        mMaxTemp = thermostat.getMaxValidCoolTemp();
                        mMinTemp = thermostat.getMinValidCoolTemp();
                    } else {
                        mMaxTemp = thermostat.getMaxValidHeatTemp();
                        mMinTemp = thermostat.getMinValidHeatTemp();
                    }
                    break;
                }
            }
        }
    }

    private void initCalendarBars() {

        // A new list and an emptied container keep mCalendarList indices aligned with the child
        // order when initLayout runs again.
        mCalendarList = new ArrayList<>();

        ViewGroup calendarLayout = mScheduleModesLayoutBinding.calendarLayout;

        calendarLayout.removeAllViews();

        // Hebrew day labels are shown in full, while every other language gets only the first
        // character; see getTitleForPosition.
        boolean isHebrew = Locale.getDefault().getLanguage().equals("iw");

        DayLayoutBinding currentDayLayoutBinding;

        for (int dayNumber = 0; dayNumber < mNumberOfDays; dayNumber++) {

            currentDayLayoutBinding = DayLayoutBinding.inflate(getLayoutInflater(), calendarLayout, false);

            currentDayLayoutBinding.dayLabel.setText(getTitleForPosition(dayNumber, isHebrew));

            // With 2 setpoints only dots 0 to 2 remain visible, which matches the last index used
            // in updateCalendarForCustom.
            if (mNumberOfSetpoints == 2) {
                currentDayLayoutBinding.dayRow3.setVisibility(View.GONE);
                currentDayLayoutBinding.dayRow4.setVisibility(View.GONE);
            }

            mCalendarList.add(currentDayLayoutBinding);
            calendarLayout.addView(currentDayLayoutBinding.getRoot());
        }
    }

    private void initModeImageLayout() {

        // away mode image references
        mAwayImageLayout = mScheduleModesLayoutBinding.awayImagesLayout;
        // The heat and cool images are both kept, and the enable methods pick one by
        // mScheduleMode. Custom mode has no disabled image.
        mAwayHeatImage = mScheduleModesLayoutBinding.awayEnabledHeatImage;
        mAwayDisabledImage = mScheduleModesLayoutBinding.awayDisabledImage;
        mAwayCoolImage = mScheduleModesLayoutBinding.awayEnabledCoolImage;

        // home mode image references
        mHomeImageLayout = mScheduleModesLayoutBinding.homeImagesLayout;
        mHomeHeatImage = mScheduleModesLayoutBinding.homeEnabledHeatImage;
        mHomeDisabledImage = mScheduleModesLayoutBinding.homeDisabledImage;
        mHomeCoolImage = mScheduleModesLayoutBinding.homeEnabledCoolImage;

        // sleep mode image references
        mSleepImageLayout = mScheduleModesLayoutBinding.sleepImagesLayout;
        mSleepHeatImage = mScheduleModesLayoutBinding.sleepEnabledHeatImage;
        mSleepDisabledImage = mScheduleModesLayoutBinding.sleepDisabledImage;
        mSleepCoolImage = mScheduleModesLayoutBinding.sleepEnabledCoolImage;

        // custom mode image references
        mCustomImageLayout = mScheduleModesLayoutBinding.customImagesLayout;
        mCustomHeatImage = mScheduleModesLayoutBinding.customEnabledHeatImage;
        mCustomCoolImage = mScheduleModesLayoutBinding.customEnabledCoolImage;
    }

    private void initModeTextLayout() {

        // mode text references
        mAwayTitleLayout = mScheduleModesLayoutBinding.awayTitleLayout;
        mHomeTitleLayout = mScheduleModesLayoutBinding.homeTitleLayout;
        mSleepTitleLayout = mScheduleModesLayoutBinding.sleepTitleLayout;
        mCustomTitleLayout = mScheduleModesLayoutBinding.customTitleLayout;
        mAwayTitle = mScheduleModesLayoutBinding.awayTitle;
        mHomeTitle = mScheduleModesLayoutBinding.homeTitle;
        mSleepTitle = mScheduleModesLayoutBinding.sleepTitle;
        mCustomTitle = mScheduleModesLayoutBinding.customTitle;
    }

    private void initTempSensorSelector() {
        // The click listener is set even when the card ends up hidden.
        View tempSensorLayout = mScheduleModesLayoutBinding.scheduleTempSensorsLayout;
        setButtonDim(tempSensorLayout);
        View divider = mScheduleModesLayoutBinding.scheduleSensorsDivider;

        GetThermostatsListResponse listResponse =
                getCachedResponse(GetThermostatsListResponse.class);

        // Hide the card when the thermostat does not support remote sensors, when there are no
        // remote sensors, or when the user may not read them.
        if (listResponse != null) {
            ThermostatItem currentThermostat =
                    listResponse.getThermostatsMap().get(mSelectedThermostatId);

            // && binds tighter than ||, so the card is hidden when the thermostat is found and
            // lacks pairing support, or the sensor list is empty, or the read permission check
            // fails. A thermostat missing from the map does not by itself hide it, and without a
            // cached list the card stays visible.
            if (currentThermostat != null && !currentThermostat.supportsRemoteTempSensorPairing()
                    || listResponse.getRemoteTemperatureSensorsList().size() == 0
                    || !hasPermissions(new RtsReadPermissionChecker())) {
                tempSensorLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }

        mSensorGlyph = mScheduleModesLayoutBinding.tempSensorsGlyph;
        mTempSensorText = mScheduleModesLayoutBinding.primaryDeviceText;
        mMultiSensorText = mScheduleModesLayoutBinding.multiSensorsText;

        // This is the default glyph, and updateRemoteTemperatureSensorsText later switches it to
        // the sensor glyph when a remote sensor is the primary one.
        mSensorGlyph.setImageResource(GlyphConstants.THERMOSTAT);

        // The lambda reads mCurrentMode when it is clicked, so the sensor screen receives the mode
        // chosen last, not the mode at setup time.
        tempSensorLayout.setOnClickListener(v ->
                startNewFragment(ThermostatRemoteTemperatureSensorsFragment.newInstance(
                        mSelectedThermostatId,
                        mCurrentMode,
                        mDay, mBox), true));
    }

    private void updateRemoteTemperatureSensorsText() {
        GetThermostatsListResponse listResponse =
                getCachedResponse(GetThermostatsListResponse.class);

        if (listResponse == null) {
            return;
        }

        List<Integer> rtsIds;

        // Custom mode has its own sensor list for this day and slot, while away, home and sleep
        // share one list per mode. Any other mode gives an empty list, which shows the thermostat
        // as the primary sensor.
        switch (mCurrentMode) {
            case 0:
                rtsIds = manager.getCustomRtsList(mDay, mBox);
                break;
            case 1:
            case 2:
            case 3:
                rtsIds = manager.getStandardRtsList(mCurrentMode);
                break;
            default:
                rtsIds = new ArrayList<>();
                break;
        }

        // UI changes according to the number of sensors paired to a period.
        if (rtsIds.size() > 0) {
            // The first sensor shown on the card is the "primary", which is the thermostat
            // itself if it is in the list, otherwise the first sensor of the list.
            if (rtsIds.contains(mSelectedThermostatId)) {
                // Worked example: ids [thermostat id, 12, 15] show the thermostat name with the
                // thermostat glyph, and the extra text counts 2 more.
                ThermostatItem thermostat = listResponse.getThermostatsMap().get(mSelectedThermostatId);

                if (thermostat != null) {
                    mTempSensorText.setText(thermostat.getThermostatName());
                    mSensorGlyph.setImageResource(GlyphConstants.THERMOSTAT);
                }
            } else {
                // Worked example: ids [12] without the thermostat show sensor 12's description,
                // and the extra line is hidden. If 12 is not in the sensor map, the text and glyph
                // stay as they were.
                RemoteTemperatureSensorItem primarySensor =
                        listResponse.getRemoteTemperatureSensorsMap().get(rtsIds.get(0));

                if (primarySensor != null) {
                    mTempSensorText.setText(primarySensor.getDescription());
                    mSensorGlyph.setImageResource(GlyphConstants.TEMPERATURE_SENSOR);
                }
            }

            if (rtsIds.size() > 1) {
                mMultiSensorText.setVisibility(View.VISIBLE);
                // The count excludes the primary entry, so a list of 3 shows 2.
                mMultiSensorText.setText(getString(R.string.additional_rts_count, rtsIds.size() - 1));
            } else {
                mMultiSensorText.setVisibility(View.GONE);
            }
        } else {
            // An empty list falls back to the thermostat itself. If the thermostat is not in the
            // map, the texts are left unchanged.
            ThermostatItem thermostat = listResponse.getThermostatsMap().get(mSelectedThermostatId);

            if (thermostat != null) {
                mTempSensorText.setText(thermostat.getThermostatName());
                mMultiSensorText.setVisibility(View.GONE);
                mSensorGlyph.setImageResource(GlyphConstants.THERMOSTAT);
            }
        }
    }

    //endregion

    //region helper methods

    //region helper methods for calendar
    private String getTitleStringForPosition(int dayNum) {

        String theDay;

        // Day 0 is Sunday and day 6 is Saturday. Any other index gives an empty string, which
        // getTitleForPosition turns into an empty label.
        switch (dayNum) {
            case 0:
                theDay = getAlarmActivity().getResources().getString(R.string.su);
                break;
            case 1:
                theDay = getAlarmActivity().getResources().getString(R.string.m);
                break;
            case 2:
                theDay = getAlarmActivity().getResources().getString(R.string.tu);
                break;
            case 3:
                theDay = getAlarmActivity().getResources().getString(R.string.w);
                break;
            case 4:
                theDay = getAlarmActivity().getResources().getString(R.string.th);
                break;
            case 5:
                theDay = getAlarmActivity().getResources().getString(R.string.f);
                break;
            case 6:
                theDay = getAlarmActivity().getResources().getString(R.string.sa);
                break;
            default:
                theDay = "";
                break;
        }

        return theDay;
    }

    private String getTitleForPosition(int dayNum, boolean isHebrew) {
        // The empty check guards charAt(0). A resource such as "Tu" becomes "T" outside Hebrew.
        if (mNumberOfDays == 7) {
            String day = getTitleStringForPosition(dayNum);
            if (!StringUtils.isNullOrEmpty(day)) {
                return (isHebrew ? day : String.valueOf(day.charAt(0)));
            }
            return "";

        } else {
            // In the 2-column layout, column 0 is labelled weekday and column 1 weekend.
            if (dayNum == 0) {
                return getAlarmActivity().getResources().getString(R.string.weekday);
            } else {
                return getAlarmActivity().getResources().getString(R.string.weekend);
            }
        }
    }
    // end helper methods for calendar

    //region helper methods for temperature
    private void initTemperatureLayout() {

        // Away mode references
        mAwaySetpointLayout = mScheduleModesLayoutBinding.awaySetpointLayout;
        // Home mode references
        mHomeSetpointLayout = mScheduleModesLayoutBinding.homeSetpointLayout;
        // Sleep mode references
        mSleepSetpointLayout = mScheduleModesLayoutBinding.sleepSetpointLayout;
        // Custom mode references
        mCustomSetpointLayout = mScheduleModesLayoutBinding.customSetpointLayout;

        // away mode temperature references
        mAwayUpGlyph = mScheduleModesLayoutBinding.awayArrowUpGlyph;
        mAwayDownGlyph = mScheduleModesLayoutBinding.awayArrowDownGlyph;

        // home mode temperature references
        mHomeUpGlyph = mScheduleModesLayoutBinding.homeArrowUpGlyph;
        mHomeDownGlyph = mScheduleModesLayoutBinding.homeArrowDownGlyph;

        // sleep mode temperature references
        mSleepUpGlyph = mScheduleModesLayoutBinding.sleepArrowUpGlyph;
        mSleepDownGlyph = mScheduleModesLayoutBinding.sleepArrowDownGlyph;

        // custom mode temperature references
        mCustomUpGlyph = mScheduleModesLayoutBinding.customArrowUpGlyph;
        mCustomDownGlyph = mScheduleModesLayoutBinding.customArrowDownGlyph;

        mAwaySetpoint = mScheduleModesLayoutBinding.awaySetpoint;
        mHomeSetpoint = mScheduleModesLayoutBinding.homeSetpoint;
        mSleepSetpoint = mScheduleModesLayoutBinding.sleepSetpoint;
        mCustomSetpoint = mScheduleModesLayoutBinding.customSetpoint;

        // Away, home and sleep show the manager's shared setpoint for codes 1 to 3. Custom shows
        // the setpoint stored at this fragment's own day and slot.
        mAwaySetpoint.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getStandardSetpoint(1), mSetpointStep, true, getResources()));
        mHomeSetpoint.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getStandardSetpoint(2), mSetpointStep, true, getResources()));
        mSleepSetpoint.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getStandardSetpoint(3), mSetpointStep, true, getResources()));
        mCustomSetpoint.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getSetpointAtPosition(mDay, mBox), mSetpointStep, true, getResources()));

        // FADE OUT ON PRESS
        setButtonFade(mAwayUpGlyph);
        // Touch feedback is applied to all eight arrows, whether or not their card is active.
        setButtonFade(mAwayDownGlyph);
        setButtonFade(mHomeUpGlyph);
        setButtonFade(mHomeDownGlyph);
        setButtonFade(mSleepUpGlyph);
        setButtonFade(mSleepDownGlyph);
        setButtonFade(mCustomUpGlyph);
        setButtonFade(mCustomDownGlyph);
    }
    //endregion

    //region helper methods for temperature/mode
    private void initOnClickListeners() {
        // The setpoint area and the image area of each standard card select the same mode. Custom
        // has no selection listener.
        mAwaySetpointLayout.setOnClickListener(mAwayOnClickListener);
        mHomeSetpointLayout.setOnClickListener(mHomeOnClickListener);
        mSleepSetpointLayout.setOnClickListener(mSleepOnClickListener);
        mAwayImageLayout.setOnClickListener(mAwayOnClickListener);
        mHomeImageLayout.setOnClickListener(mHomeOnClickListener);
        mSleepImageLayout.setOnClickListener(mSleepOnClickListener);

        // region temperature up/down click listeners
        mAwayUpGlyph.setOnClickListener((View v) -> addValue(1, mAwaySetpoint));
        // The first argument is the mode code that addValue and subtractValue switch on: 1 away, 2
        // home, 3 sleep, 0 custom.
        mHomeUpGlyph.setOnClickListener((View v) -> addValue(2, mHomeSetpoint));
        mSleepUpGlyph.setOnClickListener((View v) -> addValue(3, mSleepSetpoint));
        mCustomUpGlyph.setOnClickListener(v -> addValue(0, mCustomSetpoint));

        mAwayDownGlyph.setOnClickListener((View v) -> subtractValue(1, mAwaySetpoint));
        mHomeDownGlyph.setOnClickListener((View v) -> subtractValue(2, mHomeSetpoint));
        mSleepDownGlyph.setOnClickListener((View v) -> subtractValue(3, mSleepSetpoint));
        mCustomDownGlyph.setOnClickListener((View v) -> subtractValue(0, mCustomSetpoint));
    }

    private void subtractValue(int mode, TextView textView) {
        // The local named setpoint holds the step size, not a temperature.
        double setpoint = mSetpointStep;

        switch (mode) {
            case 0:
                // The lower bound is checked on the value before the step is taken away. For
                // example, with min 10 and step 0.5, a value of 10.5 becomes 10 and 10 stays at
                // 10. The text is refreshed either way.
                if (manager.getSetpointAtPosition(mDay, mBox) > mMinTemp)
                    manager.setCustomSetpoint(mDay, mBox, (manager.getSetpointAtPosition(mDay, mBox)) - setpoint);
                textView.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getSetpointAtPosition(mDay, mBox), mSetpointStep, true, getResources()));
                break;
            case 1:
            case 2:
            case 3:
                // Codes 1 to 3 change the shared setpoint of that mode, so every slot using away,
                // home or sleep sees the new value. Code 0 changes only this slot.
                if (manager.getStandardSetpoint(mode) > mMinTemp)
                    manager.setStandardSetpoint(mode, (manager.getStandardSetpoint(mode)) - setpoint);
                textView.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getStandardSetpoint(mode), mSetpointStep, true, getResources()));
                break;
        }

        // Refreshes only the pair for this mode, which enables or disables its arrows at the new
        // limit.
        updateArrows(mode);
    }

    private void addValue(int mode, TextView textView) {

        // As in subtractValue, this local is the step size.
        double setpoint = mSetpointStep;

        switch (mode) {
            case 0:
                // The upper bound is tested before the step is added. For example, with max 30 and
                // step 0.5, a value of 29.5 becomes 30, and further taps do nothing.
                if (manager.getSetpointAtPosition(mDay, mBox) < mMaxTemp)
                    manager.setCustomSetpoint(mDay, mBox, (manager.getSetpointAtPosition(mDay, mBox)) + setpoint);

                textView.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getSetpointAtPosition(mDay, mBox), mSetpointStep, true, getResources()));
                break;

            case 1:
            case 2:
            case 3:
                // The same manager setpoints that initTemperatureLayout displayed are changed
                // here, and the text is rebuilt from the manager rather than from the old label.
                if (manager.getStandardSetpoint(mode) < mMaxTemp)
                    manager.setStandardSetpoint(mode, (manager.getStandardSetpoint(mode)) + setpoint);
                textView.setText(ThermostatUtils.formatSetpointWithStepValue(manager.getStandardSetpoint(mode), mSetpointStep, true, getResources()));
                break;
        }

        updateArrows(mode);
    }

    private void updateAwayArrows() {
        // The arrows are disabled only on exact equality with the int limit. A value exactly at 30
        // dims up to alpha 0.5, while 29.5 leaves it fully enabled.
        if (manager.getStandardSetpoint(1) == mMaxTemp) {
            mAwayUpGlyph.setAlpha(0.5F);
            mAwayUpGlyph.setEnabled(false);
        } else {
            mAwayUpGlyph.setAlpha(1.0F);
            mAwayUpGlyph.setEnabled(true);
        }

        if (manager.getStandardSetpoint(1) == mMinTemp) {
            mAwayDownGlyph.setAlpha(0.5F);
            mAwayDownGlyph.setEnabled(false);
        } else {
            mAwayDownGlyph.setAlpha(1.0F);
            mAwayDownGlyph.setEnabled(true);
        }
    }

    private void updateHomeArrows() {
        if (manager.getStandardSetpoint(2) == mMaxTemp) {
            mHomeUpGlyph.setAlpha(0.5F);
            mHomeUpGlyph.setEnabled(false);
        } else {
            mHomeUpGlyph.setAlpha(1.0F);
            mHomeUpGlyph.setEnabled(true);
        }

        if (manager.getStandardSetpoint(2) == mMinTemp) {
            mHomeDownGlyph.setAlpha(0.5F);
            mHomeDownGlyph.setEnabled(false);
        } else {
            mHomeDownGlyph.setAlpha(1.0F);
            mHomeDownGlyph.setEnabled(true);
        }
    }

    /**
     * Mode codes outside 0 to 3 refresh no arrows.
     */
    public void updateArrows(int mode) {
        switch (mode) {
            case 0:
                updateCustomArrows();
                break;
            case 1:
                updateAwayArrows();
                break;
            case 2:
                updateHomeArrows();
                break;
            case 3:
                updateSleepArrows();
                break;
        }
    }

    private void updateSleepArrows() {
        if (manager.getStandardSetpoint(3) == mMaxTemp) {
            mSleepUpGlyph.setAlpha(0.5F);
            mSleepUpGlyph.setEnabled(false);
        } else {
            mSleepUpGlyph.setAlpha(1.0F);
            mSleepUpGlyph.setEnabled(true);
        }

        if (manager.getStandardSetpoint(3) == mMinTemp) {
            mSleepDownGlyph.setAlpha(0.5F);
            mSleepDownGlyph.setEnabled(false);
        } else {
            mSleepDownGlyph.setAlpha(1.0F);
            mSleepDownGlyph.setEnabled(true);
        }
    }

    private void updateCustomArrows() {
        if (manager.getSetpointAtPosition(mDay, mBox) == mMaxTemp) {
            mCustomUpGlyph.setAlpha(0.5F);
            mCustomUpGlyph.setEnabled(false);
        } else {
            mCustomUpGlyph.setAlpha(1.0F);
            mCustomUpGlyph.setEnabled(true);
        }

        if (manager.getSetpointAtPosition(mDay, mBox) == mMinTemp) {
            mCustomDownGlyph.setAlpha(0.5F);
            mCustomDownGlyph.setEnabled(false);
        } else {
            mCustomDownGlyph.setAlpha(1.0F);
            mCustomDownGlyph.setEnabled(true);
        }
    }

    private void setAwayModeEnabled() {
        // Mode 1 shows the heat image and any other mode shows cool. The other image is not hidden
        // here, because the disable method hides both.
        if (mScheduleMode == 1) {
            mAwayHeatImage.setVisibility(View.VISIBLE);
        } else {
            mAwayCoolImage.setVisibility(View.VISIBLE);
        }

        // Active cards use 41-point setpoint text and an 18-point title. Inactive cards use 24 and
        // 14, set in the disable methods.
        mAwayDisabledImage.setVisibility(View.GONE);
        mAwayUpGlyph.setVisibility(View.VISIBLE);
        mAwayDownGlyph.setVisibility(View.VISIBLE);
        mAwaySetpoint.setTextSize(41);
        mAwayTitle.setTextSize(18);

        // Redraws every calendar dot, colouring the slots that hold away and greying the rest.
        updateCalendarForMode(1);
        // Called last, the sensor card update reads mCurrentMode, so callers must set the mode
        // before they enable a card.
        setSleepModeDisabled();
        setHomeModeDisabled();
        updateRemoteTemperatureSensorsText();
    }

    /**
     * INVISIBLE rather than GONE keeps the arrows' space, so the card size does not change between
     * states.
     */
    private void setAwayModeDisabled() {
        mAwayHeatImage.setVisibility(View.GONE);
        mAwayCoolImage.setVisibility(View.GONE);
        mAwayDisabledImage.setVisibility(View.VISIBLE);
        mAwayUpGlyph.setVisibility(View.INVISIBLE);
        mAwayDownGlyph.setVisibility(View.INVISIBLE);
        mAwayTitle.setTextSize(14);
        mAwaySetpoint.setTextSize(24);
    }

    /**
     * Mirrors setAwayModeEnabled for code 2: home dots are coloured, and away and sleep are
     * disabled.
     */
    private void setHomeModeEnabled() {
        if (mScheduleMode == 1) {
            mHomeHeatImage.setVisibility(View.VISIBLE);
        } else {
            mHomeCoolImage.setVisibility(View.VISIBLE);
        }

        mHomeDisabledImage.setVisibility(View.GONE);
        mHomeUpGlyph.setVisibility(View.VISIBLE);
        mHomeDownGlyph.setVisibility(View.VISIBLE);
        mHomeSetpoint.setTextSize(41);
        mHomeTitle.setTextSize(18);

        updateCalendarForMode(2);
        setAwayModeDisabled();
        setSleepModeDisabled();
        updateRemoteTemperatureSensorsText();
    }

    /**
     * Resets both heat and cool images, so a change of schedule mode does not leave a stale image
     * visible.
     */
    private void setHomeModeDisabled() {
        mHomeHeatImage.setVisibility(View.GONE);
        mHomeCoolImage.setVisibility(View.GONE);
        mHomeDisabledImage.setVisibility(View.VISIBLE);
        mHomeUpGlyph.setVisibility(View.INVISIBLE);
        mHomeDownGlyph.setVisibility(View.INVISIBLE);
        mHomeTitle.setTextSize(14);
        mHomeSetpoint.setTextSize(24);
    }

    /**
     * Mirrors setAwayModeEnabled for code 3: sleep dots are coloured, and away and home are
     * disabled.
     */
    private void setSleepModeEnabled() {
        if (mScheduleMode == 1) {
            mSleepHeatImage.setVisibility(View.VISIBLE);
        } else {
            mSleepCoolImage.setVisibility(View.VISIBLE);
        }

        mSleepDisabledImage.setVisibility(View.GONE);
        mSleepUpGlyph.setVisibility(View.VISIBLE);
        mSleepDownGlyph.setVisibility(View.VISIBLE);
        mSleepSetpoint.setTextSize(41);
        mSleepTitle.setTextSize(18);

        updateCalendarForMode(3);
        setAwayModeDisabled();
        setHomeModeDisabled();
        updateRemoteTemperatureSensorsText();
    }

    /**
     * Same reset as the other disable methods: hides both colour images and shrinks the text.
     */
    private void setSleepModeDisabled() {
        mSleepHeatImage.setVisibility(View.GONE);
        mSleepCoolImage.setVisibility(View.GONE);
        mSleepDisabledImage.setVisibility(View.VISIBLE);
        mSleepUpGlyph.setVisibility(View.INVISIBLE);
        mSleepDownGlyph.setVisibility(View.INVISIBLE);
        mSleepTitle.setTextSize(14);
        mSleepSetpoint.setTextSize(24);
    }

    /**
     * Custom mode swaps the whole picker, hiding the three standard cards and showing only the
     * custom card. Nothing shown here switches back except rebuilding with a different mode.
     */
    private void setCustomModeEnabled() {
        if (mScheduleMode == 1) {
            mCustomHeatImage.setVisibility(View.VISIBLE);
        } else {
            mCustomCoolImage.setVisibility(View.VISIBLE);
        }

        // The custom image, title and setpoint layouts are shown explicitly, because no other
        // method sets their visibility.
        mAwayImageLayout.setVisibility(View.GONE);
        mHomeImageLayout.setVisibility(View.GONE);
        mSleepImageLayout.setVisibility(View.GONE);
        mCustomImageLayout.setVisibility(View.VISIBLE);
        mAwaySetpointLayout.setVisibility(View.GONE);
        mHomeSetpointLayout.setVisibility(View.GONE);
        mSleepSetpointLayout.setVisibility(View.GONE);
        mAwayTitleLayout.setVisibility(View.GONE);
        mHomeTitleLayout.setVisibility(View.GONE);
        mSleepTitleLayout.setVisibility(View.GONE);
        mCustomTitleLayout.setVisibility(View.VISIBLE);
        mCustomSetpointLayout.setVisibility(View.VISIBLE);


        mCustomUpGlyph.setVisibility(View.VISIBLE);
        mCustomDownGlyph.setVisibility(View.VISIBLE);
        mCustomSetpoint.setTextSize(41);
        mCustomTitle.setTextSize(18);

        // Only the selected slot, plus its linked neighbour, gets a custom dot. The other dots are
        // not recoloured here.
        updateCalendarForCustom();
        updateRemoteTemperatureSensorsText();
    }
    //endregion
    //endregion

    //region Updates Calendar
    private void updateCalendarForMode(int mode) {
        ImageView currentCircle;
        // Each slot is drawn in this mode's colour if it holds the mode, otherwise disabled.
        for (int spoke = 0; spoke < mModesList.length; spoke++) {
            // Columns past index 4 give a null circle, which setImageDrawable ignores.
            for (int setpoint = 0; setpoint < mModesList[spoke].length; setpoint++) {
                // Example for mode 2: a row {1, 2, 2, 3, 1} colours columns 1 and 2 as home and
                // draws the other three as disabled.
                if (mModesList[spoke][setpoint] == mode) {
                    currentCircle = getCircleForPosition(spoke, setpoint);
                    setDrawableForMode(currentCircle, mode);
                } else {
                    // Slots of other modes are drawn disabled, so only the active mode's slots
                    // stand out.
                    setImageDrawable(getCircleForPosition(spoke, setpoint), R.drawable.circle_drawable_disabled);
                }
            }
        }
    }

    /**
     * The null checks let callers pass a missing dot (an unknown position) without checking it
     * first.
     */
    private void setImageDrawable(ImageView currentImageView, int resourceId) {
        if (currentImageView == null) return;

        Context context = currentImageView.getContext();
        if (context == null) return;

        currentImageView.setImageDrawable(ContextCompat.getDrawable(context, resourceId));
    }

    private void updateCalendarForCustom() {
        // The selected dot is coloured heat when the schedule mode is 1, and cool otherwise.
        ImageView currentCircle = getCircleForPosition(mDay, mBox);

        // The same heat-or-cool choice is repeated for the linked neighbour dot below.
        setImageDrawable(currentCircle, (mScheduleMode == 1) ? R.drawable.circle_drawable_custom_heat : R.drawable.circle_drawable_custom_cool);

        // populate overlapping custom slots.
        int tempDay = mDay;
        // Slot 0 and the last slot (index mNumberOfSetpoints) mark one neighbouring dot as well.
        if (mBox == 0) {
            // first slot picked, so the previous day's last slot is marked as well
            if (mNumberOfDays == 7) {
                // With 7 days the previous day wraps. Day 0 becomes 7 and then 6, so Sunday's
                // first slot also marks Saturday's last dot, and day 3 marks day 2.
                tempDay = (tempDay == 0) ? mNumberOfDays : tempDay;
                tempDay--;
            }

            // With 2 columns the day is unchanged, so slot 0 of column 1 also marks dot 2 of
            // column 1.
            currentCircle = getCircleForPosition(tempDay, mNumberOfSetpoints);
            setImageDrawable(currentCircle, (mScheduleMode == 1) ? R.drawable.circle_drawable_custom_heat : R.drawable.circle_drawable_custom_cool);

        } else if ((mBox == 4 && mNumberOfSetpoints == 4) ||
                (mBox == 2 && mNumberOfSetpoints == 2)) {
            // last slot picked, so the next day's first slot is marked as well
            if (mNumberOfDays == 7) {
                // Wraps forward: with 7 days, day 6 becomes -1 and then 0, so Saturday's last slot
                // also marks Sunday's dot 0. With 2 columns the same column is used.
                tempDay = (tempDay == mNumberOfDays - 1) ? -1 : tempDay;
                tempDay++;
            }

            // Dot 0 of the neighbour day is marked, mirroring the previous-day case above.
            currentCircle = getCircleForPosition(tempDay, 0);
            setImageDrawable(currentCircle, (mScheduleMode == 1) ? R.drawable.circle_drawable_custom_heat : R.drawable.circle_drawable_custom_cool);
        }
    }

    /**
     * Maps a slot index to that day's dot view.
     */
    private ImageView getCircleForPosition(int day, int position) {
        ImageView circle = null;

        // Throws if the day is outside mCalendarList. Callers pass days from 0 to mNumberOfDays -
        // 1.
        DayLayoutBinding currentLayout = mCalendarList.get(day);

        // Positions 0 to 4 map to dayRow0 to dayRow4. Any other value returns null.
        switch (position) {
            case 0:
                circle = currentLayout.dayRow0;
                break;
            case 1:
                circle = currentLayout.dayRow1;
                break;
            case 2:
                circle = currentLayout.dayRow2;
                break;
            case 3:
                circle = currentLayout.dayRow3;
                break;
            case 4:
                circle = currentLayout.dayRow4;
                break;
        }

        // A null result is handled by setImageDrawable, which then does nothing.
        return circle;
    }

    /**
     * Schedule mode 1 picks the heat drawables and every other value picks cool. Mode codes other
     * than 1 to 3 leave the dot unchanged.
     */
    private void setDrawableForMode(ImageView currentImageBtn, int mode) {

        if (mScheduleMode == 1) {
            switch (mode) {
                case 1:
                    setImageDrawable(currentImageBtn, R.drawable.circle_drawable_away_heat);
                    break;
                case 2:
                    setImageDrawable(currentImageBtn, R.drawable.circle_drawable_home_heat);
                    break;
                case 3:
                    setImageDrawable(currentImageBtn, R.drawable.circle_drawable_sleep_heat);
                    break;
            }
        } else {
            switch (mode) {
                case 1:
                    setImageDrawable(currentImageBtn, R.drawable.circle_drawable_away_cool);
                    break;
                case 2:
                    setImageDrawable(currentImageBtn, R.drawable.circle_drawable_home_cool);
                    break;
                case 3:
                    setImageDrawable(currentImageBtn, R.drawable.circle_drawable_sleep_cool);
                    break;
            }
        }
    }
    //endregion

    @Override
    public boolean showBackArrow() {
        // Returns the superclass's result as is.
        return super.showBackArrow();
    }
}
