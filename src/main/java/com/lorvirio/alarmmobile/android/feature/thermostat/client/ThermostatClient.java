/*
 * Declares the thermostat operations a presenter can ask for: changing a thermostat's mode and
 * setpoints, either from a prebuilt request or from a desired state, and fetching the thermostat
 * list for a system.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.client;

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;

public interface ThermostatClient extends AlarmClient {

    void setThermostatModeRequest(SetThermostatModeRequest request, ThermostatStateItem oldState, int deviceId, String comingFrom);

    void setThermostatModeRequest(int systemId, int deviceId, boolean heaterOnly, ThermostatStateItem newState, String comingFrom, boolean isRecurring);

    void getThermostatListRequest(int systemId, boolean showLoadingModal, boolean restart);
}
