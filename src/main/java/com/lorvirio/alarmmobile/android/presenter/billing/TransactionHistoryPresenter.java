/*
 * Declares the transaction history presenter. It loads a date range of transactions of one type,
 * returns the transactions already loaded for a type, and fetches one transaction's PDF under a
 * given file name.
 */
package com.lorvirio.alarmmobile.android.presenter.billing;

import com.lorvirio.alarmmobile.android.fragment.TransactionHistoryView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.TransactionItem;

import java.util.List;

/**
 * Presenter of the billing transaction history.
 */
public interface TransactionHistoryPresenter extends AlarmPresenter<TransactionHistoryView, TransactionHistoryClient> {

    void getTransactionHistory(int alarmSystemId, String startDate, String endDate, int transactionType);

    List<TransactionItem> getCachedTransactions(int transactionType);

    void getTransactionPdf(int alarmSystemId, int transactionType, String transactionId, String pdfFileName);
}
