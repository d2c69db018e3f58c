package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Deletes an image sensor event and the images uploaded for it; the answer only says whether it
 * was deleted.
 */
class DeleteImageSensorEventRequest(customerId: Int, eventId: Long) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setPostData("EventId", eventId.toString())
    }

    override fun getAction(): String = "DeleteImageSensorEvent"

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                return BaseResponse().also { parseResponse("disr", it, parser) }
            }
        }.parse(parser)
    }
}
