package com.lorvirio.alarmmobile.android.presenter.billing;

import com.lorvirio.alarmmobile.android.fragment.PaymentVerificationView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Presenter of the payment verification screen, the last step of a one-time payment.
 */
public interface PaymentVerificationPresenter extends AlarmPresenter<PaymentVerificationView, PaymentVerificationClient> {

    void updatePaymentVerificationView();

    void savePaymentChecked();

    void savePaymentUnchecked();

    void cancelSavePaymentDialogClicked();

    void replaceSavePaymentDialogClicked();

    /**
     * @return whether the switch may change
     */
    boolean autoPaySwitchTouched(int alarmSystemId, boolean isChecked);

    void confirmPaymentButtonClicked(int alarmSystemId);

    /**
     * @return whether the presenter handled the back press
     */
    boolean handleBackButton();
}
