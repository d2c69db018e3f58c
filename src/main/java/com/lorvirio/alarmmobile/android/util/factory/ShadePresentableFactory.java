/*
 * Turns each ShadeItem into a ShadePresentable with the selected customer id, polling manager and
 * application context. The constructor only forwards its arguments to the base factory, and
 * PresentableFactoryUtils caches one instance.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating ShadePresentables
 */
public class ShadePresentableFactory extends BasePresentableFactory<ShadeItem, ShadePresentable> {
    public ShadePresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        super(alarmApplication, presentableParams);
    }

    @Override
    public ShadePresentable newPresentable(ShadeItem bo, PresentableParams presentableParams) {
        // Like the light factory, this one also passes the application context into the
        // presentable. Application values are read per call, not stored.
        return new ShadePresentable(mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getUberPollingManager(),
                bo, mAlarmApplication.getContext(), presentableParams);
    }
}
