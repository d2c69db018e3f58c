package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;

/**
 * Client of the payment verification screen: reads the terms and sends the one-time payment,
 * with the payment method and auto pay changes made on the way.
 */
public interface PaymentVerificationClient extends AlarmClient {

    void doGetTermsRequest(int alarmSystemId);

    void doOneTimePayWithAddEditPayMethAndSetAutoPayRequest(int alarmSystemId,
                                                            PaymentMethodInfo paymentMethodInfo,
                                                            boolean autoPayEnrollmentChanged,
                                                            boolean autoPayEnabled,
                                                            String currencyCode,
                                                            String amount,
                                                            boolean paymentMethodWasSelected,
                                                            boolean savePaymentMethodForFuture,
                                                            Bundle requestExtras);
}
