/*
 * Builds a DropdownSetting from its XML element in three steps: the base setting attributes first,
 * then a multiple-selection flag, then the list of item rows, read by a nested parser from the
 * same XmlPullParser.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class DropdownSettingParser : BaseSettingParser<DropdownSetting>() {

    @Throws(XmlPullParserException::class, IOException::class)
    override fun doParse(parser: XmlPullParser): DropdownSetting {
        val dropdownSetting = createSettingItem()

        parseAttributes(dropdownSetting, parser)

        return dropdownSetting
    }

    override fun createSettingItem(): DropdownSetting {
        return DropdownSetting()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseAttributes(setting: DropdownSetting, parser: XmlPullParser) {
        super.parseAttributes(setting, parser)
        // Read before the row list parser is handed the XmlPullParser, while the parser still sits
        // where this element's attributes can be read; false is passed as the default.
        val isMultiSelect = getBoolean(parser, MULTIPLE_SELECTION, false)
        setting.isMultiSelect = isMultiSelect
        val dropdownSettingItemRowListParser = DropdownSettingItemRowListParser()
        val dropdownSettingListItems = dropdownSettingItemRowListParser.parse(parser)
        setting.dropdownSettingItems = dropdownSettingListItems
    }

    companion object {
        private const val MULTIPLE_SELECTION = "ms"
    }
}
