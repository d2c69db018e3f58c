package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.billing.AddEditPaymentMethodWithSetAutoPayPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse;

/**
 * Display calls and inputs the add/edit payment method presenter uses: the payment method entered,
 * what the user chose to do with it, the results of saving it and of setting auto pay, and the
 * dialogs on the way.
 */
public interface AddEditPaymentMethodWithSetAutoPayView extends AlarmView<AddEditPaymentMethodWithSetAutoPayPresenter> {

    GetBillingSummaryResponse getBillingSummary();

    /**
     * @return the payment method the user entered, as a bundle of its fields
     */
    Bundle getNewPaymentMethod();

    /**
     * @return 1 to save the new payment method at once, 2 to confirm replacing the saved one first
     */
    int getUserAction();

    void hideAllInvalidInputMessages();

    void setAutoPaySwitchEnabled(boolean enabled, int requestCode);

    void showProgressDialog();

    void dismissActiveProgressDialog();

    void showReplacePaymentMethodDialog(Bundle newPaymentMethod);

    void showOnePaymentMethodOnlyDialog();

    void showUnSavedChangesDialog();

    void showTermsAndConditionsDialog(String termsAndConditions, Bundle boundary);

    void handleErrorFromServer(String errorMessage, Bundle boundary);

    void displayAddEditPaymentMethodSucceeded();

    void displayAddEditPaymentMethodFailed(String errorMessage);

    void displayAddEditPaymentMethodAndSetAutoPaySucceeded();

    void displayAddEditPaymentMethodAndSetAutoPayFailed(String errorMessage);

    void displayAddEditPaymentMethodSucceededAndSetAutoPayFailed(String errorMessage);
}
