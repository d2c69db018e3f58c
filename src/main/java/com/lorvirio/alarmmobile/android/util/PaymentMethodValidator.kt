package com.lorvirio.alarmmobile.android.util

import android.os.Bundle

/**
 * Checks a payment method as the add/edit screen hands it over ("payment_method_type" 0 a bank
 * account, 1 a credit card; "nickname", "account_number", "card_number").
 */
object PaymentMethodValidator {

    /** Whether the bank account form holds anything the user typed. */
    @JvmStatic
    fun bankAccountViewHasUserInput(paymentMethod: Bundle): Boolean =
        !paymentMethod.getString("nickname").isNullOrBlank() || !paymentMethod.getString("account_number").isNullOrBlank()

    /** Whether the credit card form holds anything the user typed. */
    @JvmStatic
    fun creditCardViewHasUserInput(paymentMethod: Bundle): Boolean =
        !paymentMethod.getString("nickname").isNullOrBlank() || !paymentMethod.getString("card_number").isNullOrBlank()

    /** A bank account number: 4 to 17 digits. */
    @JvmStatic
    fun isValidAccountNumber(number: String?): Boolean = number != null && number.length in 4..17 && number.all { it.isDigit() }

    /** A card number: 13 to 19 digits that pass the Luhn check. */
    @JvmStatic
    fun isValidCardNumber(number: String?): Boolean {
        if (number == null || number.length !in 13..19 || !number.all { it.isDigit() }) {
            return false
        }
        val sum = number.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }
}
