/*
 * Parses a list of maintenance schedule entries. ArrayListParser receives "ms" as the list element
 * name, and each such element is turned into an item by a new CarMaintenanceScheduleItemParser.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarMaintenanceScheduleItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class CarMaintenanceScheduleItemListParser :
    ArrayListParser<CarMaintenanceScheduleItem>() {

  override fun getListElementName(): String {
    return "ms"
  }

  @Throws(IOException::class, XmlPullParserException::class)
  override fun doParseListElement(parser: XmlPullParser?): CarMaintenanceScheduleItem {
    return CarMaintenanceScheduleItemParser().parse(parser)
  }
}
