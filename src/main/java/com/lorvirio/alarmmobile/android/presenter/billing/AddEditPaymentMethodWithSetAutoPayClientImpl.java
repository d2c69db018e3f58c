/*
 * Client for the payment-method screen that builds two requests, one fetching terms and one saving
 * a payment method with auto-pay settings, and passes each to queueBaseModelRequest together with
 * the caller's boundary bundle. isUpdateRelevant decides which update namespaces belong to this
 * client.
 */
package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.AddEditPaymentMethodWithSetAutoPayRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetTermsRequest;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class AddEditPaymentMethodWithSetAutoPayClientImpl extends AlarmClientImpl
        implements AddEditPaymentMethodWithSetAutoPayClient
{
    public AddEditPaymentMethodWithSetAutoPayClientImpl(final AlarmApplication app,
                                                        final IRequestProcessor requestProcessor,
                                                        final AlarmClient.AlarmClientListener listener)
    {
        super(app, requestProcessor, listener);
    }

    public void doGetTermsRequest(final int dealerId, final Bundle appBoundary)
    {
        // Only the dealer id goes into the request itself; the boundary bundle is passed alongside
        // it to the queue call.
        final GetTermsRequest request = new GetTermsRequest(dealerId);
        queueBaseModelRequest(request, appBoundary);
    }

    public void doAddEditPaymentMethodWithSetAutoPayRequest(final int dealerId,
                                                            final PaymentMethodInfo paymentMethodInfo,
                                                            final boolean autoPayEnrollmentChanged,
                                                            final boolean autoPayEnabled,
                                                            final Bundle appBoundary)
    {
        // Both auto-pay flags are forwarded exactly as given; the presenter works out
        // autoPayEnrollmentChanged by comparing the summary's current setting with the new one.
        final AddEditPaymentMethodWithSetAutoPayRequest request =
                new AddEditPaymentMethodWithSetAutoPayRequest(dealerId,
                                                              paymentMethodInfo,
                                                              autoPayEnrollmentChanged,
                                                              autoPayEnabled);
        queueBaseModelRequest(request, appBoundary);
    }

    public boolean isUpdateRelevant(final String namespace)
    {
        // Matching is by canonical class name, so only these two request classes count; a null
        // namespace gives false because equals(null) is false.
        return AddEditPaymentMethodWithSetAutoPayRequest.class.getCanonicalName().equals(namespace) ||
               GetTermsRequest.class.getCanonicalName().equals(namespace);
    }
}
