/*
 * Parses a list of maintenance-due items, with "mdi" as the list element name. Each element goes
 * to a new MaintenanceDueItemParser, which also reads that item's nested schedule list.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class MaintenanceDueItemsListParser : ArrayListParser<MaintenanceDueItem>() {

  override fun getListElementName(): String {
    return "mdi"
  }

  @Throws(IOException::class, XmlPullParserException::class)
  override fun doParseListElement(parser: XmlPullParser?): MaintenanceDueItem {
    return MaintenanceDueItemParser().parse(parser)
  }
}
