/*
 * Fills the response from the root tag's attributes: parseResponse runs the base fields, and
 * parseAttributes then adds the three radius bounds.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoFenceRadiusSizeSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "ggfrssr": the base fields and the radius bounds in meters ("min", "max", "def").
 */
class GetGeoFenceRadiusSizeSettingsResponseParser : BaseResponseParser<GetGeoFenceRadiusSizeSettingsResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetGeoFenceRadiusSizeSettingsResponse().also { parseResponse("ggfrssr", it, parser) }

    override fun parseAttributes(response: GetGeoFenceRadiusSizeSettingsResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        // Each bound is 0.0 when absent. A reply lacking both "min" and "max" gives a 0..0 range,
        // which GeoUtils.isValidRadius would accept only for a radius of 0.
        response.minRadius = getDouble(parser, "min", 0.0)
        response.maxRadius = getDouble(parser, "max", 0.0)
        response.defaultRadius = getDouble(parser, "def", 0.0)
    }
}
