/*
 * Holds one water meter or valve entry of a water list reply, with flags telling whether it is a
 * valve, a meter or both. The is-prefixed getters expose the valve, meter and inMalfunction
 * fields, and the MultiStateItem overrides answer with the name, the inherited id and waterStatus.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnum
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

/**
 * A water meter, a water valve or a device that is both: its state, its usage today against its
 * daily average, and the issues found on it.
 */
data class WaterMeterValveItem(
    var waterName: String = "",
    var waterStatus: Int = 0,
    var inMalfunction: Boolean = false,
    var valve: Boolean = false,
    var meter: Boolean = false,
    var waterUsageToday: Double = 0.0,
    var averageDailyWaterUsage: Double = 0.0,
    var waterUsageSeverity: Int = 0,
    var waterUsageSeverityDescription: String = "",
    var volumeUnit: VolumeUnitsEnum = VolumeUnitsEnum.GALLON,
    var dailyUsageDisplayMinimum: Double = 0.0,
    var dailyUsageDisplayMaximum: Double = 0.0,
    var updateCommandWasSent: Boolean = false,
    var requiresCalibrationSetup: Boolean = false,
    var waterIssues: ArrayList<WaterIssueItem> = ArrayList()
) : UberPollItem(), MultiStateItem {

    val isValve: Boolean
        get() = valve

    val isMeter: Boolean
        get() = meter

    val isInMalfunction: Boolean
        get() = inMalfunction

    override fun getName(): String = waterName

    override fun getItemName(): String = waterName

    override fun getItemId(): Int = id

    /**
     * The item's state for MultiStateItem is waterStatus, not the malfunction flag or the usage
     * severity.
     */
    override fun getItemStatus(): Int = waterStatus
}
