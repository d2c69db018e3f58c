/*
 * Defines the token request that switches one smart arming rule: the rule name and the new state
 * go as post data, and the reply is parsed like the rules read, so it returns both rules.
 */
package com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.request

import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response.SetSmartArmingRuleEnabledResponse
import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response.SmartArmingRulesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Turns the wake-up rule ([isWakeUpRule]) or the goodnight rule on or off (reply "ssarer", the
 * rules after the change).
 */
class SetSmartArmingRuleEnabledRequest(customerId: Int, isWakeUpRule: Boolean, isEnabled: Boolean) :
    BaseTokenRequest<SetSmartArmingRuleEnabledResponse>(customerId) {

    init {
        // Any false isWakeUpRule sends Goodnight; there is no third value.
        setPostData("Rule", if (isWakeUpRule) "WakeUp" else "Goodnight")
        // Boolean.toString gives "true" or "false".
        setPostData("IsEnabled", isEnabled.toString())
    }

    override fun getAction(): String = "SetSmartArmingRuleEnabled"

    override fun doParseXml(parser: XmlPullParser): SetSmartArmingRuleEnabledResponse =
        SmartArmingRulesResponse.Parser("ssarer", SetSmartArmingRuleEnabledResponse()).parse(parser)
}
