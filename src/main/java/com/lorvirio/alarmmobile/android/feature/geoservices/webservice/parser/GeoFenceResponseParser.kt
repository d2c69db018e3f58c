/*
 * Parses the geofence replies into whatever BaseGeoFenceResponse subtype the factory lambda
 * creates, for example FenceCrossedRequest passes { FenceCrossedResponse() }. doParse reads the
 * root's "af" flag and then walks the child tags. Only "gfl" is handed to GeoFenceItemListParser,
 * which GetAllFencesForCustomerResponseParser also reuses for its fence list.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a geofence reply: "af" on the root tells that the geo device password was refused, and
 * the child "gfl" holds the fences ("gf" items).
 */
class GeoFenceResponseParser<T : BaseGeoFenceResponse>(private val createResponse: () -> T) : BaseParser<T>() {

    override fun doParse(parser: XmlPullParser): T {
        val response = createResponse()
        // The root's depth is recorded so the loop stops only at the root's own end tag, never at
        // the end tag of a nested child.
        val depth = parser.depth
        // This is read first, while the parser still sits on the root start tag, because
        // XmlPullParser exposes attributes only there.
        response.isAuthenticationFailure = getBoolean(parser, "af", false)
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "gfl") {
                response.geoFencesList = GeoFenceItemListParser().parse(parser)
            }
            // nextTag skips whitespace, but it throws if it meets other text between tags.
            parser.nextTag()
        }
        return response
    }

    class GeoFenceItemListParser : ArrayListParser<GeoFenceItem>() {
        override fun getListElementName() = "gf"

        override fun doParseListElement(parser: XmlPullParser) = GeoFenceItem().apply {
            // A missing id gives -1 and a missing name gives an empty string.
            fenceId = getLong(parser, "id", -1L)
            fenceName = getString(parser, "n", "")
            centerLatitude = getDouble(parser, "lat", 0.0)
            centerLongitude = getDouble(parser, "lng", 0.0)
            insideRadiusMeters = getInteger(parser, "r", 0)
            // The inner radius is read first because it serves as the default here. For example,
            // r="200" with no "or" gives an outer radius of 200.
            outsideRadiusMeters = getInteger(parser, "or", insideRadiusMeters)
            fenceType = getInteger(parser, "t", 0)
            customerId = getInteger(parser, "cid", 0)
            isHome = getBoolean(parser, "h", false)
        }
    }
}
