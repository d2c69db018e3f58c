package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.DeleteCameraResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Removes a video device ([deviceId]) from the system. XML reply: root "dcr" with the base attributes.
 */
class DeleteCameraRequest(customerId: Int, val deviceId: Int) : BaseDeviceIdTokenRequest<DeleteCameraResponse>(customerId, deviceId) {

    override fun getAction(): String = "DeleteCamera"

    override fun doParseXml(parser: XmlPullParser): DeleteCameraResponse = object : BaseResponseParser<DeleteCameraResponse>() {
        override fun doParse(parser: XmlPullParser): DeleteCameraResponse =
            DeleteCameraResponse().also { parseResponse("dcr", it, parser) }
    }.parse(parser)
}
