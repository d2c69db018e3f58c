package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads setting groups with the given element name ("sg" by default): id "uid", device "did",
 * child group and setting ids "cgi"/"csi" (";"-separated), whether the children show on the same
 * level "hcs", title "gt", description "gd", name "gn", updated date "ua", weight "w", editable
 * "e", document type "dt" and its description "dtd", backend id "bri", bottom button groups
 * "cbgi", warning "ssw", category value/help/id "cv"/"chv"/"cid", header "ht", template "tgi".
 */
open class SettingGroupsListParser(private val elementName: String = "sg") : ArrayListParser<SettingGroup>() {

    override fun getListElementName(): String = elementName

    override fun doParseListElement(parser: XmlPullParser): SettingGroup {
        val group = SettingGroup()
        group.uniqueMobileGroupId = getString(parser, "uid", "")
        group.deviceId = getInteger(parser, "did", 0)
        group.uniqueChildGroupIds = getString(parser, "cgi", "")
        group.uniqueChildSettingIds = getString(parser, "csi", "")
        group.hasChildrenOnSameLevel = getBoolean(parser, "hcs", false)
        group.groupTitle = getString(parser, "gt", "")
        group.groupDescription = getString(parser, "gd", "")
        group.groupName = getString(parser, "gn", null)
        group.updatedAtUtc = getString(parser, "ua", "")
        group.weight = getInteger(parser, "w", 0)
        group.editable = getBoolean(parser, "e", false)
        group.documentType = getInteger(parser, "dt", 0)
        group.documentTypeDescription = getString(parser, "dtd", null)
        group.backendReferenceId = getLong(parser, "bri", -1L)
        group.uniqueChildBottomButtonGroupIds = getString(parser, "cbgi", "")
        group.shouldShowWarning = getBoolean(parser, "ssw", false)
        group.categoryValue = getString(parser, "cv", null)
        group.categoryHelpValue = getString(parser, "chv", null)
        group.categoryId = getInteger(parser, "cid", 0)
        group.headerText = getString(parser, "ht", null)
        group.templateGroupId = getString(parser, "tgi", null)
        return group
    }
}
