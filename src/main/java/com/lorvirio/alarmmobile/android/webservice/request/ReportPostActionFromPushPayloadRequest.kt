package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.ReportPostActionFromPushPayloadResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reports that the user chose post action [actionId] on a push, with the push's raw [payload]. The
 * reply ("rpafppr") gives the title ("t") and message ("m") of the notice to show.
 */
class ReportPostActionFromPushPayloadRequest(
    customerId: Int,
    actionId: Int,
    payload: String?
) : BaseTokenRequest<ReportPostActionFromPushPayloadResponse>(customerId) {

    init {
        setIntPostData("ActionId", actionId)
        setPostData("Payload", payload.orEmpty())
    }

    override fun getAction(): String = "ReportPostActionFromPushPayload"

    override fun doParseXml(parser: XmlPullParser): ReportPostActionFromPushPayloadResponse {
        return object : BaseResponseParser<ReportPostActionFromPushPayloadResponse>() {
            override fun doParse(parser: XmlPullParser): ReportPostActionFromPushPayloadResponse {
                val response = ReportPostActionFromPushPayloadResponse()
                response.title = getString(parser, "t", "")
                response.message = getString(parser, "m", "")
                parseResponse("rpafppr", response, parser)
                return response
            }
        }.parse(parser)
    }
}
