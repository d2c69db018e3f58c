package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.parsers

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.TileTypeEnum
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser

import org.xmlpull.v1.XmlPullParser

/**
 * Reads the tile list ("dtlio"); each "dtp" element is one tile, with the same attributes that
 * SetDashboardTileSettingsRequest sends: id, tile type "tt", selected "s", user editable "iue".
 */
class DashboardTileListParser : ArrayListParser<DashboardTileItem>() {

    override fun doParseListElement(parser: XmlPullParser): DashboardTileItem = DashboardTileItem(
        getInteger(parser, "id", -1),
        TileTypeEnum.fromInt(getInteger(parser, "tt", 0)),
        getBoolean(parser, "s", false),
        getBoolean(parser, "iue", false)
    )

    override fun getListElementName() = "dtp"
}
