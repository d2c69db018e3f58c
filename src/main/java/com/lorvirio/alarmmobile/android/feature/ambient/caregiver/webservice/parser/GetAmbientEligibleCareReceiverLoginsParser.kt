/*
 * Parses the eligible-login reply on root "gaecrlr". When the "ell" node is reached, an anonymous
 * ArrayListParser is built inline and reads each "el" element into an
 * AmbientEligibleCareReceiverLoginItem. Every other node goes to the base class.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the eligible logins ("gaecrlr": "ell" of "el" with login id "lid", name "ln", email "le").
 */
class GetAmbientEligibleCareReceiverLoginsParser : BaseResponseParser<GetAmbientEligibleCareReceiverLoginsResponse>() {
    override fun doParse(parser: XmlPullParser?): GetAmbientEligibleCareReceiverLoginsResponse =
        GetAmbientEligibleCareReceiverLoginsResponse().also { parseResponse("gaecrlr", it, parser) }

    override fun parseInnerNode(nodeName: String?, response: GetAmbientEligibleCareReceiverLoginsResponse, parser: XmlPullParser?) {
        if (nodeName == "ell") {
            // A new anonymous parser is made for each "ell" node and discarded once its list has
            // been stored.
            response.eligibleCareReceiverLoginItems = object : ArrayListParser<AmbientEligibleCareReceiverLoginItem>() {
                override fun getListElementName() = "el"

                // Unlike the other parsers here, the defaults are null. A login without "lid",
                // "ln" or "le" therefore keeps null in that field rather than an empty string.
                override fun doParseListElement(parser: XmlPullParser) = AmbientEligibleCareReceiverLoginItem(
                    getString(parser, "lid", null), getString(parser, "ln", null), getString(parser, "le", null)
                )
            }.parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
