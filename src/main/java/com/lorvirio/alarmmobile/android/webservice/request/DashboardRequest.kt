package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.DashboardResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the whole dashboard of a customer in one reply. The app tells the server whether it is
 * in alarm, since the dashboard then leads with the alarm content.
 */
class DashboardRequest(customerId: Int, isInAlarm: Boolean) : BaseTokenRequest<GetDashboardResponse>(customerId) {

    init {
        setPostData("IsInAlarm", isInAlarm.toString())
    }

    override fun getAction(): String = "GetDashboard"

    override fun doParseXml(parser: XmlPullParser): GetDashboardResponse {
        return DashboardResponseParser().parse(parser)
    }
}
