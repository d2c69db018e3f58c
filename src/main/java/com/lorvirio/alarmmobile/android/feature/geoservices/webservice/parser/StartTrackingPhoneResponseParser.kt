/*
 * Everything beyond the base fields comes from attributes on the root tag, so parseAttributes does
 * all the work after super has read the base fields.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.StartTrackingPhoneResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "stpr": the base fields, the geo device password ("pw") and the home fence ("gfid",
 * "lat", "lng", street address "addr").
 */
class StartTrackingPhoneResponseParser : BaseResponseParser<StartTrackingPhoneResponse>() {

    override fun doParse(parser: XmlPullParser) =
        StartTrackingPhoneResponse().also { parseResponse("stpr", it, parser) }

    override fun parseAttributes(response: StartTrackingPhoneResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        // The password is an empty string when "pw" is absent.
        response.geoDevicePassword = getString(parser, "pw", "")
        // The fence id is -1 when absent, and the coordinates are 0.0, the same defaults
        // GetGeoLocationSettingsResponseParser uses for these fields.
        response.geoFenceId = getLong(parser, "gfid", -1L)
        response.geoFenceLatitude = getDouble(parser, "lat", 0.0)
        response.geoFenceLongitude = getDouble(parser, "lng", 0.0)
        response.streetAddress = getString(parser, "addr", "")
    }
}
