package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;

/**
 * Client of the add/edit payment method screen: reads the terms and saves the payment method
 * together with the auto pay choice.
 */
public interface AddEditPaymentMethodWithSetAutoPayClient extends AlarmClient {

    void doGetTermsRequest(int dealerId, Bundle appBoundary);

    void doAddEditPaymentMethodWithSetAutoPayRequest(int dealerId,
                                                     PaymentMethodInfo paymentMethodInfo,
                                                     boolean autoPayEnrollmentChanged,
                                                     boolean autoPayEnabled,
                                                     Bundle appBoundary);
}
