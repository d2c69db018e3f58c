/*
 * Shows the payment method form and passes the user's actions (auto pay taps, type changes, Save
 * and Back) to an AddEditPaymentMethodWithSetAutoPayPresenter. The presenter reads the form back
 * through getNewPaymentMethod, getBillingSummary and getUserAction. It answers by calling the view
 * methods here: progress, dialogs, inline errors, and the success methods that show a message and
 * close the screen. newInstance sets the title, billing summary and user action on a new instance.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.presenter.billing.AddEditPaymentMethodWithSetAutoPayClient
import com.lorvirio.alarmmobile.android.presenter.billing.AddEditPaymentMethodWithSetAutoPayPresenter
import com.lorvirio.alarmmobile.android.presenter.billing.AddEditPaymentMethodWithSetAutoPayPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The form for a new payment method (a bank account or a credit card) and whether auto pay uses
 * it; Save hands it to the presenter, which checks it and sends it.
 */
class AddEditPaymentMethodWithSetAutoPayFragment :
    AlarmMvpFragment<AddEditPaymentMethodWithSetAutoPayClient, AddEditPaymentMethodWithSetAutoPayView, AddEditPaymentMethodWithSetAutoPayPresenter>(R.layout.add_edit_payment_method_fragment),
    AddEditPaymentMethodWithSetAutoPayView {

    /**
     * The title defaults to the add-payment title when newInstance does not set one.
     */
    @StringRes
    private var titleResource: Int = R.string.billing_title_add_payment
    /**
     * Stays null unless newInstance sets it; getBillingSummary then falls back to the cached
     * response.
     */
    private var billingSummary: GetBillingSummaryResponse? = null
    private var userAction: Int = 1

    /**
     * The presenter is built with the application, a new MultiSystemAccessManager and a new
     * RequestProcessor.
     */
    override fun createPresenter(): AddEditPaymentMethodWithSetAutoPayPresenter =
        AddEditPaymentMethodWithSetAutoPayPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val autoPay = view.findViewById<Switch>(R.id.payment_method_auto_pay)
        // The switch starts from the billing summary's auto pay state; for example, it is checked
        // when auto pay is already on.
        autoPay.isChecked = getBillingSummary().isAutoPayEnabled
        // The switch has already toggled when its click listener runs. An unchecked switch that is
        // tapped reads true, so !isChecked sends false.
        autoPay.setOnClickListener {
            // The presenter is told the state before the tap; it may hold the switch off until the
            // terms are accepted.
            presenter.autoPaySwitchTouched(selectedCustomerId, !autoPay.isChecked, AUTO_PAY_REQUEST_CODE, Bundle())
        }
        // Any change of the checked type reports the new type to the presenter, with false as the
        // second argument.
        view.findViewById<RadioGroup>(R.id.payment_method_type).setOnCheckedChangeListener { _, _ ->
            presenter.pageSelected(paymentMethodType(), false)
        }
        // Save passes only the customer id; the presenter pulls the form data itself through
        // getNewPaymentMethod.
        view.findViewById<Button>(R.id.payment_method_save_button).setOnClickListener {
            presenter.saveMenuButtonClicked(selectedCustomerId)
        }
    }

    /**
     * Bank gives 0 and card gives 1. No checked button, or no view, falls through to -1.
     */
    private fun paymentMethodType(): Int = when (view?.findViewById<RadioGroup>(R.id.payment_method_type)?.checkedRadioButtonId) {
        R.id.payment_method_type_bank -> 0
        R.id.payment_method_type_card -> 1
        else -> -1
    }

    /**
     * Returns the field's trimmed text, so "  1234 " gives "1234". It returns an empty string when
     * the view or the field is missing.
     */
    private fun text(id: Int): String = view?.findViewById<EditText>(id)?.text?.toString()?.trim().orEmpty()

    /**
     * Tries this instance's summary, then the cached response, then a new empty
     * GetBillingSummaryResponse, so it never returns null.
     */
    override fun getBillingSummary(): GetBillingSummaryResponse =
        billingSummary ?: getCachedResponse(GetBillingSummaryResponse::class.java) ?: GetBillingSummaryResponse()

    override fun getNewPaymentMethod(): Bundle = Bundle().apply {
        val type = paymentMethodType()
        putInt("payment_method_type", type)
        putString("nickname", text(R.id.payment_method_nickname))
        // Type 1 files the number under "card_number"; types 0 and -1 both file it under
        // "account_number".
        putString(if (type == 1) "card_number" else "account_number", text(R.id.payment_method_number))
        // This is false when the view is gone, because == true turns null into false.
        putBoolean("auto_pay_enabled", view?.findViewById<Switch>(R.id.payment_method_auto_pay)?.isChecked == true)
    }

    override fun getUserAction(): Int = userAction

    override fun hideAllInvalidInputMessages() {
        view?.findViewById<TextView>(R.id.payment_method_error)?.visibility = View.GONE
    }

    /**
     * Only the checked state is set, and requestCode is not used here. A change made in code does
     * not fire the switch's click listener, so the presenter is not called back.
     */
    override fun setAutoPaySwitchEnabled(enabled: Boolean, requestCode: Int) {
        view?.findViewById<Switch>(R.id.payment_method_auto_pay)?.isChecked = enabled
    }

    override fun showProgressDialog() {
        view?.findViewById<ProgressBar>(R.id.payment_method_progress)?.visibility = View.VISIBLE
    }

    override fun dismissActiveProgressDialog() {
        view?.findViewById<ProgressBar>(R.id.payment_method_progress)?.visibility = View.GONE
    }

    /**
     * Confirming passes the same bundle back to the presenter's replace action. Cancel only closes
     * the dialog.
     */
    override fun showReplacePaymentMethodDialog(newPaymentMethod: Bundle) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.billing_replace_payment_method_question)
            .setPositiveButton(R.string.billing_replace) { _, _ -> presenter.replacePaymentMethodButtonClicked(selectedCustomerId, newPaymentMethod) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showOnePaymentMethodOnlyDialog() {
        showGenericFragmentDialog(R.string.billing_one_payment_method_only)
    }

    /**
     * Discard closes the screen without saving. Cancel keeps the form open.
     */
    override fun showUnSavedChangesDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.billing_unsaved_changes)
            .setPositiveButton(R.string.billing_discard) { _, _ -> finishFragment() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Accept only checks the switch, through setAutoPaySwitchEnabled. boundary is not used here.
     */
    override fun showTermsAndConditionsDialog(termsAndConditions: String, boundary: Bundle?) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.billing_terms_title)
            .setMessage(termsAndConditions)
            .setPositiveButton(R.string.billing_accept) { _, _ -> setAutoPaySwitchEnabled(true, AUTO_PAY_REQUEST_CODE) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun handleErrorFromServer(errorMessage: String, boundary: Bundle?) {
        // An empty server message is replaced by the generic billing error.
        showGenericFragmentDialog(errorMessage.ifEmpty { getString(R.string.billing_generic_error) })
    }

    override fun displayAddEditPaymentMethodSucceeded() = finishWithMessage(R.string.billing_payment_method_saved)

    override fun displayAddEditPaymentMethodAndSetAutoPaySucceeded() = finishWithMessage(R.string.billing_payment_method_and_auto_pay_saved)

    override fun displayAddEditPaymentMethodFailed(errorMessage: String) = showError(errorMessage)

    override fun displayAddEditPaymentMethodAndSetAutoPayFailed(errorMessage: String) = showError(errorMessage)

    /**
     * Used when the method was saved but auto pay was not set: the server's message is placed into
     * the billing_auto_pay_not_set string.
     */
    override fun displayAddEditPaymentMethodSucceededAndSetAutoPayFailed(errorMessage: String) =
        showError(getString(R.string.billing_auto_pay_not_set, errorMessage))

    /**
     * Errors show inline in the form's error text, which hideAllInvalidInputMessages hides again.
     * An empty message becomes the generic billing error.
     */
    private fun showError(message: String) {
        view?.findViewById<TextView>(R.id.payment_method_error)?.apply {
            text = message.ifEmpty { getString(R.string.billing_generic_error) }
            visibility = View.VISIBLE
        }
    }

    /**
     * Shared by both success callbacks: the message dialog is requested first, then the fragment
     * finishes.
     */
    private fun finishWithMessage(@StringRes message: Int) {
        showGenericFragmentDialog(message)
        finishFragment()
    }

    /**
     * The presenter gets the first say. super.handleBackButton runs only when the presenter
     * returns false.
     */
    override fun handleBackButton(): Boolean = presenter.handleBackButton() || super.handleBackButton()

    override fun getTitleResource(): Int = titleResource

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun isSecure(): Boolean = true

    companion object {
        /**
         * Sent with autoPaySwitchTouched and with setAutoPaySwitchEnabled after the terms are
         * accepted. setAutoPaySwitchEnabled does not use it.
         */
        private const val AUTO_PAY_REQUEST_CODE = 1

        /** [userAction] 1 adds the first payment method, 2 replaces the saved one. */
        @JvmStatic
        fun newInstance(@StringRes title: Int, billingSummary: GetBillingSummaryResponse?, userAction: Int) =
            AddEditPaymentMethodWithSetAutoPayFragment().apply {
                // The three values are set straight on the new instance's fields, not through an
                // arguments bundle.
                titleResource = title
                this.billingSummary = billingSummary
                this.userAction = userAction
            }
    }
}
