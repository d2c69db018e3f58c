package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * Client of the payment method screen: reads the terms and turns auto pay on or off.
 */
public interface ViewPaymentMethodClient extends AlarmClient {

    void doGetTermsRequest(int alarmSystemId);

    void doSetAutoAutoPayRequest(int alarmSystemId, boolean isAutoPaySelected, Bundle extras);
}
