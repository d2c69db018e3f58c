/*
 * Posts the camera's device id under the "EndFullDuplex" action. The XML reply is read by an
 * anonymous BaseResponseParser whose root element is "efdr", so the result carries only the base
 * response fields. StartFullDuplexRequest has the same shape, differing only in action and root
 * name.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Ends the two-way (full-duplex) audio session of a camera's live call, by the camera's device id.
 */
class EndFullDuplexRequest(customerId: Int, deviceId: Int) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setPostData("DeviceId", deviceId.toString())
    }

    override fun getAction(): String = "EndFullDuplex"

    /**
     * No dedicated response type or parser class is needed, because nothing beyond BaseResponse is
     * read from this reply.
     */
    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                return BaseResponse().also { parseResponse("efdr", it, parser) }
            }
        }.parse(parser)
    }
}
