package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterIssueItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser

import org.xmlpull.v1.XmlPullParser

/**
 * Parses the water issues inside a meter/valve or usage data point element; each "wi" element is one issue.
 */
class WaterIssueItemListParser : ArrayListParser<WaterIssueItem>() {

    override fun getListElementName(): String = "wi"

    override fun doParseListElement(parser: XmlPullParser): WaterIssueItem = WaterIssueItemParser().parse(parser)
}
