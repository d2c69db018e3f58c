/*
 * Posts which upsell message to dismiss and whether to dismiss it for good, and reads the reply
 * with DismissUpsellOfferResponseParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.DismissUpsellOfferResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.DismissUpsellOfferResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Dismisses an upsell offer card, for now or for good.
 */
class DismissUpsellOfferRequest(customerId: Int, messageId: Int, dismissPermanently: Boolean) :
    BaseTokenRequest<DismissUpsellOfferResponse>(customerId) {

    init {
        setIntPostData("MessageId", messageId)
        // The message id goes through setIntPostData, while the flag is posted as the text "true"
        // or "false".
        setPostData("DismissPermanently", dismissPermanently.toString())
    }

    override fun getAction(): String = "DismissUpsellOffer"

    override fun doParseXml(parser: XmlPullParser): DismissUpsellOfferResponse {
        return DismissUpsellOfferResponseParser().parse(parser)
    }
}
