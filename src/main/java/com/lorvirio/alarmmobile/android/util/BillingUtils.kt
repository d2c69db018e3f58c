package com.lorvirio.alarmmobile.android.util

import android.os.Bundle
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formatting shared by the billing screens: amounts in the account's currency, masked account and
 * card numbers, and payment methods as the add/edit screen hands them over in a bundle.
 */
object BillingUtils {

    private const val VISIBLE_DIGITS = 4

    /**
     * [amount] (a decimal number as text) in [currencyCode] for [locale]; text that is no number
     * is returned as it is.
     */
    @JvmStatic
    fun formatCurrency(locale: Locale, currencyCode: String, amount: String): String {
        val value = amount.trim().toBigDecimalOrNull() ?: return amount
        return formatCurrency(locale, currencyCode, value)
    }

    @JvmStatic
    fun formatCurrency(locale: Locale, currencyCode: String, amount: BigDecimal): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        if (currencyCode.isNotEmpty()) {
            runCatching { format.currency = Currency.getInstance(currencyCode) }
        }
        return format.format(amount)
    }

    /**
     * The last four digits of [number], after a mask ("••••1234"), or after nothing when
     * [lastFourOnly] is set.
     */
    @JvmStatic
    fun maskNumber(number: String, lastFourOnly: Boolean): String {
        val lastFour = number.takeLast(VISIBLE_DIGITS)
        return if (lastFourOnly) lastFour else "\u2022\u2022\u2022\u2022$lastFour"
    }

    /** "[nickname] [maskedNumber]", or the number alone when the method has no nickname. */
    @JvmStatic
    fun formatPaymentMethod(nickname: String?, maskedNumber: String): String =
        if (nickname.isNullOrBlank()) maskedNumber else "$nickname $maskedNumber"

    /**
     * The payment method the add/edit screen put in [bundle]: "payment_method_type" (0 a bank
     * account, 1 a credit card), "nickname", "account_number" and "card_number".
     */
    @JvmStatic
    fun convertToPaymentMethodInfo(bundle: Bundle): PaymentMethodInfo = PaymentMethodInfo(
        bundle.getInt("payment_method_type", -1),
        bundle.getString("nickname").orEmpty(),
        bundle.getString("account_number").orEmpty(),
        bundle.getString("card_number").orEmpty()
    )
}
