/*
 * Sends the "AcknowledgeTroubleBeep" token request and reads its reply with an inline parser,
 * because the reply has only the base response fields inside an "atbr" element.
 */
package com.lorvirio.alarmmobile.android.feature.silencetroublebeeps.webservice

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Acknowledges the system's trouble beeps: the panel stops beeping until a new trouble occurs.
 */
class AcknowledgeTroubleBeepRequest(customerId: Int) : BaseTokenRequest<BaseResponse>(customerId) {

    override fun getAction(): String = "AcknowledgeTroubleBeep"

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                // parseResponse fills the new BaseResponse in place, and also returns that same
                // object.
                return BaseResponse().also { parseResponse("atbr", it, parser) }
            }
        }.parse(parser)
    }
}
