package com.lorvirio.alarmmobile.android.businessobject;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * Factory that keeps the application and the params it was built with, and uses those params
 * whenever a presentable is asked for without any.
 */
public abstract class BasePresentableFactory<S, D extends DevicePresentable> implements PresentableFactory<S, D> {

    protected final AlarmApplication mAlarmApplication;
    protected final PresentableParams mPresentableParams;

    public BasePresentableFactory(AlarmApplication alarmApplication, PresentableParams presentableParams) {
        mAlarmApplication = alarmApplication;
        mPresentableParams = presentableParams;
    }

    @Override
    public D newPresentable(S item) {
        return newPresentable(item, mPresentableParams);
    }
}
