/*
 * Builds the token request for the customer's wellness behaviors. It adds no post data of its own
 * and hands the reply to GetWellnessBehaviorResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.webservice.request

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.parser.GetWellnessBehaviorResponseParser
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the customer's wellness behaviors (the weekly insights and their daily values).
 */
class WellnessBehaviorRequest(customerId: Int) : BaseTokenRequest<GetWellnessBehaviorResponse>(customerId) {
    override fun getAction(): String = "WellnessBehavior"

    /**
     * A new parser is made for each reply, so no parsing state carries over between calls.
     */
    override fun doParseXml(parser: XmlPullParser): GetWellnessBehaviorResponse =
        GetWellnessBehaviorResponseParser().parse(parser)
}
