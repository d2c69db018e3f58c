/*
 * Builds and queues the two transaction-history web requests for TransactionHistoryPresenterImpl,
 * which creates this client with itself as the listener. The presenter calls
 * doGetTransactionHistoryRequest or doGetTransactionPdf with a Bundle of extras, and each method
 * builds its request object and hands it, along with the extras, to the inherited
 * queueBaseModelRequest. isUpdateRelevant answers true only for those two request class names.
 */
package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.GetTransactionHistoryRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetTransactionPdfRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

/**
 * The implementation of the alarm client for transaction history requests.
 */
public class TransactionHistoryClientImpl extends AlarmClientImpl implements TransactionHistoryClient
{
    /**
     * Create a new transaction history alarm client implementation.
     *
     * @param alarmApplication  The instance of the application
     * @param requestProcessor  The object for making webservice requests to the backend
     * @param alarmClientListener The owner of the alarm client, which will need to be updated sometimes.
     */
    public TransactionHistoryClientImpl(AlarmApplication alarmApplication,
                              IRequestProcessor requestProcessor,
                              AlarmClient.AlarmClientListener alarmClientListener)
    {
        super(alarmApplication, requestProcessor, alarmClientListener);
    }


    @Override
    public boolean isUpdateRelevant(String callingClass)
    {
        // Matching is by exact canonical class name, so a subclass of either request, or a null
        // name, gives false.
        return (GetTransactionHistoryRequest.class.getCanonicalName().equals(callingClass)
                || GetTransactionPdfRequest.class.getCanonicalName().equals(callingClass));
    }


    @Override
    public void doGetTransactionHistoryRequest(int alarmSystemId,
                                               String startDate,
                                               String endDate,
                                               int transactionType,
                                               Bundle requestExtras)
    {
        // The transactionType value is passed on unchanged; the presenter treats 0 as payments and
        // 1 as bills.
        GetTransactionHistoryRequest request = new GetTransactionHistoryRequest(alarmSystemId,
                                                                                startDate,
                                                                                endDate,
                                                                                transactionType);
        // The presenter stores "transaction_group" in these extras and reads that key back from
        // the extras that arrive with the history response, to choose which cache to merge into.
        queueBaseModelRequest(request, requestExtras);
    }


    @Override
    public void doGetTransactionPdf(int alarmSystemId,
                                    int transactionType,
                                    String transactionId,
                                    Bundle requestExtras)
    {
        GetTransactionPdfRequest request = new GetTransactionPdfRequest(alarmSystemId, transactionType, transactionId);
        // The presenter's extras carry "pdf_filename", which it later uses to name the PDF it
        // shows.
        queueBaseModelRequest(request, requestExtras);
    }
}
