/*
 * Callbacks a BillingSummaryPresenter uses to drive the billing summary screen: card contents,
 * which payment and auto-pay elements are visible, progress, errors and due-date formatting.
 */
package com.lorvirio.alarmmobile.android.fragment;

import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.billing.BillingSummaryPresenter;

import java.text.ParseException;

public interface BillingSummaryView extends AlarmView<BillingSummaryPresenter> {

    void showErrorFromServer(String errMsg);

    void showLocalError();

    void displayBalanceDue(String balanceDue, String formattedUtcDate);

    void displayBalancePastDue(String balanceDue, String formattedUtcDate);

    void displayCreditCardInfo(String creditCardLastFour, String creditCardExpDate);

    void displayBankAccountInfo(String bankRoutingNumber, String bankAccountNumber);

    void displayAutoPayOn(String nextPaymentDate);

    void displayAutoPayOff(String nextPaymentDate);

    void dismissProgressIndicator();

    void showPaymentSettingsCard();

    void showNoPaymentMethodCard();

    void hideEditPaymentMethodCards();

    void hideAutoPayDate();

    void showAutoPayDate();

    void showCardViews();

    /**
     * Turns a UTC date string into display text; throws ParseException when it cannot be parsed,
     * leaving handling to the caller.
     */
    String formatDueDateUtc(String utcDateString) throws ParseException;
}
