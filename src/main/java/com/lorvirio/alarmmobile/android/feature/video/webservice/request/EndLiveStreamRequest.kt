/*
 * Ends a live stream by posting the session id and the device type's numeric value under the
 * "EndLiveStream" action. The XML reply, rooted at "elsr", is read into a plain BaseResponse.
 * Unlike the full-duplex requests, this one is keyed by session rather than by device id.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Ends a live stream session of a video device (doorbell, intercom panel), so the device stops streaming.
 */
class EndLiveStreamRequest(customerId: Int, sessionId: Int, deviceType: LiveVideoDeviceEnum) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setPostData("SessionId", sessionId.toString())
        // The enum goes out as its value, not its name. Renaming a constant leaves the posted data
        // unchanged, but changing its value does not.
        setPostData("VideoDeviceType", deviceType.value.toString())
    }

    override fun getAction(): String = "EndLiveStream"

    /**
     * The root name "elsr" passed to parseResponse is specific to this reply; the rest of the
     * parsing is the base response handling.
     */
    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                return BaseResponse().also { parseResponse("elsr", it, parser) }
            }
        }.parse(parser)
    }
}
