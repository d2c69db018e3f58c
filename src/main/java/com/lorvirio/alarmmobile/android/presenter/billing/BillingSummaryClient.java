package com.lorvirio.alarmmobile.android.presenter.billing;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * Client of the billing summary screen.
 */
public interface BillingSummaryClient extends AlarmClient {

    void doGetBillingSummaryRequest(int dealerId);
}
