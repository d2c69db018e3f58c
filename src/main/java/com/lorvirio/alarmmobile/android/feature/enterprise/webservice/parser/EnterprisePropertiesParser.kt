/*
 * Builds EnterpriseProperties from the current "ep" element. It starts from an empty object, reads
 * the attributes, then walks tags until the element's own end tag, handing "sgl" and "sgmil"
 * children to the nested list parsers. The parser must sit on the "ep" start tag when called,
 * because the attributes and the starting depth are taken from it.
 */
package com.lorvirio.alarmmobile.android.feature.enterprise.webservice.parser

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroup
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupMenuItem
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the enterprise properties ("ep") of a login: the flags and ids as attributes, the system
 * groups ("sgl", items "sg") and the selected group's menu items ("sgmil", items "sgmi") as
 * children.
 */
class EnterprisePropertiesParser : BaseParser<EnterpriseProperties>() {

    override fun doParse(parser: XmlPullParser): EnterpriseProperties {
        val properties = EnterpriseProperties.getEmptyObject()
        // A start tag and its own end tag share a depth, so end tags of deeper children do not
        // stop the loop.
        val depth = parser.depth
        parseAttributes(properties, parser)
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                // Children with any other name are not read into the properties.
                when (parser.name) {
                    "sgl" -> properties.systemGroups = SystemGroupListParser().parse(parser)
                    "sgmil" -> properties.systemGroupMenuItems = SystemGroupMenuItemListParser().parse(parser)
                }
            }
            parser.nextTag()
        }
        return properties
    }

    private fun parseAttributes(properties: EnterpriseProperties, parser: XmlPullParser) {
        // Both flags default to false and the selected group to -1 (none).
        properties.supportsEnterpriseGroups = getBoolean(parser, "seg", false)
        properties.supportsMLEG = getBoolean(parser, "smleg", false)
        properties.standaloneUnitCustomerIds = getString(parser, "sucids", "")
        properties.selectedSystemGroupId = getInteger(parser, "ssgid", -1)
    }

    private class SystemGroupListParser : ArrayListParser<SystemGroup>() {
        override fun getListElementName() = "sg"

        /**
         * A group without "id" or "n" is still kept, with id -1 or an empty name.
         */
        override fun doParseListElement(parser: XmlPullParser) =
            SystemGroup(getInteger(parser, "id", -1), getString(parser, "n", ""))
    }

    private class SystemGroupMenuItemListParser : ArrayListParser<SystemGroupMenuItem>() {
        override fun getListElementName() = "sgmi"

        /**
         * A menu item without "mt" is kept with type -1.
         */
        override fun doParseListElement(parser: XmlPullParser) =
            SystemGroupMenuItem(getInteger(parser, "mt", -1))
    }
}
