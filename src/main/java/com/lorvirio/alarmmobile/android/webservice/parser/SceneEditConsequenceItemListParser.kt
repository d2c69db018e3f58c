package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.businessobject.ConsequenceDisplayTypeEnum
import com.lorvirio.alarmmobile.android.webservice.response.SceneEditConsequenceItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the consequences of a scene save: each "seci" element has "dt" (how it is confirmed,
 * ConsequenceDisplayTypeEnum) and "cb" (the text shown to the user).
 */
class SceneEditConsequenceItemListParser : ArrayListParser<SceneEditConsequenceItem>() {

    override fun getListElementName(): String = "seci"

    override fun doParseListElement(parser: XmlPullParser): SceneEditConsequenceItem = ItemParser().parse(parser)

    private class ItemParser : BaseParser<SceneEditConsequenceItem>() {
        override fun doParse(parser: XmlPullParser): SceneEditConsequenceItem =
            SceneEditConsequenceItem(
                ConsequenceDisplayTypeEnum.fromInt(getInteger(parser, "dt", 0)),
                getString(parser, "cb", "")
            )
    }
}
