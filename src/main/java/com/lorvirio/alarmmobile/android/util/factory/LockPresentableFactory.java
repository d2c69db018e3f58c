/*
 * Turns each LockItem into a LockPresentable, supplying the selected customer id and polling
 * manager from the inherited application. The constructor only forwards its arguments to the base
 * factory, and PresentableFactoryUtils caches one instance.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LockPresentable;
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating LockPresentables
 */
public class LockPresentableFactory extends BasePresentableFactory<LockItem, LockPresentable> {
    public LockPresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        super(alarmApplication, presentableParams);
    }

    @Override
    public LockPresentable newPresentable(LockItem bo, PresentableParams presentableParams) {
        // The customer id is looked up per call, so a later customer switch shows up in newly
        // built presentables. The params argument is forwarded unchanged.
        return new LockPresentable(mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getUberPollingManager(),
                bo, presentableParams);
    }
}
