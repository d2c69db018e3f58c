package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sets the order in which the central station calls its contacts ("ContactIds", comma separated)
 * and which of them are enhanced call verification contacts ("EcvContactIds"). The reply
 * ("scscor") is the list in its new order.
 */
class SetCSContactsOrderRequest(customerId: Int, contactIds: List<Int>, ecvContactIds: List<Int>) :
    BaseTokenRequest<SetCSContactsOrderResponse>(customerId) {

    init {
        setPostData("ContactIds", contactIds.joinToString(","))
        setPostData("EcvContactIds", ecvContactIds.joinToString(","))
    }

    override fun getAction(): String = "SetCSContactsOrder"

    override fun doParseXml(parser: XmlPullParser): SetCSContactsOrderResponse =
        GetCSContactListResponse.Parser("scscor", SetCSContactsOrderResponse()).parse(parser)
}
