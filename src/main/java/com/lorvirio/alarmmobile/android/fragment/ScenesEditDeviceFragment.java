/*
 * Edits a working copy of one scene's action set for a single device type and hands the copy back
 * on Done. mSelections maps each device id to its chosen value. In onCreate it is restored from
 * saved state or, when empty, seeded from the copy's actions of that type. Devices come from the
 * cached dashboard response in onStart, or from a DashboardRequest whose response doHandleUpdate
 * passes to init. init lists the devices, and showRows builds a name and a radio group for each.
 * On Done, applySelections merges the map into the copy's list for the type before the result is
 * set.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.DeviceTypeEnumForActionsPresentable;
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem;
import com.lorvirio.alarmmobile.android.feature.gates.util.GateExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ActionShade;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ActionsUtils;
import com.lorvirio.alarmmobile.android.util.ParcelableExtensionsKt;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest;
import com.lorvirio.alarmmobile.android.webservice.response.ActionLight;
import com.lorvirio.alarmmobile.android.webservice.response.ActionPartition;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.ActionThermostat;
import com.lorvirio.alarmmobile.android.webservice.response.BaseAction;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction;
import com.lorvirio.alarmmobile.android.webservice.response.ThermostatActionValueItem;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits the actions of one device type in a scene: one row per device of that type, with the
 * state the scene sets it to, or no action. Done hands the scene back to the scene editor, which
 * is one screen down when a card was edited and two (past the device type list) when a type was
 * added.
 */
public class ScenesEditDeviceFragment extends AlarmFragment {

    /**
     * Argument and saved-state keys; the device type travels as its int value and
     * DeviceTypeEnumForActions.fromInt turns it back.
     */
    private static final String EXTRA_ACTION_SET = "EXTRA_ACTION_SET";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_IS_NEW_ACTION = "EXTRA_IS_NEW_ACTION";
    private static final String STATE_SELECTIONS = "STATE_SELECTIONS";

    /**
     * Row value of "no action".
     */
    private static final int NO_ACTION = -1;

    /**
     * ActionThermostat's value key of the temperature mode.
     */
    private static final int THERMOSTAT_TEMPERATURE_MODE = 1;

    /**
     * Deep copy of the scene's action set; applySelections writes to it and Done returns it.
     */
    private ActionSet mActionSet;
    private DeviceTypeEnumForActions mDeviceType;
    /**
     * Decides whether Done pops one screen or two.
     */
    private boolean mIsNewAction;
    /**
     * Created in onCreateView and refilled by showRows each time the devices are rebuilt.
     */
    private LinearLayout mRowsContainer;

    /**
     * The value chosen per device id, NO_ACTION for none.
     */
    private final HashMap<Integer, Integer> mSelections = new HashMap<>();

    /**
     * Devices of the edited type from the latest dashboard response; their order sets the row
     * order and the order of the rewritten action list.
     */
    private final List<Device> mDevices = new ArrayList<>();

    /**
     * @param isNewAction true when the type was picked from the device type list, false when an
     *                    existing card of the scene is edited
     */
    public static ScenesEditDeviceFragment newInstance(ActionSet actionSet, DeviceTypeEnumForActions deviceType, boolean isNewAction) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ACTION_SET, actionSet);
        args.putInt(EXTRA_DEVICE_TYPE, deviceType.getValue());
        args.putBoolean(EXTRA_IS_NEW_ACTION, isNewAction);
        ScenesEditDeviceFragment fragment = new ScenesEditDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // When no set was passed, a new set from ActionsUtils.createNewActionSet is edited
        // instead.
        ActionSet actionSet = args.getParcelable(EXTRA_ACTION_SET);
        // The working copy keeps the edits away from the editor's scene until Done.
        mActionSet = ParcelableExtensionsKt.immediateDeepCopy(actionSet != null ? actionSet : ActionsUtils.createNewActionSet());
        mDeviceType = DeviceTypeEnumForActions.fromInt(args.getInt(EXTRA_DEVICE_TYPE));
        mIsNewAction = args.getBoolean(EXTRA_IS_NEW_ACTION);
        // A recreated fragment takes back the choices made before, including ones not yet applied.
        if (savedInstanceState != null) {
            @SuppressWarnings("unchecked")
            HashMap<Integer, Integer> saved = (HashMap<Integer, Integer>) savedInstanceState.getSerializable(STATE_SELECTIONS);
            if (saved != null) {
                mSelections.putAll(saved);
            }
        }
        // Seeds from the scene only when nothing was restored. E.g. a lock action with desired
        // status 3 becomes an entry from its device id to 3, so that row opens on unlocked. If a
        // device id repeats, the last action's value wins.
        if (mSelections.isEmpty()) {
            for (BaseAction action : getActions()) {
                mSelections.put(action.getDeviceId(), getActionValue(action));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Rows are built in code, so the view is just a vertical container inside a scroll view.
        ScrollView scrollView = new ScrollView(requireContext());
        mRowsContainer = new LinearLayout(requireContext());
        mRowsContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mRowsContainer);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the cached dashboard when present. Otherwise, when the selected customer id is not
        // -1, it queues a DashboardRequest, and doHandleUpdate builds the rows from its response.
        // With neither, the list stays empty.
        GetDashboardResponse dashboardResponse = getCachedResponse(GetDashboardResponse.class);
        if (dashboardResponse != null) {
            init(dashboardResponse);
        } else if (getSelectedCustomerId() != -1) {
            DashboardRequest request = new DashboardRequest(getSelectedCustomerId(), getAlarmApplication().isInAlarm());
            request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
            new RequestProcessor().queueRequest(request);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a copy of the map as a Serializable so onCreate can restore it.
        outState.putSerializable(STATE_SELECTIONS, new HashMap<>(mSelections));
    }

    private void init(GetDashboardResponse response) {
        // Cleared first because init runs on every onStart and on each dashboard update.
        mDevices.clear();
        switch (mDeviceType) {
            case SECURITY:
                for (ArmingStateItem item : response.getArmingStateItems()) {
                    // Partitions are keyed by their device id, and the item id is kept as the
                    // partition for createAction.
                    mDevices.add(new Device(item.getDeviceId(), item.getItemId(), item.getItemName()));
                }
                break;
            case LOCKS:
                addDevices(response.getLockItems());
                break;
            case GARAGE_DOOR:
                addDevices(response.getGarageDoorItems());
                break;
            case GATE:
                // Only gates that filterForScenes keeps can be chosen.
                ArrayList<GateItem> gates = GateExtensionsKt.filterForScenes(response.getGateItems());
                addDevices(gates);
                break;
            case LIGHTS:
                for (LightItem item : response.getLightItems()) {
                    // Only lights of sub type 2 can be used in scenes.
                    if (item.getLightSubType() == 2) {
                        mDevices.add(new Device(item.getItemId(), item.getItemId(), item.getItemName()));
                    }
                }
                break;
            case THERMOSTATS:
                for (ThermostatItem item : response.getThermostatItems()) {
                    mDevices.add(new Device(item.getId(), item.getId(), item.getThermostatName()));
                }
                break;
            case WATER:
                addDevices(response.getWaterMeterValveItems());
                break;
            case ACCESS_CONTROL_DOOR:
                addDevices(response.getReaderItems());
                break;
            case SHADES:
                addDevices(response.getShadeItems());
                break;
            // Types not listed here get no rows.
            default:
                break;
        }
        showRows();
    }

    private void addDevices(List<? extends MultiStateItem> items) {
        for (MultiStateItem item : items) {
            mDevices.add(new Device(item.getItemId(), item.getItemId(), item.getItemName()));
        }
    }

    private void showRows() {
        mRowsContainer.removeAllViews();
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        int[][] choices = getChoices();
        for (Device device : mDevices) {
            TextView name = new TextView(requireContext());
            name.setText(device.mName);
            name.setPadding(padding, padding, padding, 0);
            mRowsContainer.addView(name);

            RadioGroup group = new RadioGroup(requireContext());
            group.setOrientation(RadioGroup.HORIZONTAL);
            group.setPadding(padding, 0, padding, padding);
            // A device with no entry, or with NO_ACTION, opens on "no action".
            Integer selected = mSelections.get(device.mId);
            addChoice(group, device, R.string.scenes_no_action, NO_ACTION, selected == null || selected == NO_ACTION);
            for (int[] choice : choices) {
                // selected is unboxed for the comparison only after the null check.
                addChoice(group, device, choice[0], choice[1], selected != null && selected == choice[1]);
            }
            mRowsContainer.addView(group);
        }
    }

    /**
     * Each button gets a generated id because RadioGroup tracks its single checked button by id;
     * checking it after adding it lets the group uncheck the others. A tap only records the value,
     * and nothing is written to the scene until Done.
     */
    private void addChoice(RadioGroup group, Device device, int labelRes, int value, boolean checked) {
        RadioButton button = new RadioButton(requireContext());
        button.setId(View.generateViewId());
        button.setText(labelRes);
        group.addView(button);
        button.setChecked(checked);
        button.setOnClickListener(view -> mSelections.put(device.mId, value));
    }

    /**
     * The states a device of this type can be set to: label and value pairs.
     */
    private int[][] getChoices() {
        // Each pair is a label resource and the value stored in the action. Types without their
        // own case (garage doors, gates, water, shades) store closed as 2 and open as 3.
        switch (mDeviceType) {
            case SECURITY:
                return new int[][]{
                        {R.string.disarmed, ArmingStateEnum.DISARM.getValue()},
                        {R.string.armed_stay, ArmingStateEnum.ARM_STAY.getValue()},
                        {R.string.armed_away, ArmingStateEnum.ARM_AWAY.getValue()},
                        {R.string.armed_night, ArmingStateEnum.ARM_NIGHT.getValue()}};
            case LOCKS:
            case ACCESS_CONTROL_DOOR:
                return new int[][]{{R.string.locked, 2}, {R.string.unlocked, 3}};
            case LIGHTS:
                return new int[][]{{R.string.off, 2}, {R.string.on, 3}};
            case THERMOSTATS:
                return new int[][]{{R.string.off, 0}, {R.string.heat, 1}, {R.string.cool, 2}, {R.string.auto, 3}};
            default:
                return new int[][]{{R.string.closed, 2}, {R.string.open, 3}};
        }
    }

    /**
     * The working copy's action list for the edited type, or a new empty list for any other type.
     */
    private ArrayList<? extends BaseAction> getActions() {
        switch (mDeviceType) {
            case SECURITY:
                return mActionSet.getActionPartitions();
            case LOCKS:
                return mActionSet.getActionLocks();
            case GARAGE_DOOR:
                return mActionSet.getActionGarages();
            case GATE:
                return mActionSet.getActionGates();
            case LIGHTS:
                return mActionSet.getActionLights();
            case THERMOSTATS:
                return mActionSet.getActionThermostats();
            case WATER:
                return mActionSet.getActionWaters();
            case ACCESS_CONTROL_DOOR:
                return mActionSet.getActionAccessControlDoors();
            case SHADES:
                return mActionSet.getActionShades();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Reads the state an existing action sets: a partition's arming state value, the first integer
     * of an enabled thermostat mode entry, or a SimpleAction's open-close status. Anything else
     * reads as NO_ACTION, as does a thermostat whose mode entry is missing, disabled or empty.
     * E.g. an enabled mode entry holding [2] gives 2, shown as cool.
     */
    private static int getActionValue(BaseAction action) {
        if (action instanceof ActionPartition) {
            return ((ActionPartition) action).getDesiredArmingState().getValue();
        }
        if (action instanceof ActionThermostat) {
            ThermostatActionValueItem mode = ((ActionThermostat) action).getValueItemMap().get(THERMOSTAT_TEMPERATURE_MODE);
            return mode != null && mode.isEnabled() && !mode.getValuesAsIntegers().isEmpty() ? mode.getValuesAsIntegers().get(0) : NO_ACTION;
        }
        if (action instanceof SimpleAction) {
            return ((SimpleAction) action).getDesiredOpenCloseStatus();
        }
        return NO_ACTION;
    }

    /**
     * Writes the chosen states into the scene: an existing action of a device keeps its other
     * values (light level, setpoints, shade level) and takes the new state; "no action" drops it.
     */
    @SuppressWarnings("unchecked")
    private void applySelections() {
        // Removing each listed device's action from this map leaves only the actions of devices
        // that have no row.
        Map<Integer, BaseAction> existing = new HashMap<>();
        for (BaseAction action : getActions()) {
            existing.put(action.getDeviceId(), action);
        }
        // Example: rows exist for A and B, and the scene has actions for B and C. If A is set to 3
        // and B to no action, the list becomes a new action for A with 3, then C unchanged, and B
        // is dropped. With no rows at all, every existing action is kept as it is.
        ArrayList<BaseAction> actions = new ArrayList<>();
        for (Device device : mDevices) {
            BaseAction action = existing.remove(device.mId);
            Integer value = mSelections.get(device.mId);
            if (value == null || value == NO_ACTION) {
                continue;
            }
            if (action == null) {
                action = createAction(device);
            }
            setActionValue(action, value);
            actions.add(action);
        }
        // Actions of devices that are not listed stay as they are.
        actions.addAll(existing.values());
        // The double cast through ArrayList<?> is needed because the list is typed as BaseAction;
        // its elements came from getActions or createAction for this same type.
        switch (mDeviceType) {
            case SECURITY:
                mActionSet.setActionPartitions((ArrayList<ActionPartition>) (ArrayList<?>) actions);
                break;
            case LOCKS:
                mActionSet.setActionLocks((ArrayList<SimpleAction>) (ArrayList<?>) actions);
                break;
            case GARAGE_DOOR:
                mActionSet.setActionGarages((ArrayList<SimpleAction>) (ArrayList<?>) actions);
                break;
            case GATE:
                mActionSet.setActionGates((ArrayList<SimpleAction>) (ArrayList<?>) actions);
                break;
            case LIGHTS:
                mActionSet.setActionLights((ArrayList<ActionLight>) (ArrayList<?>) actions);
                break;
            case THERMOSTATS:
                mActionSet.setActionThermostats((ArrayList<ActionThermostat>) (ArrayList<?>) actions);
                break;
            case WATER:
                mActionSet.setActionWaters((ArrayList<SimpleAction>) (ArrayList<?>) actions);
                break;
            case ACCESS_CONTROL_DOOR:
                mActionSet.setActionAccessControlDoors((ArrayList<SimpleAction>) (ArrayList<?>) actions);
                break;
            case SHADES:
                mActionSet.setActionShades((ArrayList<ActionShade>) (ArrayList<?>) actions);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a blank action for a device that had none, and a partition action also takes the
     * Device's partition. Lock, garage door, gate, water and access control actions are plain
     * SimpleActions.
     */
    private BaseAction createAction(Device device) {
        BaseAction action;
        switch (mDeviceType) {
            case SECURITY:
                ActionPartition partition = new ActionPartition();
                partition.setPartition(device.mPartition);
                action = partition;
                break;
            case LIGHTS:
                action = new ActionLight();
                break;
            case THERMOSTATS:
                action = new ActionThermostat();
                break;
            case SHADES:
                action = new ActionShade();
                break;
            default:
                action = new SimpleAction();
                break;
        }
        action.setDeviceId(device.mId);
        action.setDeviceName(device.mName);
        action.setDeviceType(mDeviceType);
        return action;
    }

    /**
     * Writes a row value into an action. A thermostat's mode entry is replaced with an enabled
     * item holding the value as a double, e.g. 1 becomes [1.0].
     */
    private static void setActionValue(BaseAction action, int value) {
        if (action instanceof ActionPartition) {
            ((ActionPartition) action).setDesiredArmingState(ArmingStateEnum.fromInt(value));
        } else if (action instanceof ActionThermostat) {
            ArrayList<Double> values = new ArrayList<>();
            values.add((double) value);
            ((ActionThermostat) action).getValueItemMap().put(THERMOSTAT_TEMPERATURE_MODE, new ThermostatActionValueItem(true, values));
        } else if (action instanceof SimpleAction) {
            ((SimpleAction) action).setDesiredOpenCloseStatus(value);
        }
    }

    @Override
    public void initOptionsMenu(Menu menu, MenuInflater inflater) {
        // Applies the selections first so the result carries the rows' choices, then hands the
        // copy to the parent fragment manager before leaving.
        initializeMenuStringItem(menu, Menu.FIRST, R.string.scenes_done, view -> {
            applySelections();
            ActionsUtils.setActionSetResult(getParentFragmentManager(), mActionSet);
            // A type added from the device type list returns past that list to the scene editor.
            finishFragment(mIsNewAction ? 2 : 1);
        });
    }

    @Override
    public boolean isUpdateRelevant(String requestName) {
        // Matches by canonical class name, so only DashboardRequest counts.
        return DashboardRequest.class.getCanonicalName().equals(requestName);
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle options) {
        if (response instanceof GetDashboardResponse) {
            init((GetDashboardResponse) response);
        }
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
        // A missing connection for the dashboard request is not reported here; other requests get
        // the base handling.
        if (!(request instanceof DashboardRequest)) {
            super.handleNoConnection(request);
        }
    }

    @Override
    public int getTitleResource() {
        // The title follows the edited device type.
        return DeviceTypeEnumForActionsPresentable.nameResource(mDeviceType);
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.action_set_title;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    /**
     * A device of the edited type: its id, (for a partition) its partition, and its name.
     */
    private static final class Device {
        /**
         * mId keys both mSelections and the action lookup in applySelections; mPartition is used
         * only when a new partition action is built.
         */
        final int mId;
        final int mPartition;
        final String mName;

        Device(int id, int partition, String name) {
            mId = id;
            mPartition = partition;
            mName = name;
        }
    }
}
