/*
 * Builds an AlarmAssessmentInfo from XML. The verbal verification code comes from an attribute of
 * the start tag, then child tags fill the event history list and activity flags until the
 * element's own end tag is reached.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFlags
import com.lorvirio.alarmmobile.android.webservice.parser.EventHistoryItemParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

class AlarmAssessmentInfoParser : BaseParser<AlarmAssessmentInfo?>() {

    override fun doParse(parser: XmlPullParser): AlarmAssessmentInfo {
        val item = AlarmAssessmentInfo()
        // The depth of the starting tag equals that of its matching end tag, which is how the loop
        // knows where to stop.
        val outerDepth = parser.depth
        parseAttributes(item, parser)

        do {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "aaehil" -> {
                        val alarmEventHistoryItem = EventHistoryItemParser()
                        val alarmEventHistoryItems =
                            ListParser("aaehi", alarmEventHistoryItem).parse(parser)
                        item.eventHistoryItems = alarmEventHistoryItems
                    }
                    "af" -> {
                        // A missing attribute counts as false.
                        val hasVerified = getBoolean(parser, "hsvr", false)
                        val hasDispatched = getBoolean(parser, "hsd", false)
                        item.activityFlags = ActivityFlags(hasVerified, hasDispatched)
                    }
                }
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.depth == outerDepth) {
                break
            }
            // nextTag skips whitespace and moves to the next start or end tag; other tag names
            // fall through and are simply walked past.
            parser.nextTag()
        } while (true)

        return item
    }

    protected fun parseAttributes(item: AlarmAssessmentInfo?, parser: XmlPullParser) {
        item?.let {
            // An absent attribute leaves an empty code.
            it.verbalVerificationCode = getString(parser, "aavvc", "")
        }
    }

    companion object
}
