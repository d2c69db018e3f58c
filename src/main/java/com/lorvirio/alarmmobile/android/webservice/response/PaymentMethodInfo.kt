package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payment method on the account: its type (0 a bank account, 1 a credit card), the nickname the
 * user gave it, and the account or card number. Two methods are equal when all of these match.
 */
@Parcelize
data class PaymentMethodInfo(
    var paymentMethodType: Int = -1,
    var nickname: String = "",
    var achAccountNumber: String = "",
    var creditCardNumber: String = ""
) : Parcelable
