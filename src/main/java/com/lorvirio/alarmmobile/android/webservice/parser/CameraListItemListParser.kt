/*
 * Builds each camera list entry by handing the parser to a new CameraListItemParser for every
 * element.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * The cameras of a camera list ("cl"), one "c" element each.
 */
class CameraListItemListParser : ArrayListParser<CameraListItem>() {

    /**
     * The same constant is given to the item parser, so the list and each item agree on the camera
     * tag.
     */
    override fun getListElementName(): String = ELEMENT_NAME

    @Throws(XmlPullParserException::class, IOException::class)
    override fun doParseListElement(parser: XmlPullParser): CameraListItem {
        return CameraListItemParser(ELEMENT_NAME).parse(parser)
    }

    companion object {
        private const val ELEMENT_NAME = "c"
    }
}
