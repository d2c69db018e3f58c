package com.lorvirio.alarmmobile.android.webservice.request

import android.util.Base64

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.VideoFrameResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for one frame of a camera, by its MAC address, at the given quality and resolution. The reply's root ("vfr")
 * carries the camera status ("crs") and the frame as Base64 ("fd"). The same request is sent again for each frame.
 */
class VideoFrameRequest(customerId: Int, macAddress: String, quality: Int, resolution: Int) :
    BaseTokenRequest<VideoFrameResponse>(customerId) {

    init {
        setMacAddress(macAddress)
        setPostData("Quality", quality.toString())
        setPostData("Resolution", resolution.toString())
    }

    fun setMacAddress(macAddress: String) {
        setPostData("MacAddress", macAddress)
    }

    override fun getAction(): String = "VideoFrame"

    override fun doParseXml(parser: XmlPullParser): VideoFrameResponse {
        return object : BaseResponseParser<VideoFrameResponse>() {
            override fun doParse(parser: XmlPullParser): VideoFrameResponse {
                return VideoFrameResponse().also { parseResponse("vfr", it, parser) }
            }

            override fun parseAttributes(response: VideoFrameResponse, parser: XmlPullParser) {
                super.parseAttributes(response, parser)
                response.cameraRequestStatus = getInteger(parser, "crs", 0)
                response.rawBytes = Base64.decode(getString(parser, "fd", ""), Base64.DEFAULT)
            }
        }.parse(parser)
    }
}
