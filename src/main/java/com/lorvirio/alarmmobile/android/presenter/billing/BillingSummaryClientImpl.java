/*
 * Client that queues a billing summary request for a dealer and recognises updates for it by that
 * request's canonical class name.
 */
package com.lorvirio.alarmmobile.android.presenter.billing;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.GetBillingSummaryRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class BillingSummaryClientImpl
        extends AlarmClientImpl
        implements BillingSummaryClient
{
    public BillingSummaryClientImpl(final AlarmApplication app,
                                    final IRequestProcessor requestProcessor,
                                    final AlarmClient.AlarmClientListener listener)
    {
        super(app, requestProcessor, listener);
    }

    public void doGetBillingSummaryRequest(int dealerId)
    {
        final GetBillingSummaryRequest request = new GetBillingSummaryRequest(dealerId);
        // Uses the overload without a boundary bundle, unlike the payment-method client.
        queueBaseModelRequest(request);
    }

    public boolean isUpdateRelevant(final String namespace)
    {
        // Only GetBillingSummaryRequest matches; any other namespace, or null, returns false.
        return GetBillingSummaryRequest.class.getCanonicalName().equals(namespace);
    }
}
