package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

import java.io.Serializable
import java.util.Date

/**
 * One maintenance schedule of a car: the car (unit, device, year, make, model), what is due, whether
 * it is the maker's schedule and repeats, its mileages (as sent, and converted to the user's
 * distance units) and when it was last updated. Missing numbers are -1.
 */
class CarMaintenanceScheduleItem : Serializable {
    var rowId: Long = -1L
    var unitId: Int = -1
    var deviceId: Int = -1
    var year: Int = -1
    var make: String = ""
    var model: String = ""
    var maintenanceDescription: String = ""
    var oem: Boolean = false
    var cycle: Boolean = false
    var cycleMileage: Int = -1
    var cycleMileageConverted: Int = -1
    var lastDateTimeUpdateUtc: Date? = null
    var notificationNeeded: Boolean = false
    var nextCycleMileageEnd: Int = -1
    var nextCycleMileageEndConverted: Int = -1
    var maintenanceScheduleRowId: Long = -1L
    var previousCycleMileageEnd: Int = -1
    var previousCycleMileageEndConverted: Int = -1
    var postponedMileage: Int = -1
    var postponedMileageConverted: Int = -1

    /** How far past its due mileage the car is (user's units); set by the maintenance alert. */
    var overdueMileage: Int = 0
}
