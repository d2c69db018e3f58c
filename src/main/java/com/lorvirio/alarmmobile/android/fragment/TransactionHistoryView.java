/*
 * Lets the presenter drive its screen without knowing the view classes. The two lists, their
 * load-more buttons, the loading and PDF download progress, and errors each have their own calls,
 * and a finished download hands over the file's bytes.
 */
package com.lorvirio.alarmmobile.android.fragment;

import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.billing.TransactionHistoryPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.TransactionItem;

import java.util.List;

/**
 * Display calls the transaction history presenter makes.
 */
public interface TransactionHistoryView extends AlarmView<TransactionHistoryPresenter> {

    void showProgressBar();

    void hideProgressBar();

    void showErrorFromServer(String errorMessage);

    void displayPayments(List<TransactionItem> payments);

    void displayBills(List<TransactionItem> bills);

    void disableLoadMorePayments();

    void disableLoadMoreBills();

    void showPdfDownloadProgressDialog();

    void dismissProgressDialog();

    /**
     * pdfFile holds the whole document; fileName is the name the screen saves it under.
     */
    void showPdf(byte[] pdfFile, String fileName);
}
