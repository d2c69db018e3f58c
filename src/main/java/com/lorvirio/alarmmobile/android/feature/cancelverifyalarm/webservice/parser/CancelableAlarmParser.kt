package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarmDevice
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a "ca" element, the alarm the user can cancel or verify: its event id ("ei"), customer
 * ("ci"), long and short messages ("lm", "sm"), whether the command already went to the central
 * station ("scs"), whether it is a verify ("iv"), the UTC times the card and its buttons hide
 * ("chd", "bhd"), and the devices in alarm as "ad" children (device id "id", description "d").
 */
class CancelableAlarmParser : BaseParser<CancelableAlarm>() {

    override fun doParse(parser: XmlPullParser): CancelableAlarm {
        val alarm = CancelableAlarm()
        alarm.cancelVerifyAlarmEventId = getLong(parser, "ei", 0L)
        alarm.customerId = getInteger(parser, "ci", 0)
        alarm.alarmEventLongMessage = getString(parser, "lm", "")
        alarm.alarmEventShortMessage = getString(parser, "sm", "")
        alarm.setWasCommandSentToCentralStation(getBoolean(parser, "scs", false))
        alarm.setVerify(getBoolean(parser, "iv", false))
        getString(parser, "chd", null)?.let { alarm.setCardHideDateUTC(it) }
        getString(parser, "bhd", null)?.let { alarm.setButtonsHideDateUtc(it) }

        val devices = ArrayList<CancelableAlarmDevice>()
        val outerDepth = parser.depth
        parser.nextTag()
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == outerDepth)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "ad") {
                devices.add(CancelableAlarmDevice(getInteger(parser, "id", 0), getString(parser, "d", "")))
            }
            parser.nextTag()
        }
        alarm.setAlarmDevices(devices)
        return alarm
    }
}
