package com.lorvirio.alarmmobile.android.database;

import android.content.Context;

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;

/**
 * Keeps one customer's thermostat display choices, per thermostat.
 */
public class ThermostatPreferencesAdapter extends BasePreferencesAdapter {

    private static final String PREFERENCES_NAME = "THERMOSTAT_PREFERENCE_KEY_";
    private static final String HUMIDITY_DISPLAY_ENABLED_KEY = "HUMIDITY_DISPLAY_ENABLED_";

    public ThermostatPreferencesAdapter(Context context, int customerId) {
        super(context.getSharedPreferences(PREFERENCES_NAME + customerId, Context.MODE_PRIVATE));
    }

    /**
     * Whether the thermostat's humidity is shown; on unless the user turned it off.
     */
    public boolean getThermostatHumidityDisplayEnabled(int thermostatId) {
        return getBoolean(HUMIDITY_DISPLAY_ENABLED_KEY + thermostatId, true);
    }
}
