package com.lorvirio.alarmmobile.android.util

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.AddEditPaymentMethodWithSetAutoPayView

/**
 * Checks the payment method the add/edit screen holds and tells that screen what is wrong with it.
 */
object PaymentMethodHelper {

    /**
     * Whether [paymentMethod] is invalid; when it is, [view] shows why (no type chosen, or a bank
     * account or card number that is not one).
     */
    @JvmStatic
    fun updateViewIfPaymentMethodIsInvalid(view: AddEditPaymentMethodWithSetAutoPayView, paymentMethod: Bundle): Boolean {
        val message = when (paymentMethod.getInt("payment_method_type", -1)) {
            0 -> if (PaymentMethodValidator.isValidAccountNumber(paymentMethod.getString("account_number"))) null else R.string.billing_invalid_account_number
            1 -> if (PaymentMethodValidator.isValidCardNumber(paymentMethod.getString("card_number"))) null else R.string.billing_invalid_card_number
            else -> R.string.billing_choose_payment_type
        } ?: return false
        view.displayAddEditPaymentMethodFailed(view.viewContext.getString(message))
        return true
    }
}
