/*
 * Reads the "sdcsr" reply through the inherited parseResponse, with a parseInnerNode override that
 * sends the "dcsl" child to a DashboardCardListItemListParser.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.SetDashboardCardSettingsResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "sdcsr" reply: the dashboard's cards as the server now keeps them ("dcsl").
 */
class SetDashboardCardSettingsResponseParser : BaseResponseParser<SetDashboardCardSettingsResponse>() {

    override fun doParse(parser: XmlPullParser): SetDashboardCardSettingsResponse {
        val response = SetDashboardCardSettingsResponse()
        parseResponse("sdcsr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String?, response: SetDashboardCardSettingsResponse?, parser: XmlPullParser) {
        // The parsed list is copied into a new ArrayList before it is stored. If the response is
        // null, the safe call skips both the assignment and the right side, so the list parser
        // never runs. A null node name falls through to the base class.
        when (nodeName) {
            "dcsl" -> response?.dashboardCardSettingsList = ArrayList(DashboardCardListItemListParser().parse(parser))
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
