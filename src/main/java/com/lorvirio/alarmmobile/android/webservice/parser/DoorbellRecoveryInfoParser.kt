/*
 * Builds a DoorbellRecoveryInfo from the attributes of the current "dri" element; doParse reads
 * only attributes and does not move the parser itself.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * The recovery information of a doorbell that lost its network ("dri"), all as attributes.
 */
class DoorbellRecoveryInfoParser : BaseParser<DoorbellRecoveryInfo>() {

    /**
     * An absent attribute gives false for the show flag and null for every text field, so each
     * message and network value may be null.
     */
    override fun doParse(parser: XmlPullParser): DoorbellRecoveryInfo = DoorbellRecoveryInfo(
        shouldShowRecoveryInfo = getBoolean(parser, "sri", false),
        messageSummary = getString(parser, "ms", null),
        connectToSameWifiNetworkHeader = getString(parser, "cswh", null),
        connectToSameWifiNetworkSummary = getString(parser, "csws", null),
        retrievingNetworkInfoErrorHeader = getString(parser, "rnieh", null),
        retrievingNetworkInfoErrorSummary = getString(parser, "rnies", null),
        unreachableIp = getString(parser, "uip", null),
        subnetMask = getString(parser, "sm", null),
        gatewayAddress = getString(parser, "ga", null),
        dns1 = getString(parser, "dns1", null),
        dns2 = getString(parser, "dns2", null)
    )
}
