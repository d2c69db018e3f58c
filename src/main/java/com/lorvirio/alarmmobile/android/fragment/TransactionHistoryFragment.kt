/*
 * Keeps two lists, payments and bills, that a presenter fills through the TransactionHistoryView
 * calls. oldestStart records, per type, where the last requested window began. Each loadYear moves
 * that start back one year and asks for the span from the new start to the old one, so windows
 * follow on without gaps. Rows carry their type and transaction id, so a tap asks the presenter
 * for that one PDF. The PDF then comes back through showPdf to be written to disk.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.presenter.billing.TransactionHistoryClient
import com.lorvirio.alarmmobile.android.presenter.billing.TransactionHistoryPresenter
import com.lorvirio.alarmmobile.android.presenter.billing.TransactionHistoryPresenterImpl
import com.lorvirio.alarmmobile.android.util.BillingUtils
import com.lorvirio.alarmmobile.android.webservice.response.TransactionItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The account's payments and bills, a year at a time ("Load more" asks for the year before);
 * tapping one downloads its PDF to the app's files.
 */
class TransactionHistoryFragment :
    AlarmMvpFragment<TransactionHistoryClient, TransactionHistoryView, TransactionHistoryPresenter>(R.layout.transaction_history_fragment),
    TransactionHistoryView {

    /** The start of the oldest year asked for, per type (0 payments, 1 bills). */
    private val oldestStart = arrayOfNulls<Date>(2)

    /**
     * The presenter gets the application object; it is the one object that answers every request
     * this screen makes.
     */
    override fun createPresenter(): TransactionHistoryPresenter = TransactionHistoryPresenterImpl(alarmApplication)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.transaction_history_more_payments).setOnClickListener { loadYear(PAYMENTS) }
        view.findViewById<Button>(R.id.transaction_history_more_bills).setOnClickListener { loadYear(BILLS) }
        // Cached lists are drawn before any request, so lists the presenter already holds appear
        // at once.
        displayPayments(presenter.getCachedTransactions(PAYMENTS))
        displayBills(presenter.getCachedTransactions(BILLS))
        // Only the payments slot is checked because the first pass sets both slots together. If
        // the fragment instance survives a new view, no year is asked for again.
        if (oldestStart[PAYMENTS] == null) {
            loadYear(PAYMENTS)
            loadYear(BILLS)
        }
    }

    /** Asks for the year before the oldest one shown of [type] (the last year at first). */
    private fun loadYear(type: Int) {
        // The first call uses now as the end, with start at the same instant one year earlier. The
        // next call for that type takes that start as its end and goes one more year back.
        val end = oldestStart[type] ?: Date()
        val start = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            time = end
            add(Calendar.YEAR, -1)
        }.time
        // The slot is stored before the request is sent, so a second press before the answer asks
        // for the year before rather than the same one.
        oldestStart[type] = start
        // Both bounds are sent as UTC days. The end day of one window is the start day of the
        // previous window, so adjacent windows share that boundary day.
        presenter.getTransactionHistory(selectedCustomerId, format(start), format(end), type)
    }

    /**
     * Locale.US keeps the digits and format fixed whatever the device locale. UTC matches the
     * calendar in loadYear, so the printed day is the UTC day.
     */
    private fun format(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    override fun showProgressBar() {
        view?.findViewById<ProgressBar>(R.id.transaction_history_progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        view?.findViewById<ProgressBar>(R.id.transaction_history_progress_bar)?.visibility = View.GONE
    }

    override fun showErrorFromServer(errorMessage: String) {
        // An empty server message falls back to the generic billing error text.
        showGenericFragmentDialog(errorMessage.ifEmpty { getString(R.string.billing_generic_error) })
    }

    override fun displayPayments(payments: List<TransactionItem>) = showTransactions(R.id.transaction_history_payments, payments, PAYMENTS)

    override fun displayBills(bills: List<TransactionItem>) = showTransactions(R.id.transaction_history_bills, bills, BILLS)

    private fun showTransactions(listId: Int, items: List<TransactionItem>, type: Int) {
        // Returns without drawing when the view is gone; a later view creation redraws from the
        // cache.
        val list = view?.findViewById<LinearLayout>(listId) ?: return
        list.removeAllViews()
        val currency = presenterCurrency()
        for (item in items) {
            val row = LayoutInflater.from(list.context).inflate(R.layout.app_settings_row, list, false) as TextView
            val amount = BillingUtils.formatCurrency(viewLocale, currency, item.amount)
            // substringBefore('T') keeps the date part of a timestamp such as one with a 'T'
            // separator; a date with no 'T' is shown whole.
            row.text = getString(R.string.billing_transaction_row, item.date.substringBefore('T'), amount, item.description)
            row.setOnClickListener {
                // The file name comes from the id; for example, transaction 42 gives
                // transaction-42.pdf.
                presenter.getTransactionPdf(selectedCustomerId, type, item.transactionId, "transaction-${item.transactionId}.pdf")
            }
            list.addView(row)
        }
    }

    /** The account's currency, from the billing summary the app holds (none before it came). */
    private fun presenterCurrency(): String =
        getCachedResponse(com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse::class.java)?.currencyCode.orEmpty()

    override fun disableLoadMorePayments() {
        view?.findViewById<Button>(R.id.transaction_history_more_payments)?.isEnabled = false
    }

    override fun disableLoadMoreBills() {
        view?.findViewById<Button>(R.id.transaction_history_more_bills)?.isEnabled = false
    }

    /**
     * PDF downloads share the list progress bar, so whichever hide call comes first hides it for
     * both.
     */
    override fun showPdfDownloadProgressDialog() = showProgressBar()

    override fun dismissProgressDialog() = hideProgressBar()

    override fun showPdf(pdfFile: ByteArray, fileName: String) {
        // The file goes in the app's files directory under the given name, and writeBytes replaces
        // any earlier file of that name.
        val file = File(requireContext().filesDir, fileName)
        file.writeBytes(pdfFile)
        showGenericFragmentDialog(getString(R.string.billing_pdf_saved, file.name))
    }

    override fun getTitleResource(): Int = R.string.billing_transaction_history

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun isSecure(): Boolean = true

    companion object {
        /**
         * Indexes into oldestStart, also passed to the presenter as the transaction type.
         */
        private const val PAYMENTS = 0
        private const val BILLS = 1
    }
}
