/*
 * Client that treats no update as relevant: isUpdateRelevant returns false for every location id,
 * while request queueing and callback forwarding are inherited unchanged from AlarmClientImpl.
 */
package com.lorvirio.alarmmobile.android.presenter;

import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class AlarmNoClientImpl extends AlarmClientImpl implements AlarmNoClient {

    public AlarmNoClientImpl(AlarmApplication alarmApplication,
                             IRequestProcessor requestProcessor,
                             AlarmClientListener alarmClientListener) {

        super(alarmApplication, requestProcessor, alarmClientListener);
    }

    @Override
    public boolean isUpdateRelevant(String viewLocationId) {
        return false;
    }
}
