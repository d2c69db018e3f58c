package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * Client of the billing transaction history: the list of transactions and the PDF of one.
 */
public interface TransactionHistoryClient extends AlarmClient {

    void doGetTransactionHistoryRequest(int alarmSystemId, String startDate, String endDate, int transactionType, Bundle requestExtras);

    void doGetTransactionPdf(int alarmSystemId, int transactionType, String transactionId, Bundle requestExtras);
}
