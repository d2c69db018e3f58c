/*
 * Parses a list of CustomData from XML: the ArrayListParser base class walks the list and hands
 * each "cd" element to a new CustomDataParser.
 */
package com.lorvirio.alarmmobile.android.feature.optional.apptentive.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.feature.optional.apptentive.CustomData
import org.xmlpull.v1.XmlPullParser

/**
 * Collection parser for list of [CustomData].
 */
class CustomDataListParser : ArrayListParser<CustomData>() {

    override fun getListElementName() = "cd"

    override fun doParseListElement(parser: XmlPullParser): CustomData = CustomDataParser().parse(parser)
}
