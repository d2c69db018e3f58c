/*
 * Reads the XML reply to a set-tile-settings call, with the root tag "sdtsr". As in the get
 * parser, each "dtlio" node is parsed into the response's tiles, and other nodes go to the base
 * parser.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.parsers

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.SetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

class SetDashboardTileSettingsResponseParser: BaseResponseParser<SetDashboardTileSettingsResponse>() {
    companion object {
        private const val DTLIO = "dtlio"
    }

    override fun doParse(parser: XmlPullParser): SetDashboardTileSettingsResponse {
        val response = SetDashboardTileSettingsResponse()
        parseResponse("sdtsr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String?, response: SetDashboardTileSettingsResponse?, parser: XmlPullParser) {
        when (nodeName) {
            // A null response or tiles list skips the whole call, the list parser included. More
            // than one dtlio node adds to the same list.
            DTLIO -> response?.tiles?.addAll(DashboardTileListParser().parse(parser))
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }

}
