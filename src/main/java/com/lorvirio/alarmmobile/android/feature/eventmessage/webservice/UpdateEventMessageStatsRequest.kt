/*
 * Reports viewed and clicked flags for an event message under the UpdateEventMessageStats action.
 * The reply goes into a plain BaseResponse, because nothing beyond the base fields is read from
 * it.
 */
package com.lorvirio.alarmmobile.android.feature.eventmessage.webservice

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import org.xmlpull.v1.XmlPullParser

/**
 * Tells the service that an event message was viewed and/or clicked. The reply's root is "uemsr".
 */
class UpdateEventMessageStatsRequest(customerId: Int, messageId: Int, viewed: Boolean, clicked: Boolean) :
    BaseTokenRequest<BaseResponse>(customerId) {

    init {
        // The message id goes out as an integer field.
        setIntPostData("MessageId", messageId)
        // Both flags are always sent, each as "true" or "false", so a call that reports only a
        // click still posts Viewed as well.
        setPostData("Viewed", viewed.toString())
        setPostData("Clicked", clicked.toString())
    }

    override fun getAction(): String = "UpdateEventMessageStats"

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                // No subclass is needed; parseResponse fills the base fields from the "uemsr"
                // root.
                return BaseResponse().also { parseResponse("uemsr", it, parser) }
            }
        }.parse(parser)
    }
}
