/*
 * Turns each LightGroupItem into a LightGroupPresentable, joining it with the selected customer id
 * and polling manager from the inherited application. The constructor only forwards its arguments
 * to the base factory, and PresentableFactoryUtils keeps one cached instance.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LightGroupPresentable;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating LightGroupPresentables
 */
public class LightGroupPresentableFactory extends BasePresentableFactory<LightGroupItem, LightGroupPresentable> {
    public LightGroupPresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        super(alarmApplication, presentableParams);
    }

    @Override
    public LightGroupPresentable newPresentable(LightGroupItem bo, PresentableParams presentableParams) {
        // Both application values are fetched on each call rather than stored, so every
        // presentable reflects the customer selected when it is built.
        return new LightGroupPresentable(mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getUberPollingManager(),
                bo, presentableParams);
    }
}
