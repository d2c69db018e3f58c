/*
 * Builds one AmbientLocationTileItem from the attributes of the current XML node. doParse creates
 * an empty item, and parseAttributes fills each field from a short attribute name, each with its
 * own fallback value. No child nodes are read, so the item depends only on the node's attributes.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientLocationStateEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientLocationTileItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parser for an ambient location tile item.
 */
class AmbientLocationTileItemParser : BaseParser<AmbientLocationTileItem>() {
    override fun doParse(parser: XmlPullParser): AmbientLocationTileItem {
        val response = AmbientLocationTileItem()

        parseAttributes(response, parser)

        return response
    }

    /**
     * Parse the location tile attributes.
     * @param response The response
     * @param parser The parser
     */
    protected fun parseAttributes(response: AmbientLocationTileItem, parser: XmlPullParser) {

        // The integer is read with fallback -1 and handed straight to getLocationState, so the
        // stored state is whatever that lookup returns for it.
        response.locationState = getInteger(parser, "ls", -1).let {
            AmbientLocationStateEnum.getLocationState(it)
        }
        response.locationStatus = getString(parser, "lss", "")
        response.fenceName = getString(parser, "lfn", "")
        response.relativeTime = getString(parser, "lrt", "")
        response.relativeTimeAccessibilityText = getString(parser, "lrtat", "")
        // The map center coordinates fall back to 0.0 and are set through setters rather than by
        // property assignment.
        response.setMapCenterLatitude(getDouble(parser, "mcla", 0.0))
        response.setMapCenterLongitude(getDouble(parser, "mclo", 0.0))
        response.locationAccuracy = getDouble(parser, "la", 2.5)
        response.primaryFenceAssigned = getBoolean(parser, "ipfa", false)
    }

    companion object
}
