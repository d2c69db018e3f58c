package com.lorvirio.alarmmobile.android.feature.thermostat.presenter;

import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatSchedulesClient;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesSetpointEditView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Drives the editor of one smart schedule preset: its heat and cool setpoints and the temperature
 * sensors it pairs, saved when the user leaves.
 */
public interface ThermostatSchedulesSetpointEditPresenter extends AlarmPresenter<ThermostatSchedulesSetpointEditView, ThermostatSchedulesClient> {

    void coolSetpointUpButtonPressed();

    void coolSetpointDownButtonPressed();

    void heatSetpointUpButtonPressed();

    void heatSetpointDownButtonPressed();

    /**
     * The title string of the preset being edited.
     */
    int getFragmentTitle();

    void saveScheduleSetpointsAndPairedTempSensors();

    void onTempSensorClick(int sensorId);
}
