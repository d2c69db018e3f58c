/*
 * Reads the XML reply to a get-tile-settings call. doParse makes an empty response and hands it to
 * parseResponse with the root tag "gdtsr". parseInnerNode fills tiles from each "dtlio" node and
 * passes any other node to the base parser.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.parsers

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.GetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

class GetDashboardTileSettingsResponseParser : BaseResponseParser<GetDashboardTileSettingsResponse>() {
    companion object {
        const val DTLIO = "dtlio"
    }

    override fun doParse(parser: XmlPullParser): GetDashboardTileSettingsResponse {
        val response = GetDashboardTileSettingsResponse()
        parseResponse("gdtsr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String?, response: GetDashboardTileSettingsResponse?, parser: XmlPullParser) {
        when (nodeName) {
            // If response or tiles is null, the safe call skips the argument, so the list parser
            // never runs on that node. Repeated dtlio nodes add to the same list.
            DTLIO -> response?.tiles?.addAll(DashboardTileListParser().parse(parser))
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
