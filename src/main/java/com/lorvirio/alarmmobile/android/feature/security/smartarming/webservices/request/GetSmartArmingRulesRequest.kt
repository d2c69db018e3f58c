/*
 * Defines the token request that reads the smart arming rules: its action name and a parser for
 * the reply, which it shares with the set request.
 */
package com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.request

import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response.GetSmartArmingRulesResponse
import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response.SmartArmingRulesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the system's smart arming rules (reply "gsarr").
 */
class GetSmartArmingRulesRequest(customerId: Int) : BaseTokenRequest<GetSmartArmingRulesResponse>(customerId) {

    override fun getAction(): String = "GetSmartArmingRules"

    /**
     * A new response object for each parse, filled by the shared parser.
     */
    override fun doParseXml(parser: XmlPullParser): GetSmartArmingRulesResponse =
        SmartArmingRulesResponse.Parser("gsarr", GetSmartArmingRulesResponse()).parse(parser)
}
