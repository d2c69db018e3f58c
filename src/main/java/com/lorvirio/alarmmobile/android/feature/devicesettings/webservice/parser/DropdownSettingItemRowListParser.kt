package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingItemRow
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the rows of a dropdown setting ("dsir" elements): key "k", text "t", the description shown
 * once chosen "d", and whether choosing it opens a dialog "sdw" (title "dt", text "dd", button "db").
 */
class DropdownSettingItemRowListParser : ArrayListParser<DropdownSettingItemRow>() {

    override fun getListElementName(): String = "dsir"

    override fun doParseListElement(parser: XmlPullParser): DropdownSettingItemRow {
        val row = DropdownSettingItemRow()
        row.key = getString(parser, "k", "")
        row.dropdownItemText = getString(parser, "t", "")
        row.descriptionToShowWhenRowSelected = getString(parser, "d", "")
        row.shouldShowDialogWhenSelected = getBoolean(parser, "sdw", false)
        row.dropdownSettingDialogInfo.title = getString(parser, "dt", "")
        row.dropdownSettingDialogInfo.description = getString(parser, "dd", "")
        row.dropdownSettingDialogInfo.buttonText = getString(parser, "db", "")
        return row
    }
}
