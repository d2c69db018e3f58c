/*
 * Acts as the passive view of the payment verification presenter. The presenter pulls the summary,
 * amount and method set by newInstance, plus the nickname and option states. It pushes back
 * display calls: the amount, the method text, which options show, dialogs, progress and errors.
 * onViewCreated wires the save box, auto pay switch and Confirm to presenter calls, then asks the
 * presenter to fill the screen. Dialog buttons report back to the presenter, except accepting the
 * terms, which checks the switch directly. The payment result is written to a label on this same
 * screen, after which Confirm stays disabled.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.presenter.billing.PaymentVerificationClient
import com.lorvirio.alarmmobile.android.presenter.billing.PaymentVerificationPresenter
import com.lorvirio.alarmmobile.android.presenter.billing.PaymentVerificationPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BillingUtils
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The last step of a one-time payment: the amount and method to confirm, whether to save a new
 * method and enroll in auto pay; Confirm sends the payment and the result shows here.
 */
class PaymentVerificationFragment :
    AlarmMvpFragment<PaymentVerificationClient, PaymentVerificationView, PaymentVerificationPresenter>(R.layout.payment_verification_fragment),
    PaymentVerificationView {

    /**
     * These defaults stand until newInstance sets the fields; the presenter reads them through the
     * getters below.
     */
    private var billingSummary: GetBillingSummaryResponse = GetBillingSummaryResponse()
    private var amountToPay: String = ""
    private var paymentMethod: PaymentMethodInfo = PaymentMethodInfo()

    /**
     * Each fragment instance builds its presenter with new MultiSystemAccessManager and
     * RequestProcessor objects.
     */
    override fun createPresenter(): PaymentVerificationPresenter =
        PaymentVerificationPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor())

    /**
     * Returns null when the fragment has no view, before onViewCreated or after its view is
     * destroyed, which makes every display call below a no-op at those times.
     */
    private fun <T : View> find(id: Int): T? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val save = view.findViewById<CheckBox>(R.id.payment_verification_save_method)
        // The click listener runs after the box has toggled, so isChecked is already the new
        // state.
        save.setOnClickListener { if (save.isChecked) presenter.savePaymentChecked() else presenter.savePaymentUnchecked() }
        val autoPay = view.findViewById<Switch>(R.id.payment_verification_auto_pay)
        // Because the switch has already toggled when this runs, !isChecked hands the presenter
        // the state the switch had before the tap.
        autoPay.setOnClickListener { presenter.autoPaySwitchTouched(selectedCustomerId, !autoPay.isChecked) }
        view.findViewById<Button>(R.id.payment_verification_confirm).setOnClickListener {
            presenter.confirmPaymentButtonClicked(selectedCustomerId)
        }
        // Runs after the listeners are set, so the presenter fills in a view whose controls
        // already report back.
        presenter.updatePaymentVerificationView()
    }

    override fun getBillingSummary(): GetBillingSummaryResponse = billingSummary

    override fun getSelectedPaymentMethodInfo(): PaymentMethodInfo = paymentMethod

    override fun getAmountToPay(): String = amountToPay

    /**
     * Trimmed text, or an empty string when there is no view.
     */
    override fun getAccountNicknameInput(): String = find<EditText>(R.id.payment_verification_nickname)?.text?.toString()?.trim().orEmpty()

    /**
     * False when the view is gone, as with isSavePayMethodForFutureChecked below.
     */
    override fun isAutoPaySwitchOn(): Boolean = find<Switch>(R.id.payment_verification_auto_pay)?.isChecked == true

    override fun isSavePayMethodForFutureChecked(): Boolean = find<CheckBox>(R.id.payment_verification_save_method)?.isChecked == true

    override fun displayAmount(formattedAmount: String) {
        find<TextView>(R.id.payment_verification_amount)?.text = formattedAmount
    }

    override fun displayBankAccountInfo(formattedNicknameAndNumber: String) {
        // Bank accounts and cards share one label; only the format string differs.
        find<TextView>(R.id.payment_verification_method)?.text = getString(R.string.billing_bank_account, formattedNicknameAndNumber)
    }

    override fun displayCreditCardInfo(formattedNicknameAndNumber: String) {
        find<TextView>(R.id.payment_verification_method)?.text = getString(R.string.billing_credit_card, formattedNicknameAndNumber)
    }

    override fun displayPaymentAuthorization() {
        find<TextView>(R.id.payment_verification_authorization)?.visibility = View.VISIBLE
    }

    override fun showOptionToSaveNewPayment(hasPermission: Boolean) {
        // Without permission the box is taken out of the layout (GONE), not just hidden.
        find<CheckBox>(R.id.payment_verification_save_method)?.visibility = if (hasPermission) View.VISIBLE else View.GONE
    }

    override fun showOptionToEnrollInAutoPay() = setVisible(R.id.payment_verification_auto_pay, true)

    override fun hideOptionToEnrollInAutoPay() = setVisible(R.id.payment_verification_auto_pay, false)

    /**
     * The nickname field itself is what these two calls show and hide.
     */
    override fun showPaymentMethodNicknameContainerView() = setVisible(R.id.payment_verification_nickname, true)

    override fun hidePaymentMethodNicknameContainerView() = setVisible(R.id.payment_verification_nickname, false)

    private fun setVisible(id: Int, visible: Boolean) {
        find<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showPaymentMethodNicknameIsEmpty() {
        find<EditText>(R.id.payment_verification_nickname)?.error = getString(R.string.billing_nickname_required)
    }

    /**
     * Clears the nickname error and hides the shared error label that showError fills.
     */
    override fun hideAllInvalidInputMessages() {
        find<EditText>(R.id.payment_verification_nickname)?.error = null
        setVisible(R.id.payment_verification_error, false)
    }

    override fun setAutoPaySwitchChecked(checked: Boolean) {
        find<Switch>(R.id.payment_verification_auto_pay)?.isChecked = checked
    }

    override fun setAutoPaySwitchEnabled(enabled: Boolean) {
        find<Switch>(R.id.payment_verification_auto_pay)?.isEnabled = enabled
    }

    override fun setSavePaymentMethodCheckBox(checked: Boolean) {
        find<CheckBox>(R.id.payment_verification_save_method)?.isChecked = checked
    }

    override fun setConfirmPaymentButtonEnabled(enabled: Boolean) {
        find<Button>(R.id.payment_verification_confirm)?.isEnabled = enabled
    }

    /**
     * Either answer goes back to the presenter, which decides what replacing or cancelling means.
     */
    override fun showReplacePaymentMethodDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.billing_replace_payment_method_question)
            .setPositiveButton(R.string.billing_replace) { _, _ -> presenter.replaceSavePaymentDialogClicked() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> presenter.cancelSavePaymentDialogClicked() }
            .show()
    }

    /**
     * Accept checks the switch here without telling the presenter: setting isChecked in code does
     * not fire the click listener, so autoPaySwitchTouched is not called. Cancel leaves the switch
     * as it is.
     */
    override fun showTermsAndConditionsDialog(termsAndConditions: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.billing_terms_title)
            .setMessage(termsAndConditions)
            .setPositiveButton(R.string.billing_accept) { _, _ -> setAutoPaySwitchChecked(true) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Both progress calls show the same inline bar, and dismissActiveProgressDialog hides it
     * whichever call showed it.
     */
    override fun showProgressDialog() = setVisible(R.id.payment_verification_progress, true)

    override fun showProcessingPaymentDialog() = setVisible(R.id.payment_verification_progress, true)

    override fun dismissActiveProgressDialog() = setVisible(R.id.payment_verification_progress, false)

    /**
     * An empty server message falls back to the generic error text.
     */
    override fun showErrorFromServer(errorMessage: String) = showError(errorMessage.ifEmpty { getString(R.string.billing_generic_error) })

    override fun showLocalError() = showError(getString(R.string.billing_generic_error))

    private fun showError(message: String) {
        find<TextView>(R.id.payment_verification_error)?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun startPaymentConfirmationView(
        paymentSuccessful: Boolean,
        currencyCode: String,
        amountPaid: String,
        transactionId: String,
        paymentMethodToShow: PaymentMethodInfo,
        isAlertedOfError: Boolean,
        errorMessage: String
    ) {
        // Formatted in the view's locale with the currency code of the payment result.
        val amount = BillingUtils.formatCurrency(viewLocale, currencyCode, amountPaid)
        val result = if (paymentSuccessful) {
            // The summary screen asks for the bill again, now that it changed.
            clearCachedResponse(GetBillingSummaryResponse::class.java)
            // The text names the amount and transaction id, and when isAlertedOfError is set the
            // error message follows on a new line.
            getString(R.string.billing_payment_made, amount, transactionId) +
                if (isAlertedOfError) "\n" + errorMessage else ""
        } else {
            // A failed payment reports only the formatted amount.
            getString(R.string.billing_payment_not_made, amount)
        }
        find<TextView>(R.id.payment_verification_result)?.apply {
            text = result
            visibility = View.VISIBLE
        }
        // Confirm stays disabled once a result is shown, so another tap cannot send the payment
        // again from this screen.
        setConfirmPaymentButtonEnabled(false)
    }

    /**
     * The presenter handles back first; only when it returns false does the default back handling
     * run.
     */
    override fun handleBackButton(): Boolean = presenter.handleBackButton() || super.handleBackButton()

    override fun getTitleResource(): Int = R.string.billing_make_payment

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun isSecure(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(billingSummary: GetBillingSummaryResponse, amountToPay: String, paymentMethod: PaymentMethodInfo) =
            PaymentVerificationFragment().apply {
                // Set on the new instance before it is shown, so the getters return them when the
                // presenter asks.
                this.billingSummary = billingSummary
                this.amountToPay = amountToPay
                this.paymentMethod = paymentMethod
            }
    }
}
