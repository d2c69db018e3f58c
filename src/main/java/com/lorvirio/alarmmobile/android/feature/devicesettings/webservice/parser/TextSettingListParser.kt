package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/** Reads a list of text settings whose elements carry the given name. */
class TextSettingListParser(private val elementName: String) : ArrayListParser<TextSetting>() {

    override fun getListElementName(): String = elementName

    override fun doParseListElement(parser: XmlPullParser): TextSetting = TextSettingParser().parse(parser)
}
