/*
 * Fills its text from a billing summary: the one given to newInstance, or else the one from
 * getCachedResponse. The payment method line depends on the method type and masks the number. The
 * auto pay line says whether auto pay is on. Replace opens the add/edit screen with that same
 * summary and USER_ACTION_EDIT.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.BillingUtils
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse

/**
 * The saved payment method of the account and whether auto pay uses it, from the billing summary
 * the summary screen holds; "Replace" opens the add/edit screen for a new method.
 */
class ViewPaymentMethodFragment : AlarmFragment(R.layout.view_payment_method_fragment) {

    /**
     * Set only by newInstance, in a plain field rather than in arguments. It is therefore null
     * after the fragment is recreated, and the cached summary is read instead.
     */
    private var billingSummary: GetBillingSummaryResponse? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val summary = billingSummary ?: getCachedResponse(GetBillingSummaryResponse::class.java)
        val method = summary?.paymentMethodInfo
        // Type 0 shows a bank account and type 1 a credit card, each with a masked number. Any
        // other type, or a null summary or method, shows the no-method text.
        val text = when (method?.paymentMethodType) {
            0 -> getString(R.string.billing_bank_account, BillingUtils.formatPaymentMethod(method.nickname, BillingUtils.maskNumber(method.achAccountNumber, false)))
            1 -> getString(R.string.billing_credit_card, BillingUtils.formatPaymentMethod(method.nickname, BillingUtils.maskNumber(method.creditCardNumber, false)))
            else -> getString(R.string.billing_no_payment_method)
        }
        view.findViewById<TextView>(R.id.view_payment_method_text).text = text
        // Only an explicit true means on; a null summary counts as auto pay off.
        view.findViewById<TextView>(R.id.view_payment_method_auto_pay).setText(
            if (summary?.isAutoPayEnabled == true) R.string.billing_auto_pay_uses_method else R.string.billing_auto_pay_off_text
        )
        view.findViewById<Button>(R.id.view_payment_method_replace_button).setOnClickListener {
            // The summary is passed on as read here, which may be null.
            startNewFragment(AddEditPaymentMethodWithSetAutoPayFragment.newInstance(R.string.billing_title_edit_payment, summary, USER_ACTION_EDIT), true)
        }
    }

    override fun getTitleResource(): Int = R.string.billing_payment_settings

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun isSecure(): Boolean = true

    companion object {
        /** The add/edit screen's user action for replacing a saved method (1 adds the first one). */
        const val USER_ACTION_EDIT = 2

        @JvmStatic
        fun newInstance(billingSummary: GetBillingSummaryResponse?): ViewPaymentMethodFragment =
            ViewPaymentMethodFragment().apply { this.billingSummary = billingSummary }
    }
}
