package com.lorvirio.alarmmobile.android.webservice.response

import java.util.Date

/**
 * One zone of an irrigation controller: its id and name, whether it is watering now, and its
 * last (or current) watering's start, end and length in seconds. The times are null when the
 * server gives none.
 */
data class IrrigationZoneItem(
    val zoneId: Int = 0,
    val zoneName: String = "",
    val isCurrentlyWatering: Boolean = false,
    val waterBeginTimeUtcParsed: Date? = null,
    val waterEndTimeUtcParsed: Date? = null,
    val lastWateringDuration: Int = 0
)
