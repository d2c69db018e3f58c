/*
 * Queues the payment verification screen's two requests and filters which responses reach the
 * listener. doGetTermsRequest sends only the system id. The payment call packs the payment method,
 * the auto pay change, the currency, the amount and the save flags into one request, so the
 * charge, the saved method and the auto pay switch travel to the server together. isUpdateRelevant
 * admits responses of exactly these two request classes.
 */
package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.GetTermsRequest;
import com.lorvirio.alarmmobile.android.webservice.request.OneTimePayWithAddEditPayMethAndSetAutoPayRequest;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

/**
 * Client of the payment verification screen: the terms of auto pay and the one-time payment.
 */
public class PaymentVerificationClientImpl extends AlarmClientImpl implements PaymentVerificationClient
{
    public PaymentVerificationClientImpl(AlarmApplication alarmApplication,
                                         IRequestProcessor requestProcessor,
                                         AlarmClient.AlarmClientListener listener)
    {
        super(alarmApplication, requestProcessor, listener);
    }

    @Override
    public void doGetTermsRequest(int alarmSystemId)
    {
        // Queued without extras, unlike the payment request below.
        queueBaseModelRequest(new GetTermsRequest(alarmSystemId));
    }

    @Override
    public void doOneTimePayWithAddEditPayMethAndSetAutoPayRequest(int alarmSystemId,
                                                                   PaymentMethodInfo paymentMethodInfo,
                                                                   boolean autoPayEnrollmentChanged,
                                                                   boolean autoPayEnabled,
                                                                   String currencyCode,
                                                                   String amount,
                                                                   boolean paymentMethodWasSelected,
                                                                   boolean savePaymentMethodForFuture,
                                                                   Bundle requestExtras)
    {
        // The extras come back with the response, for the confirmation the presenter shows.
        queueBaseModelRequest(new OneTimePayWithAddEditPayMethAndSetAutoPayRequest(alarmSystemId,
                paymentMethodInfo, autoPayEnrollmentChanged, autoPayEnabled, currencyCode, amount,
                paymentMethodWasSelected, savePaymentMethodForFuture), requestExtras);
    }

    @Override
    public boolean isUpdateRelevant(String namespace)
    {
        // The namespace is the argument of equals, so a null namespace yields false rather than
        // throwing; responses to any other request are reported as not relevant.
        return OneTimePayWithAddEditPayMethAndSetAutoPayRequest.class.getCanonicalName().equals(namespace)
                || GetTermsRequest.class.getCanonicalName().equals(namespace);
    }
}
