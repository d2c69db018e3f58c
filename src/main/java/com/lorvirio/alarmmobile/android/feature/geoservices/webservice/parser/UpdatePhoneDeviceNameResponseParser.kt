/*
 * Maps the "updnr" root into an UpdatePhoneDeviceNameResponse, whose success flag and error
 * message UpdatePhoneDeviceNameFragment reads after a save.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.UpdatePhoneDeviceNameResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "updnr": the base fields alone.
 */
class UpdatePhoneDeviceNameResponseParser : BaseResponseParser<UpdatePhoneDeviceNameResponse>() {
    override fun doParse(parser: XmlPullParser) =
        UpdatePhoneDeviceNameResponse().also { parseResponse("updnr", it, parser) }
}
