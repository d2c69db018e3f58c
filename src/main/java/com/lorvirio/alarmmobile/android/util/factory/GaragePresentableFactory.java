/*
 * Turns each GarageDoorItem into a GaragePresentable, adding the application's selected customer
 * id and polling manager. The constructor hands the shared params to the base factory, and
 * PresentableFactoryUtils keeps one cached instance.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable;
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating GaragePresentables
 */
public class GaragePresentableFactory extends BasePresentableFactory<GarageDoorItem, GaragePresentable> {
    public GaragePresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        super(alarmApplication, presentableParams);
    }

    @Override
    public GaragePresentable newPresentable(GarageDoorItem bo, PresentableParams presentableParams) {
        // The customer id is read on every call, so presentables built after the selected customer
        // changes carry the new id. The params argument is passed through as given.
        return new GaragePresentable(mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getUberPollingManager(),
                bo, presentableParams);
    }
}
