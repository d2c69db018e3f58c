/*
 * Posts one payment that can also save its payment method and change auto pay. It sends the
 * method's type, nickname and account or card number, two flags for using the saved method and
 * saving this one, two flags for auto pay, and the currency and amount as given. The XML reply
 * goes to its own parser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.OneTimePayWithAddEditPayMethAndSetAutoPayResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.OneTimePayWithAddEditPayMethAndSetAutoPayResponse
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Pays [amount] once with a payment method (the saved one, when [paymentMethodWasSelected]), and
 * may save that method and turn auto pay on or off with it.
 */
class OneTimePayWithAddEditPayMethAndSetAutoPayRequest(
    customerId: Int,
    paymentMethodInfo: PaymentMethodInfo,
    autoPayEnrollmentChanged: Boolean,
    autoPayEnabled: Boolean,
    currencyCode: String,
    amount: String,
    paymentMethodWasSelected: Boolean,
    savePaymentMethodForFuture: Boolean
) : BaseTokenRequest<OneTimePayWithAddEditPayMethAndSetAutoPayResponse>(customerId) {

    init {
        setPostData("PaymentMethodType", paymentMethodInfo.paymentMethodType.toString())
        setPostData("Nickname", paymentMethodInfo.nickname)
        setPostData("AchAccountNumber", paymentMethodInfo.achAccountNumber)
        setPostData("CreditCardNumber", paymentMethodInfo.creditCardNumber)
        // The method's fields are posted even when the saved method is chosen; this flag tells the
        // server which method to use.
        setPostData("UseSavedPaymentMethod", paymentMethodWasSelected.toString())
        setPostData("SavePaymentMethod", savePaymentMethodForFuture.toString())
        // SetAutoPay says whether the enrollment changed and EnableAutoPay gives the state wanted,
        // so both flags are sent on every payment.
        setPostData("SetAutoPay", autoPayEnrollmentChanged.toString())
        setPostData("EnableAutoPay", autoPayEnabled.toString())
        setPostData("CurrencyCode", currencyCode)
        // The amount is posted as the caller's text with no parsing or rounding here, e.g. "25.00"
        // goes out as "25.00".
        setPostData("Amount", amount)
    }

    /**
     * Name of the server operation this request calls.
     */
    override fun getAction(): String = "OneTimePayWithAddEditPayMethAndSetAutoPay"

    override fun doParseXml(parser: XmlPullParser): OneTimePayWithAddEditPayMethAndSetAutoPayResponse {
        return OneTimePayWithAddEditPayMethAndSetAutoPayResponseParser().parse(parser)
    }
}
