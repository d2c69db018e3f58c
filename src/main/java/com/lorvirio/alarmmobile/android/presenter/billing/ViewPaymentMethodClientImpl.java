package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.GetTermsRequest;
import com.lorvirio.alarmmobile.android.webservice.request.SetAutoPayRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

/**
 * The implementation of the alarm client for the view payment method screen requests.
 */
public class ViewPaymentMethodClientImpl extends AlarmClientImpl implements ViewPaymentMethodClient
{
    /**
     * Create a new view payment method alarm client implementation.
     *
     * @param alarmApplication    The instance of the application
     * @param requestProcessor    The object for making webservice requests to the backend
     * @param alarmClientListener The owner of the alarm client, which will need to be updated sometimes.
     */
    public ViewPaymentMethodClientImpl(AlarmApplication alarmApplication,
                                       IRequestProcessor requestProcessor,
                                       AlarmClient.AlarmClientListener alarmClientListener)
    {
        super(alarmApplication, requestProcessor, alarmClientListener);
    }

    @Override
    public boolean isUpdateRelevant(String callingClass)
    {
        // Responses reach this client only for these two request classes, matched by canonical
        // name.
        return (SetAutoPayRequest.class.getCanonicalName().equals(callingClass)
                || GetTermsRequest.class.getCanonicalName().equals(callingClass));
    }


    @Override
    public void doGetTermsRequest(int alarmSystemId)
    {
        GetTermsRequest getTermsRequest = new GetTermsRequest(alarmSystemId);
        // The terms request is queued without extras, so its response arrives with none.
        queueBaseModelRequest(getTermsRequest);
    }

    @Override
    public void doSetAutoAutoPayRequest(int alarmSystemId, boolean isAutoPaySelected, Bundle extras)
    {
        SetAutoPayRequest setAutoPayRequest = new SetAutoPayRequest(alarmSystemId, isAutoPaySelected);
        // The caller's extras are queued with the auto pay request and handed back with its
        // response.
        queueBaseModelRequest(setAutoPayRequest, extras);
    }
}
