/*
 * Asks the server for the dashboard tile settings under the action name
 * "GetDashboardTileSettings". The token goes to BaseTokenRequest, and the reply XML is read by
 * GetDashboardTileSettingsResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.requests

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.parsers.GetDashboardTileSettingsResponseParser
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.GetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetDashboardTileSettingsRequest(token: Int) : BaseTokenRequest<GetDashboardTileSettingsResponse>(token) {

    override fun getAction(): String {
        return "GetDashboardTileSettings"
    }

    override fun doParseXml(parser: XmlPullParser): GetDashboardTileSettingsResponse {
        return GetDashboardTileSettingsResponseParser().parse(parser)
    }
}
