package com.lorvirio.alarmmobile.android.presenter;

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.api.AlarmApplication;

// Presenter for views that have no client interactions of their own.
public class AlarmNoPresenterImpl extends AlarmPresenterImpl<Object, AlarmNoClient>
        implements AlarmNoPresenter {

    public AlarmNoPresenterImpl(AlarmApplication alarmApplication) {
        super(alarmApplication);
    }

    /**
     * Each call builds an AlarmNoClientImpl with a new RequestProcessor and passes this presenter
     * as the listener that receives the client's forwarded callbacks.
     */
    @Override
    protected AlarmNoClient createClient() {
        return new AlarmNoClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }
}
