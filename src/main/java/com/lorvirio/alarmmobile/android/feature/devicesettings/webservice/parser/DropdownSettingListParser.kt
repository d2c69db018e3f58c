/*
 * Turns each "ds" element of a settings reply into a DropdownSetting, and ArrayListParser collects
 * them into a list.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/** Reads the dropdown settings ("ds" elements). */
class DropdownSettingListParser : ArrayListParser<DropdownSetting>() {

    override fun getListElementName(): String = "ds"

    /**
     * Each element gets a new DropdownSettingParser.
     */
    override fun doParseListElement(parser: XmlPullParser): DropdownSetting = DropdownSettingParser().parse(parser)
}
