/*
 * Declares the user actions a thermostat screen reports to its presenter: firing a temperature
 * command, and walking the event transparency flow from a banner click to a setpoint opt-out that
 * is then cancelled or confirmed.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.presenter;

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClient;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatView;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest;
import com.lorvirio.alarmmobile.android.presenter.BaseDevicePresenter;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;

import org.apache.commons.lang3.tuple.ImmutablePair;

public interface ThermostatPresenter extends BaseDevicePresenter<ThermostatView, ThermostatClient> {

    /**
     * The pair carries the ready request on the left and the thermostat state it concerns on the
     * right.
     */
    void onTempCommandFired(ImmutablePair<SetThermostatModeRequest, ThermostatStateItem> request);
    void onEventTransparencyBannerClicked(ThermostatEventTransparencyItem eventTransparencyItem);
    void onEventTransparencyOptOutCommandClicked(ThermostatEventTransparencyCommand command);
    void onOptOutCancelButtonPressed();
    void onOptOutConfirmButtonPressed();
}
