package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.FeedBackEmailResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.FeedBackEmailResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sends the user's free-text feedback about the app, to be emailed on by the server.
 */
class FeedBackEmailRequest(customerId: Int, message: String) :
    BaseTokenRequest<FeedBackEmailResponse>(customerId) {

    init {
        setPostData("Message", message)
    }

    override fun getAction(): String = "FeedBackEmail"

    override fun doParseXml(parser: XmlPullParser): FeedBackEmailResponse {
        return FeedBackEmailResponseParser().parse(parser)
    }
}
