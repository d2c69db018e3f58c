/*
 * Turns "bbs" elements of a settings reply into BottomButtonSetting objects. A single item parser
 * first fills in the attributes every setting shares through BaseSettingParser, then adds the
 * button's action number and the id of the group it targets.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.SettingGroupsListParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.BaseSettingParser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/** Reads the bottom buttons ("bbs" elements): the action "ba" and the group it opens "tgi". */
class BottomButtonSettingListParser : ArrayListParser<BottomButtonSetting>() {

    /**
     * One item parser is built with the list parser and reused for each element; it keeps no
     * fields of its own, so nothing carries over from one button to the next.
     */
    private val itemParser = object : BaseSettingParser<BottomButtonSetting>() {
        override fun createSettingItem() = BottomButtonSetting()

        override fun parseAttributes(setting: BottomButtonSetting, parser: XmlPullParser) {
            super.parseAttributes(setting, parser)
            // A button without "ba" gets action 0, and one without "tgi" gets an empty group id.
            setting.bottomButtonActionInt = getInteger(parser, "ba", 0)
            setting.bottomButtonTargetMobileGroupId = getString(parser, "tgi", "")
        }
    }

    override fun getListElementName(): String = "bbs"

    override fun doParseListElement(parser: XmlPullParser): BottomButtonSetting = itemParser.parse(parser)
}
