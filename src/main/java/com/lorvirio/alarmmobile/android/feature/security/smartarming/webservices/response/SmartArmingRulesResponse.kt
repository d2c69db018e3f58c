package com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * The partition's smart arming rules: the page's description ("d"), whether the user may change
 * them ("ce"), and for the wake-up rule (disarms, prefix "w") and the goodnight rule (arms, prefix
 * "g") whether it exists ("ex"), is on ("en"), its title ("t"), its schedule ("sd") and the
 * sensors it watches ("sn"). GetSmartArmingRules and SetSmartArmingRuleEnabled both answer with it.
 */
open class SmartArmingRulesResponse : BaseResponse() {
    var description: String = ""
    var canEdit: Boolean = false
    var wakeUpRule: SmartArmingRule = SmartArmingRule()
    var goodnightRule: SmartArmingRule = SmartArmingRule()

    /** One rule as the reply gives it. */
    data class SmartArmingRule(
        val exists: Boolean = false,
        val isEnabled: Boolean = false,
        val title: String = "",
        val scheduleDescription: String = "",
        val sensorDescription: String = ""
    )

    /**
     * Reads the reply whose root is [rootTag].
     */
    class Parser<T : SmartArmingRulesResponse>(private val rootTag: String, private val response: T) : BaseResponseParser<T>() {

        override fun doParse(parser: XmlPullParser): T {
            response.description = getString(parser, "d", "")
            response.canEdit = getBoolean(parser, "ce", false)
            response.wakeUpRule = readRule(parser, "w")
            response.goodnightRule = readRule(parser, "g")
            parseResponse(rootTag, response, parser)
            return response
        }

        private fun readRule(parser: XmlPullParser, prefix: String) = SmartArmingRule(
            getBoolean(parser, prefix + "ex", false),
            getBoolean(parser, prefix + "en", false),
            getString(parser, prefix + "t", ""),
            getString(parser, prefix + "sd", ""),
            getString(parser, prefix + "sn", "")
        )
    }
}

/** The reply to GetSmartArmingRulesRequest. */
class GetSmartArmingRulesResponse : SmartArmingRulesResponse()

/** The reply to SetSmartArmingRuleEnabledRequest: the rules after the change. */
class SetSmartArmingRuleEnabledResponse : SmartArmingRulesResponse()
