package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.SetAutoPayResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.SetAutoPayResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Turns auto pay on or off for the customer's account, with the saved payment method.
 */
class SetAutoPayRequest(customerId: Int, enableAutoPay: Boolean) :
    BaseTokenRequest<SetAutoPayResponse>(customerId) {

    init {
        setPostData("EnableAutoPay", enableAutoPay.toString())
    }

    override fun getAction(): String = "SetAutoPay"

    override fun doParseXml(parser: XmlPullParser): SetAutoPayResponse {
        return SetAutoPayResponseParser().parse(parser)
    }
}
