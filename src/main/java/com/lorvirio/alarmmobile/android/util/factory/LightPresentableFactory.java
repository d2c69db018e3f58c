/*
 * Turns each LightItem into a LightPresentable with the selected customer id, the polling manager
 * and the application context. The constructor forwards everything to the base factory, and
 * PresentableFactoryUtils builds the single cached instance.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LightPresentable;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating LightPresentables
 */
public class LightPresentableFactory extends BasePresentableFactory<LightItem, LightPresentable> {
    public LightPresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        super(alarmApplication, presentableParams);
    }

    @Override
    public LightPresentable newPresentable(LightItem bo, PresentableParams presentableParams) {
        // Unlike the garage, lock and reader factories, this one also passes the application
        // context into the presentable. All application values are read at call time.
        return new LightPresentable(mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getUberPollingManager(),
                bo, mAlarmApplication.getContext(), presentableParams);
    }
}
