/*
 * Holds one maintenance-due entry, its name, id and several group ids, with the list of schedule
 * items it covers.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

import java.io.Serializable

/**
 * Every property has a default, so it builds with no arguments; being Serializable, it can be
 * written as a Java object stream.
 */
data class MaintenanceDueItem(
        var id: String = "",
        var name: String = "",
        var carSettingGroupId: String = "",
        var logMaintenanceGroupId: String = "",
        var updateMaintenanceScheduleGroupId: String = "",
        var remindMeAgainGroupId: String = "",
        var maintenanceSchedules: List<CarMaintenanceScheduleItem> = listOf()
) : Serializable {
    companion object
}
