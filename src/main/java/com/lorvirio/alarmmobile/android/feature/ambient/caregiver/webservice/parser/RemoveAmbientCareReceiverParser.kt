/*
 * Parses the removal reply on root "racrr". Its one "acr" child is turned into the removed care
 * receiver's item by the shared list parser's element method, and other nodes go to the base
 * class.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.RemoveAmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the care receiver removed ("racrr" holding one "acr").
 */
class RemoveAmbientCareReceiverParser : BaseResponseParser<RemoveAmbientCareReceiverResponse>() {
    override fun doParse(parser: XmlPullParser?): RemoveAmbientCareReceiverResponse =
        RemoveAmbientCareReceiverResponse().also { parseResponse("racrr", it, parser) }

    override fun parseInnerNode(nodeName: String?, response: RemoveAmbientCareReceiverResponse, parser: XmlPullParser?) {
        // The single element is parsed directly rather than as a list. A null parser skips this
        // branch, leaving the item unset.
        if (nodeName == "acr" && parser != null) {
            response.ambientCareReceiverItem = AmbientCareReceiverListParser().doParseListElement(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
