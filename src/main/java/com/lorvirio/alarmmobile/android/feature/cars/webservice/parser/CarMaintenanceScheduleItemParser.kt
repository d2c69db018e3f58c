/*
 * Builds one maintenance schedule entry from the attributes of the current XML element, which are
 * read by their short names.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarMaintenanceScheduleItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.util.CarMileageAdapter
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

class CarMaintenanceScheduleItemParser : BaseParser<CarMaintenanceScheduleItem>() {
  override fun doParse(parser: XmlPullParser): CarMaintenanceScheduleItem {
    val response = CarMaintenanceScheduleItem()

    parseAttributes(response, parser)

    return response
  }

  /**
   * Missing attributes fall back to -1 for numbers, an empty string for text and false for flags.
   * Each Converted field is derived from its raw mileage right after that raw value is stored, so
   * the raw field must be assigned before its conversion reads it. A missing mileage therefore
   * reaches CarMileageAdapter as -1, converted with 0 as the second argument.
   */
  protected open fun parseAttributes(response: CarMaintenanceScheduleItem, parser: XmlPullParser) {
    response.rowId = getLong(parser, "ri", -1L)
    response.unitId = getInteger(parser, "ui", -1)
    response.deviceId = getInteger(parser, "di", -1)
    response.year = getInteger(parser, "ye", -1)
    response.make = getString(parser, "mk", "")
    response.model = getString(parser, "mo", "")
    response.maintenanceDescription = getString(parser, "mdsc", "")
    response.oem = getBoolean(parser, "ioem", false)
    response.cycle = getBoolean(parser, "icy", false)
    response.cycleMileage = getInteger(parser, "cym", -1)
    response.cycleMileageConverted =
        CarMileageAdapter.convertBasedOnLocale(response.cycleMileage, 0)
    // When ludutc is absent, the empty default is handed to parseIsoUtcDate, so that method
    // decides the stored result.
    response.lastDateTimeUpdateUtc = AlarmDateUtils.parseIsoUtcDate(getString(parser, "ludutc", ""))
    response.notificationNeeded = getBoolean(parser, "nn", false)
    response.nextCycleMileageEnd = getInteger(parser, "ncme", -1)
    response.nextCycleMileageEndConverted =
        CarMileageAdapter.convertBasedOnLocale(
            response.nextCycleMileageEnd,
            0)
    response.maintenanceScheduleRowId = getLong(parser, "msri", -1L)
    response.previousCycleMileageEnd = getInteger(parser, "pcme", -1)
    response.previousCycleMileageEndConverted =
        CarMileageAdapter.convertBasedOnLocale(
            response.previousCycleMileageEnd,
            0)
    response.postponedMileage = getInteger(parser, "pm", -1)
    response.postponedMileageConverted =
        CarMileageAdapter.convertBasedOnLocale(response.postponedMileage, 0)
  }
}
