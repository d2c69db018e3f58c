/*
 * Requests the eligible logins under the action GetAmbientEligibleCareReceiverLogins. It posts
 * nothing beyond what BaseTokenRequest builds from customerId.
 * GetAmbientEligibleCareReceiverLoginsParser turns the XML reply into the response with its list
 * of logins.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.GetAmbientEligibleCareReceiverLoginsParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetAmbientEligibleCareReceiverLoginsRequest(customerId: Int) : BaseTokenRequest<GetAmbientEligibleCareReceiverLoginsResponse>(customerId) {

    init {
        // The logins of the account that are not care receivers yet.
    }

    override fun getAction(): String = "GetAmbientEligibleCareReceiverLogins"

    override fun doParseXml(parser: XmlPullParser): GetAmbientEligibleCareReceiverLoginsResponse = GetAmbientEligibleCareReceiverLoginsParser().parse(parser)
}
