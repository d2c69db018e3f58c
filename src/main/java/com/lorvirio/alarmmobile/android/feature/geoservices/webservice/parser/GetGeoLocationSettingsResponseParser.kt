package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "gglsr": the base fields, whether this phone is subscribed ("ss") and paused ("sp"), and
 * the home fence ("gfid", "lat", "lng", street address "addr").
 */
class GetGeoLocationSettingsResponseParser : BaseResponseParser<GetGeoLocationSettingsResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetGeoLocationSettingsResponse().also { parseResponse("gglsr", it, parser) }

    override fun parseAttributes(response: GetGeoLocationSettingsResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.selfSubscribedToGeoLocation = getBoolean(parser, "ss", false)
        response.selfPausedGeoLocation = getBoolean(parser, "sp", false)
        response.geoFenceId = getLong(parser, "gfid", -1L)
        response.geoFenceLatitude = getDouble(parser, "lat", 0.0)
        response.geoFenceLongitude = getDouble(parser, "lng", 0.0)
        response.streetAddress = getString(parser, "addr", "")
    }
}
