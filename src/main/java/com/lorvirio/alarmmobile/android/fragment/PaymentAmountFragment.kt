/*
 * Lets the user enter an amount, and a card number when the account has none saved, checks both,
 * then opens PaymentVerificationFragment with the summary, the amount as plain text and the
 * payment method. The billing summary comes from newInstance, else from the cached
 * GetBillingSummaryResponse, else an empty one. It drives the balance label, the prefilled amount
 * and whether the card field shows.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.BillingUtils
import com.lorvirio.alarmmobile.android.util.PaymentMethodValidator
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo

/**
 * The first step of a one-time payment: the amount (the balance due to start with) and, when the
 * account has no saved method, the card to pay with; Continue opens the verification step.
 */
class PaymentAmountFragment : AlarmFragment(R.layout.payment_amount_fragment) {

    /**
     * Set only through newInstance and may be null, in which case onViewCreated falls back to the
     * cached response.
     */
    private var billingSummary: GetBillingSummaryResponse? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val summary = billingSummary ?: getCachedResponse(GetBillingSummaryResponse::class.java) ?: GetBillingSummaryResponse()
        val amount = view.findViewById<EditText>(R.id.payment_amount_edit)
        val cardNumber = view.findViewById<EditText>(R.id.payment_amount_card_number)
        val error = view.findViewById<TextView>(R.id.payment_amount_error)
        view.findViewById<TextView>(R.id.payment_amount_balance).text = getString(
            R.string.billing_balance_due_amount, BillingUtils.formatCurrency(resources.configuration.locales[0], summary.currencyCode, summary.balanceDue)
        )
        // Prefills the raw balance string, so Continue with no edits pays the balance due.
        amount.setText(summary.balanceDue)
        val savedMethod = summary.paymentMethodInfo
        cardNumber.visibility = if (savedMethod == null) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.payment_amount_continue).setOnClickListener {
            val value = amount.text.toString().trim()
            val number = value.toBigDecimalOrNull()
            // With no saved method, a method holding only the trimmed typed card number is built
            // on every tap, but it is checked only in the card branch below.
            val method = savedMethod ?: PaymentMethodInfo(1, "", "", cardNumber.text.toString().trim())
            // Shown up front and hidden only in the success branch, so either failure leaves its
            // message visible.
            error.visibility = View.VISIBLE
            when {
                // Cases are tried in order: blank, non-numeric, zero or negative amounts fail
                // first, e.g. "0" or "-5"; the card number is checked only after the amount
                // passes.
                number == null || number.signum() <= 0 -> error.setText(R.string.billing_invalid_amount)
                savedMethod == null && !PaymentMethodValidator.isValidCardNumber(method.creditCardNumber) -> error.setText(R.string.billing_invalid_card_number)
                else -> {
                    error.visibility = View.GONE
                    // number is non-null here. toPlainString avoids exponent form, so an entry of
                    // "1E2" is passed on as "100".
                    startNewFragment(PaymentVerificationFragment.newInstance(summary, number.toPlainString(), method), true)
                }
            }
        }
    }

    override fun getTitleResource(): Int = R.string.billing_make_payment

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun isSecure(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(billingSummary: GetBillingSummaryResponse?): PaymentAmountFragment =
            PaymentAmountFragment().apply { this.billingSummary = billingSummary }
    }
}
