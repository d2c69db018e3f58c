/*
 * Turns each ReaderItem into a ReaderPresentable, adding the selected customer id and polling
 * manager from the inherited application. The constructor forwards its arguments to the base
 * factory, and PresentableFactoryUtils keeps one cached instance.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ReaderPresentable;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating ReaderPresentables
 */
public class ReaderPresentableFactory extends BasePresentableFactory<ReaderItem, ReaderPresentable> {
    public ReaderPresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        super(alarmApplication, presentableParams);
    }

    @Override
    public ReaderPresentable newPresentable(ReaderItem bo, PresentableParams presentableParams) {
        // The customer id and polling manager are fetched on each call, so a presentable always
        // uses the customer selected when it is built. The params argument is passed through.
        return new ReaderPresentable(mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getUberPollingManager(),
                bo, presentableParams);
    }
}
