/*
 * Requests an events summary for one care receiver over a number of days through
 * "GetAmbientCareReceiverEventsSummary". Both values are posted as integers, and the XML reply is
 * parsed with GetAmbientCareReceiverEventsSummaryParser.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.GetAmbientCareReceiverEventsSummaryParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetAmbientCareReceiverEventsSummaryRequest(token: Int, careReceiverId: Int, daysToGet: Int) : BaseTokenRequest<GetAmbientCareReceiverEventsSummaryResponse>(token) {
    override fun getAction(): String {
        return "GetAmbientCareReceiverEventsSummary"
    }

    init {
        setIntPostData("CareReceiverId", careReceiverId)
        // daysToGet is posted unchanged as NoOfDays; no range check is made here, so 0 or negative
        // values reach the server as given.
        setIntPostData("NoOfDays", daysToGet)
    }

    override fun doParseXml(parser: XmlPullParser): GetAmbientCareReceiverEventsSummaryResponse {
        return GetAmbientCareReceiverEventsSummaryParser().parse(parser)
    }
}
