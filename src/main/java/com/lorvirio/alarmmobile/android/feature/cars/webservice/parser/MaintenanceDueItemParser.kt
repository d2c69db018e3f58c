/*
 * Builds one maintenance-due item. Its string attributes come from the current element, and then
 * its nested schedule list is parsed with CarMaintenanceScheduleItemListParser.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class MaintenanceDueItemParser : BaseParser<MaintenanceDueItem>() {
  @Throws(IOException::class, XmlPullParserException::class)
  override fun doParse(parser: XmlPullParser): MaintenanceDueItem {
    val response = MaintenanceDueItem()

    parseAttributes(response, parser)

    return response
  }

  @Throws(IOException::class, XmlPullParserException::class)
  protected open fun parseAttributes(response: MaintenanceDueItem, parser: XmlPullParser) {
    response.id = getString(parser, "id", "")
    response.name = getString(parser, "na", "")
    response.carSettingGroupId = getString(parser, "csgi", "")
    response.logMaintenanceGroupId = getString(parser, "lmgi", "")
    response.updateMaintenanceScheduleGroupId = getString(parser, "umsgi", "")
    response.remindMeAgainGroupId = getString(parser, "rmagi", "")
    // Runs after the attributes are read, because those belong to the current start tag and the
    // list parse moves the parser on into the child elements.
    response.maintenanceSchedules = CarMaintenanceScheduleItemListParser().parse(parser)
  }
}
