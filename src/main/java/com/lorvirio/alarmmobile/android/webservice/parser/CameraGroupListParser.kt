/*
 * Builds a CameraGroupItem from each group element. doParseListElement reads the group's
 * attributes while the parser is on the group's start tag. It then passes the same parser to a
 * nested list parser, which gathers the group's cameras into cameraIds.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraId
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * The customer's camera groups ("CameraGroups"): each "CameraGroup" holds its id, name and type as
 * attributes and its cameras as "Camera" children.
 */
class CameraGroupListParser : ArrayListParser<CameraGroupItem>() {

    override fun getListElementName(): String = "CameraGroup"

    @Throws(XmlPullParserException::class, IOException::class)
    override fun doParseListElement(parser: XmlPullParser): CameraGroupItem {
        // A missing id or type reads as 0, and a missing name as an empty string.
        val group = CameraGroupItem(
            getLong(parser, "Id", 0L),
            getString(parser, "Name", ""),
            getInteger(parser, "GroupType", 0)
        )
        // The group's attributes are read before this call, because the nested list parser moves
        // on through the group's children.
        group.cameraIds = CameraIdListParser().parse(parser)
        return group
    }

    private class CameraIdListParser : ArrayListParser<CameraId>() {
        override fun getListElementName(): String = "Camera"

        /**
         * Each missing id defaults to -1.
         */
        override fun doParseListElement(parser: XmlPullParser): CameraId =
            CameraId(getInteger(parser, "DeviceId", -1), getInteger(parser, "UnitId", -1))
    }
}
