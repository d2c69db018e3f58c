/*
 * Creates TextSetting objects and fills them with the base setting attributes plus the integer
 * attribute kte, stored as keyboardTypeEnumInt with 0 passed as the default.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class TextSettingParser : BaseSettingParser<TextSetting>() {
    override fun createSettingItem(): TextSetting {
        return TextSetting()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseAttributes(setting: TextSetting, parser: XmlPullParser) {
        // Base attributes are read first, then the text-specific one.
        super.parseAttributes(setting, parser)
        setting?.keyboardTypeEnumInt =
            getInteger(parser, "kte", 0)
    }
}
