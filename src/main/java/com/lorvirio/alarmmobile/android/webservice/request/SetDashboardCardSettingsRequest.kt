package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.SetDashboardCardSettingsResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.DashboardCardListItem
import com.lorvirio.alarmmobile.android.webservice.response.SetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Saves the dashboard's cards: each card type, whether it shows and whether the user may change it,
 * in the order the dashboard shows them ("dcsl" of "dcs" elements, as the dashboard reply gives
 * them). The reply holds the cards as the server now keeps them.
 */
class SetDashboardCardSettingsRequest(cards: List<DashboardCardListItem>, customerId: Int) :
    BaseTokenRequest<SetDashboardCardSettingsResponse>(customerId) {

    init {
        val xml = StringBuilder("<dcsl>")
        for (card in cards) {
            xml.append("<dcs ct=\"").append(card.cardType)
                .append("\" s=\"").append(card.isSelected)
                .append("\" ue=\"").append(card.isUserEditable)
                .append("\" />")
        }
        xml.append("</dcsl>")
        setPostData("DashboardCardSettingsXml", xml.toString())
    }

    override fun getAction(): String = "SetDashboardCardSettings"

    override fun doParseXml(parser: XmlPullParser): SetDashboardCardSettingsResponse =
        SetDashboardCardSettingsResponseParser().parse(parser)
}
