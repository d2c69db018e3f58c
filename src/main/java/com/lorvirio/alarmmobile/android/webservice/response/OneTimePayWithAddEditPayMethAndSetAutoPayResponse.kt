package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The result of a one-time payment: whether the payment went through (with the amount paid and its
 * transaction id), and whether the payment method was saved and auto pay set, each on its own.
 */
class OneTimePayWithAddEditPayMethAndSetAutoPayResponse : BaseResponse() {
    var isOneTimePaymentSuccess: Boolean = false
    var isAddEditPaymentMethodSuccess: Boolean = false
    var isSetAutoPaySuccess: Boolean = false
    var amountPaid: String = ""
    var transactionId: String = ""
    var termsAndConditions: String = ""
}
