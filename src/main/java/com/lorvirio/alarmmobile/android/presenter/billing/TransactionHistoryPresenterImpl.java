package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.fragment.TransactionHistoryView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.request.GetTransactionHistoryRequest;
import com.lorvirio.alarmmobile.android.webservice.request.GetTransactionPdfRequest;
import com.lorvirio.alarmmobile.android.webservice.response.GetTransactionHistoryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetTransactionPdfResponse;
import com.lorvirio.alarmmobile.android.webservice.response.TransactionItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementation of the transaction history presenter. This contains any required data and the code needed
 * to perform business logic on the responses received from the web service queries.
 */
public class TransactionHistoryPresenterImpl
        extends AlarmPresenterImpl<TransactionHistoryView, TransactionHistoryClient>
        implements TransactionHistoryPresenter
{
    /**
     * These caches only grow. Each page adds the items whose transaction ids are not already
     * cached, and the view is always given the whole list.
     */
    private List<TransactionItem> mCachedPaymentList = new ArrayList<>();
    private List<TransactionItem> mCachedBillList = new ArrayList<>();


    public TransactionHistoryPresenterImpl(AlarmApplication application)
    {
        super(application);
    }


    @Override
    protected TransactionHistoryClient createClient()
    {
        // Each client gets its own new RequestProcessor.
        return new TransactionHistoryClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }


    @Override
    public void getTransactionHistory(int alarmSystemId, String startDate, String endDate, int transactionType)
    {
        // Update view so that it knows to show this request is processing
        if (getView() != null)
        {
            getView().showProgressBar();
        }

        // Make webservice request
        Bundle requestExtras = new Bundle();
        // The type is echoed in the extras because the response handler uses it to choose which
        // cache to fill.
        requestExtras.putInt("transaction_group", transactionType);
        getClient().doGetTransactionHistoryRequest(alarmSystemId, startDate, endDate, transactionType, requestExtras);
    }


    @Override
    public List<TransactionItem> getCachedTransactions(int transactionType)
    {
        // 0 is payments, 1 is bills
        if (transactionType == 0)
        {
            // A copy is returned so callers cannot change the cache.
            return new ArrayList<>(mCachedPaymentList);
        }
        else if (transactionType == 1)
        {
            return new ArrayList<>(mCachedBillList);
        }
        // Any type other than 0 or 1 gets an empty list.
        return new ArrayList<>();
    }


    @Override
    public void getTransactionPdf(int alarmSystemId, int transactionType, String transactionId, String pdfFileName)
    {
        // Update view so that it knows to show this request is processing
        if (getView() != null)
        {
            getView().showPdfDownloadProgressDialog();
        }

        // Make webservice request
        Bundle requestExtras = new Bundle();
        requestExtras.putString("pdf_filename", pdfFileName);
        getClient().doGetTransactionPdf(alarmSystemId, transactionType, transactionId, requestExtras);
    }


    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle extras)
    {
        if (response instanceof GetTransactionHistoryResponse)
        {
            handleGetTransactionHistoryResponse((GetTransactionHistoryResponse) response, extras);
        }
        else if (response instanceof GetTransactionPdfResponse)
        {
            handleGetTransactionPdfResponse((GetTransactionPdfResponse) response, extras);
        }
    }


    private void handleGetTransactionHistoryResponse(GetTransactionHistoryResponse response, Bundle extras)
    {
        // A failed request leaves both caches unchanged.
        if (!response.isSuccess())
        {
            if (getView() != null)
            {
                getView().hideProgressBar();
                getView().showErrorFromServer(response.getErrorMessage());
            }

            return;
        }

        List<TransactionItem> transactions = response.getTransactionItemList();
        // An empty page only hides the progress bar. Load more is disabled only when a non-empty
        // page adds nothing new.
        if (transactions.isEmpty())
        {
            BaseLogger.i("No more transactions available");
            if (getView() != null)
            {
                getView().hideProgressBar();
            }
            return;
        }

        // A missing key reads as 0 through Bundle.getInt, so the page would be treated as
        // payments.
        int transactionType = extras.getInt("transaction_group");
        if (transactionType == 0)
        {
            // The cache is updated only after the view check. If the view has detached, the page
            // is dropped and nothing is cached.
            List<TransactionItem> uniqueTransactions = getUniqueTransactions(mCachedPaymentList, transactions);

            // The view may have been detached
            if (getView() == null)
            {
                return;
            }

            // Display new payments
            getView().hideProgressBar();
            // A page made up only of already cached ids disables further loading of payments.
            if (uniqueTransactions.isEmpty())
            {
                getView().disableLoadMorePayments();
            }
            else
            {
                // Let the view present what transaction information is needed to the customer
                mCachedPaymentList.addAll(uniqueTransactions);
                getView().displayPayments(mCachedPaymentList);
            }
        }
        else if (transactionType == 1)
        {
            List<TransactionItem> uniqueTransactions = getUniqueTransactions(mCachedBillList, transactions);

            // The view may have been detached
            if (getView() == null)
            {
                return;
            }

            // Display new bills
            getView().hideProgressBar();
            if (uniqueTransactions.isEmpty())
            {
                getView().disableLoadMoreBills();
            }
            else
            {
                // Let the view present what transaction information is needed to the customer
                mCachedBillList.addAll(uniqueTransactions);
                getView().displayBills(mCachedBillList);
            }
        }
    }


    /**
     * Gets the unique transactions by checking the list of cached transactions and the list of new transactions. Only
     * unique transactions will be in the list returned from this method.
     *
     * @param cachedTransactions The list of transactions that we already have cached
     * @param newTransactions    The list of new transactions we wish to add to the cache if they don't already exist.
     * @return A list of the new, unique transactions.
     */
    private List<TransactionItem> getUniqueTransactions(List<TransactionItem> cachedTransactions,
                                                        List<TransactionItem> newTransactions)
    {
        // This compares every new item against every cached one by transaction id, for example 20
        // new against 100 cached gives up to 2000 checks. Items repeated within the new page
        // itself are each kept.
        List<TransactionItem> uniqueTransactions = new ArrayList<>();
        for (TransactionItem newTransaction : newTransactions)
        {
            boolean isUnique = true;
            for (TransactionItem cachedTransaction : cachedTransactions)
            {
                if (cachedTransaction.getTransactionId().equals(newTransaction.getTransactionId()))
                {
                    isUnique = false;
                    break;
                }
            }

            if (isUnique)
            {
                uniqueTransactions.add(newTransaction);
            }
        }

        return uniqueTransactions;
    }


    private void handleGetTransactionPdfResponse(GetTransactionPdfResponse response, Bundle extras)
    {
        if (!response.isSuccess())
        {
            if (getView() != null)
            {
                getView().dismissProgressDialog();
                getView().showErrorFromServer(response.getErrorMessage());
            }

            return;
        }
        // Check if the file given from the server was null or empty.
        byte[] pdfFile = response.getRawBytes();
        // A successful response with null or zero bytes only dismisses the dialog and shows no
        // error.
        if (pdfFile == null || pdfFile.length == 0)
        {
            BaseLogger.i("PDF does not exist");
            if (getView() != null)
            {
                getView().dismissProgressDialog();
            }
        }
        else
        {
            // The file name comes from the extras given in getTransactionPdf.
            String fileName = extras.getString("pdf_filename");
            if (getView() != null)
            {
                getView().dismissProgressDialog();
                getView().showPdf(pdfFile, fileName);
            }
        }
    }

    @Override
    public <T extends BaseRequest> void onNoConnection(T request)
    {
        if (getView() == null)
        {
            return;
        }

        // Progress UI is removed only after the request has already been retried. A first failure
        // keeps it up for the retry alert.
        if (request instanceof GetTransactionHistoryRequest && request.hasRetried())
        {
            getView().hideProgressBar();
        }
        else if (request instanceof GetTransactionPdfRequest && request.hasRetried())
        {
            getView().dismissProgressDialog();
        }

        super.onNoConnection(request);
    }


    @Override
    public void onRetryDialogConfirmed(String requestClassName)
    {
        if (getView() == null)
        {
            return;
        }

        // A confirmed retry re-shows the progress UI that matches the retried request.
        if (GetTransactionHistoryRequest.class.getCanonicalName().equals(requestClassName))
        {
            getView().showProgressBar();
        }
        else if (GetTransactionPdfRequest.class.getCanonicalName().equals(requestClassName))
        {
            getView().showPdfDownloadProgressDialog();
        }
    }
}
