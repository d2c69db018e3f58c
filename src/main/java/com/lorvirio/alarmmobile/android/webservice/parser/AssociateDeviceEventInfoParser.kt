/*
 * Turns the attributes of the current XML element into an AssociateDeviceEventInfo holding three
 * boolean flags, without reading any child elements.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceEventInfo
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

class AssociateDeviceEventInfoParser : BaseParser<AssociateDeviceEventInfo>() {

    override fun doParse(parser: XmlPullParser): AssociateDeviceEventInfo {
        val result = AssociateDeviceEventInfo()
        parseAttributes(result, parser)

        return result
    }

    /**
     * Reads only attributes, so the parser's position does not change. Each flag is passed false
     * as its fallback, which a missing attribute falls back to.
     */
    protected fun parseAttributes(associateDeviceEventInfo: AssociateDeviceEventInfo, parser: XmlPullParser) {
        associateDeviceEventInfo.canBeInformedByVideo = getBoolean(parser, "cbibv", false)
        associateDeviceEventInfo.isEligibleToBeLinked = getBoolean(parser, "ietbl", false)
        associateDeviceEventInfo.isGeneratedByVideoDevice = getBoolean(parser, "igbvd", false)
    }
}
