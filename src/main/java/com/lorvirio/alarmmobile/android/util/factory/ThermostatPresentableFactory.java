/*
 * Turns each ThermostatItem into a ThermostatPresentable, adding the selected customer id and
 * polling manager from the inherited application. The constructor only hands its arguments to the
 * base factory, and PresentableFactoryUtils builds the one cached instance.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating ThermostatPresentables
 */
public class ThermostatPresentableFactory extends BasePresentableFactory<ThermostatItem, ThermostatPresentable> {
    public ThermostatPresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        super(alarmApplication, presentableParams);
    }

    @Override
    public ThermostatPresentable newPresentable(ThermostatItem bo, PresentableParams presentableParams) {
        // The customer id is read each time a presentable is built, so a change of selected
        // customer shows up in presentables built afterwards. The params argument is forwarded
        // unchanged.
        return new ThermostatPresentable(mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getUberPollingManager(),
                bo, presentableParams);
    }
}
