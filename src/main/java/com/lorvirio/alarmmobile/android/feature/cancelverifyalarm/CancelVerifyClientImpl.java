/*
 * Client for the cancel/verify alarm feature that keeps AlarmClientImpl's behavior and only
 * narrows which request updates count as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm;

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request.GetCancelVerifyAlarmRequest;
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class CancelVerifyClientImpl extends AlarmClientImpl {

    public CancelVerifyClientImpl(AlarmApplication app, IRequestProcessor rp, AlarmClient.AlarmClientListener interceptor) {
        super(app, rp, interceptor);
    }

    @Override
    public boolean isUpdateRelevant(String requestClass) {
        // Compares canonical names, so requestClass must be a fully qualified class name. A simple
        // name or null gives false.
        return GetCancelVerifyAlarmRequest.class.getCanonicalName().equals(requestClass) ||
                SecuritySystemListRequest.class.getCanonicalName().equals(requestClass);
    }
}
