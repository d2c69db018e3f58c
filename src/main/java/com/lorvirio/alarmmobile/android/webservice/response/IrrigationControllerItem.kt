package com.lorvirio.alarmmobile.android.webservice.response

import java.util.Date

/**
 * One irrigation controller: its status and zones, the zone the card shows, and its rain delay and
 * seasonal adjustment settings with what the controller supports. The rain delay end is null when
 * no delay is set.
 */
data class IrrigationControllerItem(
    val id: Int = 0,
    val controllerStatus: Int = 0,
    val zoneToShow: Int = 0,
    val zones: ArrayList<IrrigationZoneItem> = ArrayList(),
    val isSupportsStartMultipleZones: Boolean = false,
    val isSupportsRainDelay: Boolean = false,
    val isRainDelayEnabled: Boolean = false,
    val rainDelayEndTimeUtcParsed: Date? = null,
    val isShowRainDelayDaysOnly: Boolean = false,
    val isSupportsSeasonalAdjustment: Boolean = false,
    val isSeasonalAdjustmentEnabled: Boolean = false,
    val seasonalAdjustmentPercentage: Int = 0
)
