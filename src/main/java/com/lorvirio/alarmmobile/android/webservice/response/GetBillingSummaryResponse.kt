package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The billing summary of an account: its currency, whether auto pay is on, whether the terms must
 * be accepted before paying, the saved payment method (null when the account has none), and the
 * balance due with its due date.
 */
class GetBillingSummaryResponse : BaseResponse() {
    var currencyCode: String = ""
    var isAutoPayEnabled: Boolean = false
    @get:JvmName("mustAcceptTerms")
    var mustAcceptTerms: Boolean = false
    var paymentMethodInfo: PaymentMethodInfo? = null
    /** The balance due, as the decimal text the server sends. */
    var balanceDue: String = "0"
    /** When the balance is due, and when auto pay next pays it (UTC date strings; empty when none). */
    var dueDate: String = ""
    var nextPaymentDate: String = ""
    var isPastDue: Boolean = false

    fun hasSavedPaymentMethod(): Boolean = paymentMethodInfo != null
}
