package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The billing summary of an account: its currency, whether auto pay is on, whether the terms must
 * be accepted before paying, and the saved payment method (null when the account has none).
 */
class GetBillingSummaryResponse : BaseResponse() {
    var currencyCode: String = ""
    var isAutoPayEnabled: Boolean = false
    @get:JvmName("mustAcceptTerms")
    var mustAcceptTerms: Boolean = false
    var paymentMethodInfo: PaymentMethodInfo? = null

    fun hasSavedPaymentMethod(): Boolean = paymentMethodInfo != null
}
