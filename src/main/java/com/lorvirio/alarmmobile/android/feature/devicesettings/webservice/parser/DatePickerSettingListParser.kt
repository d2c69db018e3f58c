/*
 * Turns "dps" elements into DatePickerSetting objects. A reused item parser reads the attributes
 * shared by every setting through BaseSettingParser, then reads the expiry flag.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/** Reads the date settings ("dps" elements); "ie" tells that the date has passed. */
class DatePickerSettingListParser : ArrayListParser<DatePickerSetting>() {

    private val itemParser = object : BaseSettingParser<DatePickerSetting>() {
        override fun createSettingItem() = DatePickerSetting()

        override fun parseAttributes(setting: DatePickerSetting, parser: XmlPullParser) {
            super.parseAttributes(setting, parser)
            // Read after the shared attributes; without "ie" a date counts as not expired.
            setting.isExpired = getBoolean(parser, "ie", false)
        }
    }

    override fun getListElementName(): String = "dps"

    override fun doParseListElement(parser: XmlPullParser): DatePickerSetting = itemParser.parse(parser)
}
