/*
 * parseResponse hands the root's attributes to the base parser and each child node name to
 * parseInnerNode. There, "fl" goes to a private list parser that builds one GeoServicesFeature per
 * "f". Any other child falls through to the base handling.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoServicesFeaturesResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "ggsfr": the base fields, then the features in "fl", one "f" each (id "id", description
 * "d").
 */
class GetGeoServicesFeaturesResponseParser : BaseResponseParser<GetGeoServicesFeaturesResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetGeoServicesFeaturesResponse().also { parseResponse("ggsfr", it, parser) }

    override fun parseInnerNode(nodeName: String, response: GetGeoServicesFeaturesResponse, parser: XmlPullParser) {
        if (nodeName == "fl") {
            // The parsed feature list is stored in notificationTypes.
            response.notificationTypes = FeatureListParser().parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }

    private class FeatureListParser : ArrayListParser<GeoServicesFeature>() {
        override fun getListElementName() = "f"

        /**
         * A feature missing its id gets 0, and one missing its description gets an empty string.
         */
        override fun doParseListElement(parser: XmlPullParser) =
            GeoServicesFeature(getInteger(parser, "id", 0), getString(parser, "d", ""))
    }
}
