/*
 * Builds a token request that posts a message id and a dismissal flag under the
 * DismissEventMessage action, then parses the reply through a one-off parser. The post data are
 * set in init, so they are in place as soon as the request is constructed.
 */
package com.lorvirio.alarmmobile.android.feature.eventmessage.webservice

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Dismisses an event message, as not relevant or (notInterested) as not of interest. The reply's
 * root is "demr".
 */
class DismissEventMessageRequest(customerId: Int, messageId: Int, notInterested: Boolean) :
    BaseTokenRequest<DismissEventMessageResponse>(customerId) {

    init {
        // The id goes out as an integer field.
        setIntPostData("MessageId", messageId)
        // Boolean.toString sends the flag as the text "true" or "false".
        setPostData("NotInterested", notInterested.toString())
    }

    override fun getAction(): String = "DismissEventMessage"

    /**
     * A fresh anonymous parser is built on each call and only names the root element.
     */
    override fun doParseXml(parser: XmlPullParser): DismissEventMessageResponse {
        return object : BaseResponseParser<DismissEventMessageResponse>() {
            override fun doParse(parser: XmlPullParser): DismissEventMessageResponse {
                // also hands back the same response object once parseResponse has filled it from
                // the "demr" element.
                return DismissEventMessageResponse().also { parseResponse("demr", it, parser) }
            }
        }.parse(parser)
    }
}
