package com.lorvirio.alarmmobile.android.feature.thermostat.presenter;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.SmartSchedulesPresetCollection;
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClient;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesView;
import com.lorvirio.alarmmobile.android.fragment.dialog.ThermostatScheduleChoiceItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

import java.util.ArrayList;

/**
 * Drives the thermostat schedules screen: the schedule mode (0 none, 1 basic, 2 smart) and, for
 * smart schedules, the away (1), home (2) and sleep (3) presets.
 */
public interface ThermostatSchedulesPresenter extends AlarmPresenter<ThermostatSchedulesView, ThermostatClient> {

    /**
     * The schedule modes the user may pick, the current one marked.
     */
    ArrayList<ThermostatScheduleChoiceItem> getScheduleSelectionItems();

    void dialogFinished(int requestCode, int resultCode);

    void changeThermostatScheduleMode(int scheduleType);

    void onScheduleSetpointEditClicked(int presetCollectionType);

    /**
     * Takes the presets the setpoint editor changed.
     */
    void updatePresetCollection(SmartSchedulesPresetCollection presetCollection);

    void onBasicScheduleEditClicked(int modeSelection);

    void onSmartSchedulesActivityClicked();

    void onSmartScheduleMainSelectionClicked(Bundle bundle);

    void updateView();
}
