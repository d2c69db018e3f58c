/*
 * Picks a state-of-charge overlay icon, its color and an action-sheet entry for a device from
 * trouble items and doorbell camera battery levels. Trouble items with a negative state-of-charge
 * priority are dropped and the rest grouped by device. getHighestPriorityTroubleItem then selects
 * one item per device, and every public lookup goes through that choice. Both maps are built
 * lazily on first use, so they reflect the lists' contents at that moment.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItemLogic
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

class StateOfChargeOverlayLogic(
    private val troubleItems: List<TroubleItem>,
    private val doorbellCameraItems: List<CameraListItem>
) {

    companion object {
        /**
         * Sentinel returned by getSocIcon when no icon applies; the two colors below are color
         * resource ids.
         */
        const val SOC_ICON_NONE = -1
        val LOW_TEMP_WARNING_COLOR = R.color.adc_accent_cyanblue
        val DEVICE_WARNING_COLOR = R.color.adc_accent_red
    }

    private val troubleItemsByDeviceId: Map<Int, List<TroubleItem>> by lazy {
        troubleItems
            .filter { it.stateOfChargePriority >= 0 }
            .groupBy { it.deviceId }
    }

    private val batteryLevelMap: Map<Int, Int> by lazy {
        // A device listed more than once keeps its last entry, and missing battery info becomes 0.
        doorbellCameraItems.associate { it.deviceId to (it.batteryInfo?.batteryLevel ?: 0) }
    }

    fun getSocIcon(deviceId: Int): Int {
        // A device with no qualifying trouble item gives null, which falls to SOC_ICON_NONE; two
        // condition types share the low-temperature glyph.
        return when (getHighestPriorityTroubleItem(deviceId)?.troubleConditionType) {
            178 -> GlyphConstants.DEPLETED_BATTERY
            177 -> GlyphConstants.LOW_TEMP_BATTERY
            176 -> GlyphConstants.HIGH_TEMP_ISSUE
            206 -> GlyphConstants.LOW_TEMP_BATTERY
            15 -> handleSensorLowBattery(deviceId)
            else -> SOC_ICON_NONE
        }
    }

    fun getSocIconColor(deviceId: Int): Int {
        // Only condition 177 gets the low-temperature color; every other result, including no
        // trouble item at all, gets DEVICE_WARNING_COLOR.
        return if (getHighestPriorityTroubleItem(deviceId)?.troubleConditionType == 177) {
            LOW_TEMP_WARNING_COLOR
        } else {
            DEVICE_WARNING_COLOR
        }
    }

    fun getTroubleItemActionSheetItem(deviceId: Int): TroubleItemActionSheetItem? {
        // Returns null when the device has no trouble item with a non-negative priority; otherwise
        // the item's summary and the derived title, icon and color fill the sheet entry.
        return getHighestPriorityTroubleItem(deviceId)?.let { troubleItem ->
            val logic = TroubleItemActionSheetItemLogic(
                troubleItem.troubleConditionType,
                troubleItem.troubleDescription,
                troubleItem.troubleSubTypeDescription
            )
            TroubleItemActionSheetItem(
                troubleItem.troubleConditionSummary,
                logic.troubleItemTitle,
                logic.troubleSheetIcon,
                logic.troubleSheetIconColor
            )
        }
    }

    // handle the case of one device having multiple state of charge-relevant trouble items
    fun getHighestPriorityTroubleItem(deviceId: Int): TroubleItem? {
        val deviceIdTroubleItems = troubleItemsByDeviceId[deviceId]
        var highestPriorityTroubleItem: TroubleItem? = null
        deviceIdTroubleItems?.let {
            // groupBy never yields an empty list, so the first element exists.
            highestPriorityTroubleItem = it[0]
            if (it.size > 1) {
                var highestPriority = it[0].stateOfChargePriority

                it.drop(1).forEach {
                    val currentPriority = it.stateOfChargePriority
                    // A smaller stateOfChargePriority wins and ties keep the earlier item;
                    // priorities 3, 1, 1 select the second item.
                    if (highestPriority > currentPriority) {
                        highestPriority = currentPriority
                        highestPriorityTroubleItem = it
                    }
                }
            }
        }
        return highestPriorityTroubleItem
    }

    // a battery level of 10% or below gets the critical low battery icon
    private fun handleSensorLowBattery(deviceId: Int): Int {
        // A device missing from the camera list counts as 0 and so gets the critical icon.
        val batteryLevel = batteryLevelMap[deviceId] ?: 0
        return if (batteryLevel <= 10) {
            GlyphConstants.CRITICAL_LOW_BATTERY
        } else {
            GlyphConstants.LOW_BATTERY
        }
    }
}
