package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Turns one recording schedule on or off. A camera's own schedule (type 0) also names the camera by
 * MAC address and channel; other schedules send an empty address and camera id -1.
 */
class EnableDisableRecordingScheduleRequest(
    customerId: Int,
    scheduleId: Int,
    cameraId: Int,
    type: Int,
    enable: Boolean,
    macAddress: String
) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setIntPostData("ScheduleId", scheduleId)
        setIntPostData("CameraId", cameraId)
        setIntPostData("Type", type)
        setPostData("Enable", enable.toString())
        setPostData("MacAddress", macAddress)
    }

    override fun getAction(): String = "EnableDisableRecordingSchedule"

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                return BaseResponse().also { parseResponse("edrsr", it, parser) }
            }
        }.parse(parser)
    }
}
