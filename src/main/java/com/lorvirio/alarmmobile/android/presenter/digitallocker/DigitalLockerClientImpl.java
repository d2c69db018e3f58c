/*
 * Queues one GetDigitalLockerRequest per call with the customer id. Only responses whose namespace
 * matches that request's canonical class name reach the listener.
 */
package com.lorvirio.alarmmobile.android.presenter.digitallocker;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.GetDigitalLockerRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

/**
 * Client that fetches the digital locker items of a customer.
 */
public class DigitalLockerClientImpl extends AlarmClientImpl implements DigitalLockerClient {

    public DigitalLockerClientImpl(final AlarmApplication app,
                                   final IRequestProcessor requestProcessor,
                                   final AlarmClient.AlarmClientListener listener) {
        super(app, requestProcessor, listener);
    }

    @Override
    public void doGetDigitalLockerRequest(int customerId) {
        // Queued with no extras bundle.
        queueBaseModelRequest(new GetDigitalLockerRequest(customerId));
    }

    @Override
    public boolean isUpdateRelevant(final String namespace) {
        // Responses to any other request, and a null namespace, count as not relevant.
        return GetDigitalLockerRequest.class.getCanonicalName().equals(namespace);
    }
}
