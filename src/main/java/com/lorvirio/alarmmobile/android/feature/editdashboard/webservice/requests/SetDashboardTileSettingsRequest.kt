/*
 * Sends the user's new tile choices under the action "SetDashboardTileSettings". The reply is
 * parsed into the saved tile list.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.requests

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.parsers.SetDashboardTileSettingsResponseParser
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.SetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class SetDashboardTileSettingsRequest(newDashboardTilePreferenceItems: List<DashboardTileItem>, token: Int)
    : BaseTokenRequest<SetDashboardTileSettingsResponse>(token) {

    override fun getAction(): String {
        return "SetDashboardTileSettings"
    }

    override fun doParseXml(parser: XmlPullParser): SetDashboardTileSettingsResponse {
        return SetDashboardTileSettingsResponseParser().parse(parser)
    }

    /**
     * Runs at construction, after the base constructor, so the post data is ready before the
     * request is sent. For example, a selected, non-editable item with tile type value 3 and id 7
     * becomes <ndtp s="true" iue="false" tt="3" id="7" />. An empty list still sends
     * <dtp><ndtpl></ndtpl></dtp>.
     */
    init {
        val xml = StringBuilder()
        xml.append("<dtp>")
                .append("<ndtpl>")
        for (item in newDashboardTilePreferenceItems) {
            xml.append("<ndtp s=\"" + (if (item.selected) "true" else "false") + "\" iue=\"" + (if (item.isUserEditable) "true" else "false") + "\" tt=\"" + item.tileType.value + "\" id=\"" + item.id + "\" />")
        }
        xml.append("</ndtpl>")
                .append("</dtp>")
        setPostData("DashboardTilePreferencesXml", xml.toString())
    }
}
