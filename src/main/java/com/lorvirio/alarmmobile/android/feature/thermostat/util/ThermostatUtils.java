package com.lorvirio.alarmmobile.android.feature.thermostat.util;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.FanMode;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;

/**
 * Utilities for the thermostats and related screens.
 */
public class ThermostatUtils
{
    /**
     * Formats the given setPoint by rounding to the nearest whole degree if stepValue is 1, or the nearest half degree if stepValue is .5.
     *
     * @param withUnit indicates whether to include the degrees symbol
     */
    public static String formatSetpointWithStepValue(double setPoint, double stepValue, boolean withUnit, Resources resources)
    {
        String temperature = formatSetpointWithStepValue(setPoint, stepValue);

        // The rounded text is passed as the argument for x_degrees.
        return withUnit ? resources.getString(R.string.x_degrees, temperature) : temperature;
    }


    /**
     * Formats the given setPoint by rounding to the nearest whole degree if stepValue is 1, or the nearest half degree if stepValue is .5.
     */
    public static String formatSetpointWithStepValue(double setPoint, double stepValue)
    {
        // This is an exact comparison with 0.5; any other step, including 0.25, rounds to a whole
        // degree.
        if (stepValue == .5)
        {
            // Doubling before rounding snaps to halves, for example 71.3 * 2 = 142.6, which rounds
            // to 143, and 143 / 2 gives 71.5. Dividing by a float keeps a decimal in the text, so
            // whole values print as "72.0".
            return String.valueOf(Math.round(setPoint * 2) / 2F);
        }
        else
        {
            // Math.round rounds halves upward, so 71.5 becomes "72" and -0.5 becomes "0".
            return String.valueOf((int) Math.round(setPoint));
        }
    }

    /**
     * Formats temperatures to strip the decimal and optionally append the degree symbol.  Uses default formatter.
     *
     * @param withDegreeSign indicates whether to include the degree symbol.
     * @return the formatted string
     */
    public static String formatTemperature(double temperature, boolean withDegreeSign, Resources resources)
    {
        // The unformatted template is passed on so the overload below can fill it.
        return formatTemperature(temperature, withDegreeSign, resources.getString(R.string.x_degrees));
    }

    /**
     * Formats temperatures to strip the decimal and optionally append the degree symbol.
     *
     * @param format the format string applied when the degree symbol is included
     * @return the formatted string
     */
    public static String formatTemperature(double temperature, boolean withDegreeSign, String format)
    {
        // Rounds rather than truncates, so 71.6 prints as "72".
        String temperatureAsString = String.valueOf((int) Math.round(temperature));
        if (withDegreeSign)
        {
            // The format must take a single string argument for the rounded value.
            return String.format(format, temperatureAsString);
        }
        return temperatureAsString;

    }

    /**
     * Gets the name of the given fan mode, suitable for display to the user.
     *
     * @param fanMode  the fan mode as an int.
     * @param duration optional duration for the running mode; 0 indicates there is no duration.
     * @return the fan mode name.
     */
    public static String getFanModeText(int fanMode, int duration, Resources resources)
    {
        // Any mode not listed returns an empty string. With a duration of 0, modes 1, 3 and 5 all
        // return the same plain "on" text, and the duration is formatted into the string only when
        // it is non-zero.
        switch (fanMode)
        {
            case 0:
            {
                return resources.getString(R.string.auto);
            }
            case 1:
            {
                if (duration == 0)
                {
                    return resources.getString(R.string.on);
                }
                return String.format(resources.getString(R.string.fan_on_duration), duration);
            }
            case 2:
            {
                return resources.getString(R.string.auto_high);
            }
            case 3:
            {
                return duration == 0 ? resources.getString(R.string.on) : String.format(resources.getString(R.string.fan_on_high_duration), duration);
            }
            case 4:
            {
                return resources.getString(R.string.auto_medium);
            }
            case 5:
            {
                return duration == 0 ? resources.getString(R.string.on) : String.format(resources.getString(R.string.fan_on_medium_duration), duration);
            }
            case 6:
            {
                return resources.getString(R.string.fan_circulate);
            }
            case 7:
            {
                return resources.getString(R.string.fan_humidity);
            }
        }
        return "";
    }


    /**
     * Updates up / down arrows such that if a particular value cannot be changed further in that direction, the arrow is disabled and dimmed.
     */
    public static void updateArrows(ImageView heatSetPointDown, ImageView heatSetPointUp, ImageView coolSetPointDown, ImageView
            coolSetPointUp, double heatSetPoint, double coolSetPoint, int heatSetPointMin, int heatSetPointMax, int coolSetPointMin, int
                                            coolSetPointMax, int
                                            thermostatMode, double staticSetPointSlider)
    {

        // Bounds are inclusive, so an arrow is disabled once the value reaches its limit, not only
        // past it. Disabled arrows are also dimmed to half alpha so the state is visible.
        if (heatSetPoint <= heatSetPointMin)
        {
            heatSetPointDown.setEnabled(false);
            heatSetPointDown.setAlpha(0.5f);
        }
        else
        {
            heatSetPointDown.setEnabled(true);
            heatSetPointDown.setAlpha(1.0f);
        }

        // in auto mode (3) the setpoints must stay at least staticSetPointSlider apart
        if (heatSetPoint >= heatSetPointMax || (thermostatMode == 3 && ((coolSetPoint - heatSetPoint) <= staticSetPointSlider)))
        {
            heatSetPointUp.setEnabled(false);
            heatSetPointUp.setAlpha(0.5f);
        }
        else
        {
            heatSetPointUp.setEnabled(true);
            heatSetPointUp.setAlpha(1.0f);
        }

        // Lowering cool narrows the gap just as raising heat does. For example, heat 70, cool 73
        // and slider 3 give 73 - 70 = 3 <= 3, which disables both heat-up and cool-down.
        if (coolSetPoint <= coolSetPointMin || (thermostatMode == 3 && ((coolSetPoint - heatSetPoint) <= staticSetPointSlider)))
        {
            coolSetPointDown.setEnabled(false);
            coolSetPointDown.setAlpha(0.5f);
        }
        else
        {
            coolSetPointDown.setEnabled(true);
            coolSetPointDown.setAlpha(1.0f);
        }

        if (coolSetPoint >= coolSetPointMax)
        {
            coolSetPointUp.setEnabled(false);
            coolSetPointUp.setAlpha(0.5f);
        }
        else
        {
            coolSetPointUp.setEnabled(true);
            coolSetPointUp.setAlpha(1.0f);
        }
    }


    /**
     * Allows the fan mode options to be displayed to the user
     *
     * @param fanModes  An array list of fan modes
     * @param resources the resource
     * @return the display names of the fan modes
     */
    public static ArrayList<String> getFanModeAsDisplayString(ArrayList<FanMode> fanModes, Resources resources)
    {
        ArrayList<String> returnStrings = new ArrayList<>();
        for (FanMode mode : fanModes)
        {
            returnStrings.add(getFanModeText(mode.getMode(), mode.getDuration(), resources));
        }

        return returnStrings;
    }


    /**
     * Retrieves the basic string for the spinners on the thermostat quick menu
     */
    public static int getFanModeBasicStringResource(int fanMode)
    {
        // Modes 2, 4 and 7, as well as unknown values, fall through to the "auto" string.
        switch (fanMode)
        {
            case 1:
            case 3:
            case 5:
            {
                return R.string.on;
            }
            case 6:
            {
                return R.string.fan_circulate;
            }
            case 0:
            default:
            {
                return R.string.auto;
            }
        }
    }

    /**
     * Retrieves the glyph to be placed in the view for the given fan mode.
     */
    public static int getFanModeGlyph(int fanMode)
    {
        // Mode 7 and unknown values fall to the default and get the auto glyph. The position of
        // case 6 after default does not change matching.
        switch (fanMode)
        {
            case 1:
            case 3:
            case 5:
            {
                return GlyphConstants.FAN_ON;
            }
            case 0:
            case 2:
            case 4:
            default:
            {
                return GlyphConstants.FAN_AUTO;
            }
            case 6:
            {
                return GlyphConstants.FAN_CIRCULATE;
            }
        }
    }

    /**
     * Parse the list of supported modes and obtain the ones that are defined in the app.  Otherwise, we ignore them.
     *
     * @param thermostat Thermostat Data object containing all data on the thermostat
     * @return Array list of modes
     */
    public static ArrayList<Integer> getModeList(ThermostatItem thermostat)
    {
        // Keeps only modes 0 to 4, preserving order and duplicates. getModeDisplayList filters the
        // same set in the same order, so positions in the two lists line up only while both
        // switches agree.
        ArrayList<Integer> returnVal = thermostat.getSupportedModesList();
        ArrayList<Integer> modeList = new ArrayList<>();
        for (int i = 0; i < returnVal.size(); i++)
        {
            switch (returnVal.get(i))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                {
                    modeList.add(returnVal.get(i));
                    break;
                }
                default:
                    break;
            }
        }
        return modeList;
    }


    /**
     * Determines if a thermostat supports a particular mode.
     *
     * @param thermostat the thermostat.
     * @param mode       the mode to look for.
     * @return true if supported, false otherwise.
     */
    public static boolean thermostatSupportsMode(ThermostatItem thermostat, int mode)
    {
        ArrayList<Integer> supportedModes = thermostat.getSupportedModesList();
        for (int i = 0; i < supportedModes.size(); i++)
        {
            // The Integer element is unboxed before comparing with the int, so this compares
            // values; a null element would throw.
            if (supportedModes.get(i) == mode)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieves the correct resource ID to display titles on mode buttons on screens.
     */
    public static int getStringResourceForMode(int tstatMode)
    {
        int stringResourceID;
        switch (tstatMode)
        {
            case 0:
                stringResourceID = R.string.off;
                break;

            case 1:
                stringResourceID = R.string.heat;
                break;

            case 3:
                stringResourceID = R.string.auto;
                break;

            case 4:
                stringResourceID = R.string.heat_emer;
                break;

            case 2:
                stringResourceID = R.string.cool;
                break;

            default:
                // Any unlisted mode falls back to the empty string resource; the glyph and color
                // lookups below fall back to NONE_GLYPH and button_gray.
                stringResourceID = R.string.empty_string;
                break;
        }
        return stringResourceID;
    }

    /**
     * Retrieves the correct glyph resource ID for each mode button on screens.
     */
    public static int getGlyphResourceForMode(int tstatMode)
    {
        int glyphResourceID;

        switch (tstatMode)
        {
            case 0:
                glyphResourceID = GlyphConstants.POWER;
                break;
            case 1:
                glyphResourceID = GlyphConstants.HEAT;
                break;
            case 3:
                glyphResourceID = GlyphConstants.AUTO;
                break;
            case 4:
                glyphResourceID = GlyphConstants.HEAT_EMERGENCY;
                break;
            case 2:
                glyphResourceID = GlyphConstants.COOL;
                break;
            default:
                glyphResourceID = GlyphConstants.NONE_GLYPH;
                break;
        }
        return glyphResourceID;
    }

    /**
     * Retrieves the correct color resource ID for each mode button on screens.
     */
    public static int getGlyphColorForMode(int tstatMode)
    {
        int colorResourceID;

        switch (tstatMode)
        {
            case 0:
                colorResourceID = R.color.button_gray;
                break;
            case 1:
                colorResourceID = R.color.thermostat_heat;
                break;
            case 3:
                // Auto (3) gets a transparent color, while emergency heat (4) shares the heat
                // color.
                colorResourceID = R.color.transparent;
                break;
            case 4:
                colorResourceID = R.color.thermostat_heat;
                break;
            case 2:
                colorResourceID = R.color.thermostat_cool;
                break;
            default:
                colorResourceID = R.color.button_gray;
                break;
        }
        return colorResourceID;
    }

    /**
     * Obtain the modes list, with names in the proper display format.
     *
     * @param thermostat the thermostat data object containing data on the thermostat.
     * @return the list of display names for the modes.
     */
    public static ArrayList<String> getModeDisplayList(ThermostatItem thermostat, Resources resources)
    {
        ArrayList<Integer> modesList = thermostat.getSupportedModesList();
        ArrayList<String> modeStringList = new ArrayList<>();
        // Each mode maps to the same resource that getStringResourceForMode returns for it.
        // Unknown modes are dropped rather than shown blank.
        for (int i = 0; i < modesList.size(); i++)
        {
            switch (modesList.get(i))
            {
                case 0:
                    modeStringList.add(resources.getString(R.string.off));
                    break;
                case 1:
                    modeStringList.add(resources.getString(R.string.heat));
                    break;
                case 2:
                    modeStringList.add(resources.getString(R.string.cool));
                    break;
                case 3:
                    modeStringList.add(resources.getString(R.string.auto));
                    break;
                case 4:
                    modeStringList.add(resources.getString(R.string.heat_emer));
                    break;
                default:
                    break;
            }
        }
        return modeStringList;
    }

    /**
     * Checks whether RTS should show its icon and title
     *
     * @return true if RTS should be shown
     */
    public static boolean shouldShowTemperature(RemoteTemperatureSensorItem remoteTemperatureSensorItem)
    {
        // Shown when the converted reading is anything other than exactly -1.0 or the real-value
        // flag is set, and never while the sensor is in malfunction.
        return (remoteTemperatureSensorItem.getCurrentTempConverted() != -1.0 || remoteTemperatureSensorItem.getHasRealValue())
               && !remoteTemperatureSensorItem.isInMalfunction();
    }

    /**
     * Checks whether RTS should show a warning for the current temperature being outside the temperature threshold
     *
     * @return True if RTS should show a warning
     */
    public static boolean shouldShowWarning(RemoteTemperatureSensorItem remoteTemperatureSensorItem)
    {
        // All three must hold, so a threshold breach without a real value shows no warning.
        return remoteTemperatureSensorItem.isTemperatureOutsideOfThreshold()
               && remoteTemperatureSensorItem.getHasRealValue()
               && !remoteTemperatureSensorItem.isInMalfunction();
    }

    /**
     * Checks that we have event transparency data and no opt out request outstanding, then decides from the setpoint flags whether the
     * confirmation settings of the first event transparency item require the opt out dialog.
     *
     * @param currentMode         the current system mode of the thermostat
     * @param optOutRequested     whether an optout request is outstanding
     * @param eventTransparencies the event transparencies
     * @return true if the opt out dialog should be shown
     */
    public static boolean shouldShowEventTransparencyOptOutDialog(final ThermostatStateItem currentMode,
                                                                  final boolean optOutRequested,
                                                                  final ArrayList<ThermostatEventTransparencyItem> eventTransparencies,
                                                                  final boolean raisingSetpoint,
                                                                  final boolean loweringSetpoint,
                                                                  final boolean addressSetpoint)
    {
        // A null or empty list, or an opt-out already pending, never shows the dialog. Only the
        // first item's confirmation flags are consulted.
        if (CollectionUtilsKt.isNullOrEmpty(eventTransparencies) || isOptOutCommandInProgress(currentMode, optOutRequested))
        {
            return false;
        }

        ThermostatEventTransparencyItem eventTransparency = eventTransparencies.get(0);

        // Lowering and raising together use the up flag. Lowering alone without addressSetpoint
        // uses the down flag. Lowering with addressSetpoint returns false at the last line.
        if (loweringSetpoint)
        {
            if (raisingSetpoint)
            {
                return eventTransparency.getConfirmationSetpointUpAction();
            }
            if (!addressSetpoint)
            {
                return eventTransparency.getConfirmationSetpointDownAction();
            }
        }

        // Reached only when not lowering, or when lowering with addressSetpoint. Without lowering,
        // addressSetpoint uses the down flag, and raising by itself always returns false.
        return addressSetpoint && !loweringSetpoint && eventTransparency.getConfirmationSetpointDownAction();
    }

    /**
     * Determines whether the thermostat is opting out of an event
     *
     * @param currentMode     the current system mode of the thermostat
     * @param optOutRequested a flag indicating an opt out has been requested
     */
    public static boolean isOptOutCommandInProgress(final ThermostatStateItem currentMode, final boolean optOutRequested)
    {
        // A null state counts as not in progress unless the flag is set.
        return optOutRequested || (currentMode != null && currentMode.isOptOutCommand());
    }


    /**
     * Builds a dialog to opt out of the active event before changing a mode
     *
     * @param dialogListener    the dialog's listener
     * @param requestCode       request code with which to identify the dialog
     * @param eventTransparency data object containing info for the active thermostat events
     * @param selectedMode      the mode the user selected
     * @return dialog to construct
     */
    public static AlarmDialogFragmentNew buildThermostatOptOutEventTransparencyModeDialog(final DialogListener dialogListener,
                                                                                          final int requestCode,
                                                                                          final ThermostatEventTransparencyItem eventTransparency,
                                                                                          final int selectedMode)
    {
        Bundle thermostatModeOptOutBundle = new Bundle();
        // The keys are plain string literals, so any code reading these extras back must use the
        // same spelling.
        thermostatModeOptOutBundle.putParcelable("EXTRA_EVENT_TRANSPARENCY_ITEM", eventTransparency);
        thermostatModeOptOutBundle.putInt("EXTRA_SELECTED_MODE", selectedMode);

        return buildThermostatOptOutEventTransparencyDialog(dialogListener, requestCode, eventTransparency, thermostatModeOptOutBundle);
    }

    /**
     * Builds a dialog to opt out of the active event before changing a setpoint
     *
     * @param dialogListener           the dialog's listener
     * @param requestCode              request code with which to identify the dialog
     * @param eventTransparencyCommand data object containing info for the event opt out request
     * @return dialog to construct
     */
    public static AlarmDialogFragmentNew buildThermostatOptOutEventTransparencySetpointDialog(final DialogListener dialogListener,
                                                                                              final int requestCode,
                                                                                              final ThermostatEventTransparencyCommand eventTransparencyCommand)
    {
        Bundle thermostatSetpointOptOutBundle = new Bundle();
        thermostatSetpointOptOutBundle.putParcelable("EXTRA_EVENT_TRANSPARENCY_COMMAND", eventTransparencyCommand);

        // The dialog message comes from the item held inside the command, so that item must be
        // set.
        return buildThermostatOptOutEventTransparencyDialog(dialogListener,
                requestCode,
                eventTransparencyCommand.getThermostatEventTransparencyItem(),
                thermostatSetpointOptOutBundle);
    }

    /**
     * Builds a dialog to opt out of the active event before changing a mode or setpoint
     *
     * @param dialogListener    the dialog's listener
     * @param requestCode       request code with which to identify the dialog
     * @param eventTransparency data object containing info for the active thermostat events
     * @param extraArgs         extra args bundled in the dialog
     */
    private static AlarmDialogFragmentNew buildThermostatOptOutEventTransparencyDialog(final DialogListener dialogListener,
                                                                                       final int requestCode,
                                                                                       final ThermostatEventTransparencyItem eventTransparency,
                                                                                       Bundle extraArgs)
    {
        // The extras bundle is attached so whichever mode or setpoint change triggered the dialog
        // can be recovered from it after the user confirms.
        return new AlarmDialogFragmentNew.Builder(dialogListener, requestCode)
                .title(R.string.thermostat_active_event)
                .message(eventTransparency.getOptOutConfirmationText())
                .positiveButton(R.string.thermostat_confirm)
                .negativeButton(R.string.cancel)
                .extraArgs(extraArgs)
                .cancelable(true)
                .build();
    }

    /**
     * lowerSetpoint is stored as the AC set-back and upperSetpoint as the heater set-back.
     * selectedBillingMode becomes the programming mode.
     */
    public static ThermostatStateItem buildDesiredThermostatState(double lowerSetpoint,
                                                                  double upperSetpoint,
                                                                  int selectedBillingMode,
                                                                  int currentTemperatureMode,
                                                                  int fanMode,
                                                                  boolean isOptOutCommand)
    {
        ThermostatStateItem desiredThermostatState = new ThermostatStateItem();
        desiredThermostatState.setAcSetBack(lowerSetpoint)
                              .setHeaterSetBack(upperSetpoint)
                              .setProgrammingMode(selectedBillingMode)
                              .setTemperatureMode(currentTemperatureMode)
                              .setFanMode(fanMode)
                              .setIsOptOutCommand(isOptOutCommand);

        return desiredThermostatState;
    }
}
