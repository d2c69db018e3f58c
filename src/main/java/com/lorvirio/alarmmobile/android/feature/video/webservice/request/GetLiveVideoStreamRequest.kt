package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum
import com.lorvirio.alarmmobile.android.feature.video.webservice.parser.GetLiveVideoStreamResponseParser
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks how to stream a camera live: by its device id and the kind of device (doorbell, panel, WebRTC
 * camera), with its MAC address when the caller has it.
 */
class GetLiveVideoStreamRequest @JvmOverloads constructor(
    customerId: Int,
    cameraId: Int,
    deviceType: LiveVideoDeviceEnum,
    macAddress: String? = null
) : BaseTokenRequest<GetLiveVideoStreamResponse>(customerId) {

    init {
        setPostData("DeviceId", cameraId.toString())
        setPostData("VideoDeviceType", deviceType.value.toString())
        macAddress?.let { setPostData("MacAddress", it) }
    }

    override fun getAction(): String = "GetLiveVideoStream"

    override fun doParseXml(parser: XmlPullParser): GetLiveVideoStreamResponse = GetLiveVideoStreamResponseParser().parse(parser)
}
