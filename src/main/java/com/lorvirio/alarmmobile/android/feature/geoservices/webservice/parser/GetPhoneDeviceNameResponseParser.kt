package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetPhoneDeviceNameResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "gpdnr": the base fields and the name this phone goes by ("n"; none when absent).
 */
class GetPhoneDeviceNameResponseParser : BaseResponseParser<GetPhoneDeviceNameResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetPhoneDeviceNameResponse().also { parseResponse("gpdnr", it, parser) }

    override fun parseAttributes(response: GetPhoneDeviceNameResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.phoneDeviceName = parser.getAttributeValue(null, "n")
    }
}
