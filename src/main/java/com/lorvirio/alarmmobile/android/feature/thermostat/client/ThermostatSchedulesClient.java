package com.lorvirio.alarmmobile.android.feature.thermostat.client;

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.HeatAndCoolPresetCollection;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * Saves the smart schedule presets of a thermostat.
 */
public interface ThermostatSchedulesClient extends AlarmClient {

    /**
     * Saves one preset (1 away, 2 home, 3 sleep): its setpoints and the ";"-separated ids of the
     * temperature sensors it pairs.
     */
    void setThermostatSetpointPresetsRequest(int systemId, int thermostatId, int setpointType, HeatAndCoolPresetCollection preset, String tempSensorIds);
}
