package com.lorvirio.alarmmobile.android.feature.water.util

import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListAdapterItem
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterStatusDevicePresentable

/**
 * Builds the water device list (water sensors and sump pumps) that the water card and screen show,
 * most urgent status first.
 */
object WaterStatusDeviceListBuilder {

    /** The sensors and pumps in one list, ordered by the urgency of their status. */
    fun buildPresentables(
        waterSensorPresentables: List<WaterStatusDevicePresentable>,
        sumpPumpPresentables: List<WaterStatusDevicePresentable>
    ): List<WaterStatusDevicePresentable> =
        (waterSensorPresentables + sumpPumpPresentables).sortedBy { it.statusOrder }

    fun buildAdapterItems(
        waterSensorPresentables: List<WaterStatusDevicePresentable>,
        sumpPumpPresentables: List<WaterStatusDevicePresentable>
    ): List<WaterDeviceListAdapterItem> =
        buildAdapterItems(buildPresentables(waterSensorPresentables, sumpPumpPresentables))

    /** One row per device; a device with an issue, or offline or unknown, shows its status in bold. */
    fun buildAdapterItems(presentables: List<WaterStatusDevicePresentable>): List<WaterDeviceListAdapterItem> =
        presentables.map {
            WaterDeviceListAdapterItem(
                id = it.id,
                icon = it.icon,
                deviceName = it.deviceDescription,
                primaryStatusDescription = it.deviceStatusDescription,
                primaryStatusColor = it.deviceStatusColor,
                isPrimaryStatusImportant = it.isInIssueStatus || it.isInMalfunction || it.isInUnknownStatus
            )
        }
}
