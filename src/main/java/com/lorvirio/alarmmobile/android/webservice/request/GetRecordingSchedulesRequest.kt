/*
 * Posts one device id with the customer's token request and turns the XML reply into that device's
 * recording schedules through GetRecordingSchedulesResponseParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetRecordingSchedulesResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetRecordingSchedulesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the recording schedules that apply to one device.
 */
class GetRecordingSchedulesRequest(customerId: Int, deviceId: Int) :
    BaseTokenRequest<GetRecordingSchedulesResponse>(customerId) {

    init {
        // The id is posted through setIntPostData rather than as hand-made text.
        setIntPostData("DeviceId", deviceId)
    }

    /**
     * Name of the server operation this request calls.
     */
    override fun getAction(): String = "GetRecordingSchedules"

    /**
     * A new parser is made for each reply, so no parse state carries over between calls.
     */
    override fun doParseXml(parser: XmlPullParser): GetRecordingSchedulesResponse {
        return GetRecordingSchedulesResponseParser().parse(parser)
    }
}
