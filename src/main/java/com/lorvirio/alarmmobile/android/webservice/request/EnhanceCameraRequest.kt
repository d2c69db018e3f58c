package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.util.FloatTriplet
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.EnhanceCameraResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks a camera, by its MAC address, to enhance (zoom its own sensor on) the part of the picture given by
 * [enhanceArea], in the given processing mode.
 */
class EnhanceCameraRequest(customerId: Int, macAddress: String, processingMode: Int, enhanceArea: FloatTriplet) :
    BaseTokenRequest<EnhanceCameraResponse>(customerId) {

    init {
        setPostData("MacAddress", macAddress)
        setPostData("ProcessingMode", processingMode.toString())
        setPostData("X", enhanceArea.first.toString())
        setPostData("Y", enhanceArea.second.toString())
        setPostData("Zoom", enhanceArea.third.toString())
    }

    override fun getAction(): String = "EnhanceCamera"

    override fun doParseXml(parser: XmlPullParser): EnhanceCameraResponse {
        return object : BaseResponseParser<EnhanceCameraResponse>() {
            override fun doParse(parser: XmlPullParser): EnhanceCameraResponse {
                return EnhanceCameraResponse().also { parseResponse("ecr", it, parser) }
            }
        }.parse(parser)
    }
}
