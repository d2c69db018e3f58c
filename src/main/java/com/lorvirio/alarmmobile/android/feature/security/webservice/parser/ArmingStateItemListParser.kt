package com.lorvirio.alarmmobile.android.feature.security.webservice.parser

import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeTypeEnum
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.android.webservice.response.AlarmItem
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionWithState
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions
import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response.SmartArmingStateModel
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the partitions of a security system; each "asi" element is one partition, holding its
 * alarms ("ai" elements) when it is in alarm.
 */
class ArmingStateItemListParser : ArrayListParser<ArmingStateItem>() {

    override fun getListElementName(): String = "asi"

    override fun doParseListElement(parser: XmlPullParser): ArmingStateItem {
        val item = ArmingStateItem()
        // "id" is the partition's device id, "n" its name and "st" its arming state.
        item.deviceId = getInteger(parser, "id", 0)
        // The partition's screens and its uber poll know it by its item id, which is the same.
        item.id = item.deviceId
        item.partitionName = getString(parser, "n", "")
        item.armingState = ArmingStateEnum.fromInt(getInteger(parser, "st", 0))
        item.shouldHideDeviceStatus = getBoolean(parser, "hds", false)
        // "hfb" hides the arming option that bypasses open sensors, "afbt" names it ("" keeps the
        // app's own label).
        item.isHideForceBypass = getBoolean(parser, "hfb", false)
        item.alternateForceBypassText = getString(parser, "afbt", "")

        val alarmItems = ArrayList<AlarmItem>()
        // "vao": an arming state ("st") the partition may be put in, with its arming options
        // ("ao", numbers joined by ",").
        val validOptions = ArrayList<ArmingStateWithValidArmingOptions>()
        val outerDepth = parser.depth
        parser.nextTag()
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == outerDepth)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "ai") {
                alarmItems.add(AlarmItem(
                    partition = item.deviceId,
                    alarmDate = getString(parser, "d", ""),
                    alarmDescription = getString(parser, "desc", ""),
                    alarmModeType = AlarmModeTypeEnum.fromInt(getInteger(parser, "amt", AlarmModeTypeEnum.GENERIC_ALARM.value))
                ))
            } else if (parser.eventType == XmlPullParser.START_TAG && parser.name == "vao") {
                validOptions.add(ArmingStateWithValidArmingOptions(
                    ArmingStateEnum.fromInt(getInteger(parser, "st", 0)),
                    getString(parser, "ao", "").split(",").mapNotNull { it.trim().toIntOrNull() }
                        .map { ArmingOptionWithState(ArmingOptionEnum.fromInt(it)) }
                ))
            } else if (parser.eventType == XmlPullParser.START_TAG && parser.name == "sam") {
                // "sam": the partition's smart arming, on ("en"), its button shown ("sh"), the
                // button's icon ("ei") and the title of its screen ("t").
                item.smartArmingStateModel = SmartArmingStateModel(
                    getBoolean(parser, "en", false),
                    getBoolean(parser, "sh", false),
                    BackendImagesEnum.fromInt(getInteger(parser, "ei", 0)),
                    getString(parser, "t", "")
                )
            }
            parser.nextTag()
        }
        item.alarmItems = alarmItems
        item.armingStatesWithValidOptions = validOptions
        item.armingStatesWithInvalidOptions = ArrayList()
        return item
    }
}
