/*
 * Reads a list of settings that need only the shared attributes. The element name is given by the
 * caller, so one class serves any such setting type. Each element becomes a BaseSetting through
 * BaseSettingParser's common attribute reading.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/** Reads a list of plain settings whose elements carry the given name. */
class BaseSettingListParser(private val elementName: String) : ArrayListParser<BaseSetting>() {

    /**
     * The item parser adds nothing to BaseSettingParser; it only supplies a new BaseSetting per
     * element.
     */
    private val itemParser = object : BaseSettingParser<BaseSetting>() {
        override fun createSettingItem() = BaseSetting()
    }

    override fun getListElementName(): String = elementName

    override fun doParseListElement(parser: XmlPullParser): BaseSetting = itemParser.parse(parser)
}
