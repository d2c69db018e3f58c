package com.lorvirio.alarmmobile.android.feature.maintenancealert.model

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarMaintenanceScheduleItem

/**
 * The maintenance schedules of a car that are overdue by the same distance ([mileageOverdue], in
 * the user's units).
 */
class MaintenanceScheduleGroupItem(
    val mileageOverdue: Int,
    val maintenanceScheduleItems: List<CarMaintenanceScheduleItem>
)
