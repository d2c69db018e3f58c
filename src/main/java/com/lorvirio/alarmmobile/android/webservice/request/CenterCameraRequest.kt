package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.CenterCameraResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Turns a pan/tilt camera, by its MAC address, so the point at x, y (percent of the picture's width and height, 50, 50
 * being the middle) becomes the centre of its view.
 */
class CenterCameraRequest(customerId: Int, macAddress: String, x: Int, y: Int) :
    BaseTokenRequest<CenterCameraResponse>(customerId) {

    init {
        setPostData("MacAddress", macAddress)
        setPostData("X", x.toString())
        setPostData("Y", y.toString())
    }

    override fun getAction(): String = "CenterCamera"

    override fun doParseXml(parser: XmlPullParser): CenterCameraResponse {
        return object : BaseResponseParser<CenterCameraResponse>() {
            override fun doParse(parser: XmlPullParser): CenterCameraResponse {
                return CenterCameraResponse().also { parseResponse("ccr", it, parser) }
            }
        }.parse(parser)
    }
}
