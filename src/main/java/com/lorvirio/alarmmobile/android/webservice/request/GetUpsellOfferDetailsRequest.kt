/*
 * Posts an offer id and reads the XML reply with a one-off BaseResponseParser subclass.
 * parseResponse is given the root name "guodr". The parseAttributes override builds a single
 * BaseMessageItem from the header, the body and the decoded image bytes held in the root's
 * attributes.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import android.util.Base64

import com.lorvirio.alarmmobile.android.feature.eventmessage.businessobject.BaseMessageItem
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetUpsellOfferDetailsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the texts and image of an upsell offer by its id. The reply's root ("guodr") carries
 * the header ("h"), the body ("b") and the image as Base64 ("img").
 */
class GetUpsellOfferDetailsRequest(customerId: Int, offerId: Int) :
    BaseTokenRequest<GetUpsellOfferDetailsResponse>(customerId) {

    init {
        // The offer id is posted under the field name "MessageId".
        setIntPostData("MessageId", offerId)
    }

    override fun getAction(): String = "GetUpsellOfferDetails"

    override fun doParseXml(parser: XmlPullParser): GetUpsellOfferDetailsResponse {
        return object : BaseResponseParser<GetUpsellOfferDetailsResponse>() {
            override fun doParse(parser: XmlPullParser): GetUpsellOfferDetailsResponse {
                // The response is created empty, and the parseAttributes override fills it while
                // parseResponse reads the "guodr" root.
                return GetUpsellOfferDetailsResponse().also { parseResponse("guodr", it, parser) }
            }

            override fun parseAttributes(response: GetUpsellOfferDetailsResponse, parser: XmlPullParser) {
                // Base attributes are read before the offer item is built.
                super.parseAttributes(response, parser)
                // A missing "h" or "b" attribute becomes an empty string. Malformed Base64 in
                // "img" makes Base64.decode throw an IllegalArgumentException.
                response.upsellOfferItem = BaseMessageItem(
                    getString(parser, "h", ""),
                    getString(parser, "b", ""),
                    Base64.decode(getString(parser, "img", ""), Base64.DEFAULT)
                )
            }
        }.parse(parser)
    }
}
