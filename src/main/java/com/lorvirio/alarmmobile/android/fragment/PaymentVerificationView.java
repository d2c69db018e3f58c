/*
 * Declares the contract between PaymentVerificationPresenter and its screen. The getters are what
 * the presenter reads: the billing summary, amount, chosen payment method, nickname and option
 * states. The other calls are what it makes: showing the amount and method, toggling the save,
 * auto pay and nickname controls, opening dialogs, showing progress and errors, and presenting the
 * result.
 */
package com.lorvirio.alarmmobile.android.fragment;

import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.billing.PaymentVerificationPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;

/**
 * Display calls and inputs the payment verification presenter uses: the amount and payment method
 * shown, the save and auto pay options, the dialogs, and the confirmation screen that follows.
 */
public interface PaymentVerificationView extends AlarmView<PaymentVerificationPresenter> {

    GetBillingSummaryResponse getBillingSummary();

    PaymentMethodInfo getSelectedPaymentMethodInfo();

    /**
     * The amount as text from the previous step, not yet formatted as currency.
     */
    String getAmountToPay();

    String getAccountNicknameInput();

    boolean isAutoPaySwitchOn();

    boolean isSavePayMethodForFutureChecked();

    void displayAmount(String formattedAmount);

    void displayBankAccountInfo(String formattedNicknameAndNumber);

    void displayCreditCardInfo(String formattedNicknameAndNumber);

    void displayPaymentAuthorization();

    /**
     * hasPermission decides whether the save option is offered at all.
     */
    void showOptionToSaveNewPayment(boolean hasPermission);

    void showOptionToEnrollInAutoPay();

    void hideOptionToEnrollInAutoPay();

    void showPaymentMethodNicknameContainerView();

    void hidePaymentMethodNicknameContainerView();

    void showPaymentMethodNicknameIsEmpty();

    void hideAllInvalidInputMessages();

    void setAutoPaySwitchChecked(boolean checked);

    void setAutoPaySwitchEnabled(boolean enabled);

    void setSavePaymentMethodCheckBox(boolean checked);

    void setConfirmPaymentButtonEnabled(boolean enabled);

    void showReplacePaymentMethodDialog();

    void showTermsAndConditionsDialog(String termsAndConditions);

    void showProgressDialog();

    void showProcessingPaymentDialog();

    void dismissActiveProgressDialog();

    void showErrorFromServer(String errorMessage);

    void showLocalError();

    /**
     * Reports a payment's outcome. In PaymentVerificationFragment, errorMessage is appended only
     * when paymentSuccessful and isAlertedOfError are both true.
     */
    void startPaymentConfirmationView(boolean paymentSuccessful,
                                      String currencyCode,
                                      String amountPaid,
                                      String transactionId,
                                      PaymentMethodInfo paymentMethodToShow,
                                      boolean isAlertedOfError,
                                      String errorMessage);
}
