/*
 * Builds the post for saving a payment method together with an optional auto pay change, and hands
 * the reply to AddEditPaymentMethodWithSetAutoPayResponseParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.AddEditPaymentMethodWithSetAutoPayResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.AddEditPaymentMethodWithSetAutoPayResponse
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Saves a new payment method for the account and, when the enrollment changed, turns auto pay on
 * or off with it.
 */
class AddEditPaymentMethodWithSetAutoPayRequest(
    customerId: Int,
    paymentMethodInfo: PaymentMethodInfo,
    autoPayEnrollmentChanged: Boolean,
    autoPayEnabled: Boolean
) : BaseTokenRequest<AddEditPaymentMethodWithSetAutoPayResponse>(customerId) {

    /**
     * All fields are posted when the request is built, so the payment details and both auto pay
     * flags travel in the one call.
     */
    init {
        setPostData("PaymentMethodType", paymentMethodInfo.paymentMethodType.toString())
        setPostData("Nickname", paymentMethodInfo.nickname)
        setPostData("AchAccountNumber", paymentMethodInfo.achAccountNumber)
        setPostData("CreditCardNumber", paymentMethodInfo.creditCardNumber)
        // The two flags go as "true" or "false" text: SetAutoPay carries whether the enrollment
        // changed and EnableAutoPay the wanted state. For example, changed=false and enabled=true
        // post SetAutoPay=false and EnableAutoPay=true.
        setPostData("SetAutoPay", autoPayEnrollmentChanged.toString())
        setPostData("EnableAutoPay", autoPayEnabled.toString())
    }

    override fun getAction(): String = "AddEditPaymentMethodWithSetAutoPay"

    override fun doParseXml(parser: XmlPullParser): AddEditPaymentMethodWithSetAutoPayResponse {
        return AddEditPaymentMethodWithSetAutoPayResponseParser().parse(parser)
    }
}
