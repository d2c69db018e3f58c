package com.lorvirio.alarmmobile.android.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioFavoriteItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActionAudioZone;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.android.feature.scenes.util.ActionSetColorEnumPresentable;
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingStateItemResourcesCollection;
import com.lorvirio.alarmmobile.android.webservice.parser.ActionSetColorEnum;
import com.lorvirio.alarmmobile.android.webservice.response.ActionLight;
import com.lorvirio.alarmmobile.android.webservice.response.ActionPartition;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.ActionThermostat;
import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction;
import com.lorvirio.alarmmobile.android.webservice.response.ThermostatActionValueItem;
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the scene (action set) screens: a new scene, handing an edited scene back to the
 * screen below, the icon palette, and the rows that describe a scene's device actions.
 *
 * Device actions carry the device status the scene sets: 3 opens, unlocks or turns on, 2 closes,
 * locks or turns off (30 mutes an audio zone).
 */
public final class ActionsUtils {

    /**
     * The result key the scene editor listens on; the scene travels under "EXTRA_ACTION_SET".
     */
    public static final String ACTION_SET_REQUEST_KEY = "ACTION_SET_REQUEST_KEY";

    private static final int SCENES_DIALOG_REQUEST_CODE = 11001;
    private static final int SCENES_ACTION_SHEET_REQUEST_CODE = 10007;

    private static final int STATUS_OPEN = 3;
    private static final int STATUS_MUTED = 30;

    /**
     * Thermostat settings of a scene, as keyed in ActionThermostat's value map.
     */
    private static final int THERMOSTAT_TEMPERATURE_MODE = 1;
    private static final int THERMOSTAT_HEAT_SETPOINT = 2;
    private static final int THERMOSTAT_COOL_SETPOINT = 3;

    private ActionsUtils() {
    }

    /**
     * A scene the user makes: not saved yet (id -1), user type (0), the default icon and color.
     */
    public static ActionSet createNewActionSet() {
        ActionSet actionSet = new ActionSet();
        actionSet.setActionSetId(-1L);
        actionSet.setActionSetType(0);
        actionSet.setActionSetImage("adc-scenes-default-icon");
        actionSet.setActionSetColorEnum(ActionSetColorEnum.DEFAULT);
        actionSet.setIsEditable(true);
        return actionSet;
    }

    /**
     * Hands the edited scene to the scene editor below, which takes it as its working copy.
     */
    public static void setActionSetResult(FragmentManager fragmentManager, ActionSet actionSet) {
        Bundle result = new Bundle();
        result.putParcelable("EXTRA_ACTION_SET", actionSet);
        fragmentManager.setFragmentResult(ACTION_SET_REQUEST_KEY, result);
    }

    /**
     * Whether a dialog result is the scene confirmation dialog's "run" (request code 11001).
     */
    public static boolean isPositiveScenesDialogResult(int requestCode, int resultCode) {
        return requestCode == SCENES_DIALOG_REQUEST_CODE && resultCode == BaseAlarmDialogFragment.RESULT_POSITIVE;
    }

    /**
     * Whether a dialog result is the scene action sheet's run button (request code 10007); the
     * sheet marks a run with "ACTION_SET_RESULT_SENT".
     */
    public static boolean isPositiveScenesActionSheetResult(int requestCode, int resultCode, Bundle args) {
        return requestCode == SCENES_ACTION_SHEET_REQUEST_CODE && resultCode == BaseAlarmDialogFragment.RESULT_POSITIVE
                && args != null && args.getBoolean("ACTION_SET_RESULT_SENT", false);
    }

    /**
     * The device actions of a scene, one row each, as the body of the scene's dialog or sheet.
     */
    public static View getCustomActionSetDialogBodyView(ActionSet actionSet, Context context, boolean isPanelEbsCommunicator) {
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        List<View> rows = new ArrayList<>(getSecurityRows(actionSet, true, context, isPanelEbsCommunicator));
        rows.addAll(getDeviceRows(actionSet.getActionLocks(), true, context));
        rows.addAll(getDeviceRows(actionSet.getActionGarages(), true, context));
        rows.addAll(getDeviceRows(actionSet.getActionGates(), true, context));
        rows.addAll(getDeviceRows(actionSet.getActionLights(), true, context));
        rows.addAll(getDeviceRows(actionSet.getActionWaters(), true, context));
        rows.addAll(getThermostatRows(actionSet, true, context));
        rows.addAll(getAudioZoneRows(actionSet, true, context));
        rows.addAll(getDeviceRows(actionSet.getActionAccessControlDoors(), true, context));
        rows.addAll(getDeviceRows(actionSet.getActionShades(), true, context));
        for (View row : rows) {
            body.addView(row);
        }
        return body;
    }

    /**
     * The icon color at a palette position (the theme's color); positions outside the palette give
     * the default color.
     */
    public static int getActionSetColorFromPosition(Context context, int position) {
        return ContextCompat.getColor(context, ActionSetColorEnumPresentable.colorResId(getActionSetColorEnumByPosition(position)));
    }

    public static ActionSetColorEnum getActionSetColorEnumByPosition(int position) {
        ActionSetColorEnumPresentable presentable = ActionSetColorEnumPresentable.fromIndex(position);
        return presentable != null ? presentable.getColor() : ActionSetColorEnum.DEFAULT;
    }

    /**
     * The palette position of a color, or -1 when the palette does not hold it.
     */
    public static int getPositionByActionSetColor(int[] palette, int color) {
        for (int i = 0; i < palette.length; i++) {
            if (palette[i] == color) {
                return i;
            }
        }
        return -1;
    }

    /**
     * One row per partition action: the partition and the arming state the scene sets.
     */
    public static List<View> getSecurityRows(ActionSet actionSet, boolean isForDialog, Context context, boolean isPanelEbsCommunicator) {
        ArmingStateItemResourcesCollection armingResources = new ArmingStateItemResourcesCollection(context, isPanelEbsCommunicator);
        List<View> rows = new ArrayList<>();
        for (ActionPartition action : actionSet.getActionPartitions()) {
            if (!action.isValueSet()) {
                continue;
            }
            String state = armingResources.getResTuple(action.getDesiredArmingState().getValue()).getStr();
            rows.add(createRow(context, action.getDeviceName(), state, isForDialog));
        }
        return rows;
    }

    /**
     * One row per open/close device action (locks, garage doors, gates, water valves, lights,
     * access control doors, shades).
     */
    public static List<View> getDeviceRows(ArrayList<? extends SimpleAction> actions, boolean isForDialog, Context context) {
        List<View> rows = new ArrayList<>();
        for (SimpleAction action : actions) {
            if (!action.isValueSet()) {
                continue;
            }
            String state = getSimpleActionStateText(context, action);
            if (action instanceof ActionLight && action.getDesiredOpenCloseStatus() == STATUS_OPEN
                    && ((ActionLight) action).getLightLevel() > 0) {
                state = String.format(Locale.getDefault(), "%s %d%%", state, ((ActionLight) action).getLightLevel());
            }
            rows.add(createRow(context, action.getDeviceName(), state, isForDialog));
        }
        return rows;
    }

    /**
     * One row per thermostat action: its mode and setpoints, as far as the scene sets them.
     */
    public static List<View> getThermostatRows(ActionSet actionSet, boolean isForDialog, Context context) {
        List<View> rows = new ArrayList<>();
        for (ActionThermostat action : actionSet.getActionThermostats()) {
            if (!action.isValueSet()) {
                continue;
            }
            Map<Integer, ThermostatActionValueItem> values = action.getValueItemMap();
            List<String> parts = new ArrayList<>();
            ThermostatActionValueItem mode = values.get(THERMOSTAT_TEMPERATURE_MODE);
            if (mode != null && mode.isEnabled() && !mode.getValuesAsIntegers().isEmpty()) {
                parts.add(context.getString(getTemperatureModeText(mode.getValuesAsIntegers().get(0))));
            }
            ThermostatActionValueItem heat = values.get(THERMOSTAT_HEAT_SETPOINT);
            if (heat != null && heat.isEnabled() && !heat.getValues().isEmpty()) {
                parts.add(String.format(Locale.getDefault(), "%s %.0f°", context.getString(R.string.heat), heat.getValues().get(0)));
            }
            ThermostatActionValueItem cool = values.get(THERMOSTAT_COOL_SETPOINT);
            if (cool != null && cool.isEnabled() && !cool.getValues().isEmpty()) {
                parts.add(String.format(Locale.getDefault(), "%s %.0f°", context.getString(R.string.cool), cool.getValues().get(0)));
            }
            rows.add(createRow(context, action.getDeviceName(), String.join(", ", parts), isForDialog));
        }
        return rows;
    }

    /**
     * One row per audio action group: the zones that play the same source or favorite, or that are
     * turned off or muted together. A row's id is the action type (3 play, 2 off, 30 mute) and its
     * tag the unique id of what it plays (null for off and mute), which the audio editor opens with.
     */
    public static List<View> getAudioZoneRows(ActionSet actionSet, boolean isForDialog, Context context) {
        Map<String, List<ActionAudioZone>> groups = new LinkedHashMap<>();
        for (ActionAudioZone action : actionSet.getActionAudioZones()) {
            if (!action.isValueSet()) {
                continue;
            }
            String key = action.getDesiredOpenCloseStatus() + "|" + (action.getDesiredOpenCloseStatus() == STATUS_OPEN ? action.getUniqueId() : "");
            List<ActionAudioZone> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(action);
        }

        List<View> rows = new ArrayList<>();
        for (List<ActionAudioZone> group : groups.values()) {
            ActionAudioZone first = group.get(0);
            List<String> zoneNames = new ArrayList<>();
            for (ActionAudioZone action : group) {
                zoneNames.add(action.getDeviceName());
            }
            String state;
            String uniqueId = null;
            if (first.getDesiredOpenCloseStatus() == STATUS_OPEN) {
                uniqueId = first.getUniqueId();
                state = context.getString(R.string.audio_play) + " " + getAudioSourceName(context, uniqueId);
            } else if (first.getDesiredOpenCloseStatus() == STATUS_MUTED) {
                state = context.getString(R.string.audio_mute);
            } else {
                state = context.getString(R.string.audio_turn_off);
            }
            View row = createRow(context, String.join(", ", zoneNames), state, isForDialog);
            row.setId(first.getDesiredOpenCloseStatus());
            row.setTag(uniqueId);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The name of the source or favorite with this unique id, from the cached audio controllers.
     */
    private static String getAudioSourceName(Context context, String uniqueId) {
        GetAudioControllersResponse response = AlarmMobile.getApplicationInstance().getCachedResponse(GetAudioControllersResponse.class);
        if (response != null) {
            for (AudioControllerItem controller : response.getAudioControllersList()) {
                for (AudioSourceItem source : controller.getSources()) {
                    if (source.getUniqueId().equals(uniqueId)) {
                        return source.getName();
                    }
                }
                for (AudioFavoriteItem favorite : controller.getFavorites()) {
                    if (favorite.getRemoteFavoriteId().equals(uniqueId)) {
                        return favorite.getName();
                    }
                }
            }
        }
        return context.getString(R.string.unknown);
    }

    private static String getSimpleActionStateText(Context context, SimpleAction action) {
        int status = action.getDesiredOpenCloseStatus();
        DeviceTypeEnumForActions type = action.getDeviceType();
        switch (type) {
            case LOCKS:
                return context.getString(status == STATUS_OPEN ? R.string.unlocked : R.string.locked);
            case LIGHTS:
                return context.getString(status == STATUS_OPEN ? R.string.on : R.string.off);
            default:
                return context.getString(status == STATUS_OPEN ? R.string.open : R.string.closed);
        }
    }

    private static int getTemperatureModeText(int mode) {
        switch (mode) {
            case 1:
            case 4:
                return R.string.heat;
            case 2:
                return R.string.cool;
            case 3:
                return R.string.auto;
            default:
                return R.string.off;
        }
    }

    /**
     * A row of a device action: the device (or devices) and what the scene does to it.
     */
    private static View createRow(Context context, String name, String state, boolean isForDialog) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = isForDialog ? 0 : Math.round(8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);

        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(nameView);

        TextView stateView = new TextView(context);
        stateView.setText(state);
        row.addView(stateView);
        return row;
    }
}
