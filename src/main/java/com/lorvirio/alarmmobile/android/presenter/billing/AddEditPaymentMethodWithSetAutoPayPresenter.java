package com.lorvirio.alarmmobile.android.presenter.billing;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.fragment.AddEditPaymentMethodWithSetAutoPayView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Presenter of the add/edit payment method screen.
 */
public interface AddEditPaymentMethodWithSetAutoPayPresenter
        extends AlarmPresenter<AddEditPaymentMethodWithSetAutoPayView, AddEditPaymentMethodWithSetAutoPayClient> {

    void saveMenuButtonClicked(int dealerId);

    void replacePaymentMethodButtonClicked(int dealerId, Bundle paymentBundle);

    /**
     * @return whether the presenter handled the back press
     */
    boolean handleBackButton();

    /**
     * @return whether the switch may change
     */
    boolean autoPaySwitchTouched(int dealerId, boolean willAutoPayBeEnabled, int requestCode, Bundle boundary);

    void pageSelected(int pagerIndex, boolean isBeingScrolled);
}
