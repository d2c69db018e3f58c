/*
 * Builds the SetCameraResolution call for a camera named by its MAC address, and reads the reply
 * with an inline parser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.SetCameraResolutionResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sets the resolution a camera streams at for a kind of stream (e.g. tunnelled RTSP H.264), by the
 * camera's MAC address.
 */
class SetCameraResolutionRequest @JvmOverloads constructor(customerId: Int, macAddress: String, resolution: Int, streamType: Int? = null) :
    BaseTokenRequest<SetCameraResolutionResponse>(customerId) {

    init {
        setPostData("MacAddress", macAddress)
        setPostData("Resolution", resolution.toString())
        // A null stream type posts no StreamType field at all. The @JvmOverloads constructor lets
        // Java callers leave the stream type out and pass three arguments.
        streamType?.let { setPostData("StreamType", it.toString()) }
    }

    override fun getAction(): String = "SetCameraResolution"

    override fun doParseXml(parser: XmlPullParser): SetCameraResolutionResponse {
        // The anonymous parser supplies only doParse: it makes a new response, and parseResponse
        // fills it from the reply's root element.
        return object : BaseResponseParser<SetCameraResolutionResponse>() {
            override fun doParse(parser: XmlPullParser): SetCameraResolutionResponse {
                return SetCameraResolutionResponse().also { parseResponse("scrr", it, parser) }
            }
        }.parse(parser)
    }
}
