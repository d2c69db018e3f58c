/*
 * Builds the summary for a group of water devices. One representative device plus a count give a
 * pluralized status text, an icon and an icon color. The text is fixed once in init from the
 * device type, its status and the quantity, while the icon and color are read from the device on
 * each access. A null device gives empty text, a hidden status, the dry-sensor icon and the
 * unknown-sensor color.
 */
package com.lorvirio.alarmmobile.android.feature.water.presentable

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseStatusPresentable

open class WaterStatusPresentable(private val item : WaterStatusDevicePresentable?, quantity : Int, context : Context) : BaseStatusPresentable() {

    val typeDescription : String
    val showWaterStatus : Boolean
    /**
     * This is resolved once from the Context at construction, so it holds a color value, not a
     * resource id.
     */
    private val defaultIconColor: Int = ContextCompat.getColor(context, R.color.water_sensor_unknown)

    init {
        // Any other non-null device type gets empty text, yet showWaterStatus is still true for
        // it.
        typeDescription = when (item){
            is WaterSensorPresentable -> {getWaterSensorStatus(item, quantity, context)}
            is SumpPumpPresentable -> {getSumpPumpStatus(item, quantity, context)}
            else -> {""}
        }
        showWaterStatus = item != null
    }

    private fun getWaterSensorStatus(item: WaterSensorPresentable, quantity: Int, context: Context): String {
        // The quantity picks the plural form, so 1 and 3 activated sensors get different wording.
        // Unlisted codes use the plain sensor plural.
        return when(item.deviceStatus){
            3 -> context.resources.getQuantityString(R.plurals.water_sensor_activated_status, quantity)
            2 -> context.resources.getQuantityString(R.plurals.water_sensor_dry_status, quantity)
            13 -> context.resources.getQuantityString(R.plurals.water_sensor_offline_status, quantity)
            0 -> context.resources.getQuantityString(R.plurals.water_sensor_unknown_status, quantity)
            else -> {context.resources.getQuantityString(R.plurals.water_sensor, quantity)}
        }
    }

    private fun getSumpPumpStatus(item: SumpPumpPresentable, quantity: Int, context: Context): String {
        // Sump pumps use their own code set, and codes 4 and 5 share the critical text.
        return when(item.deviceStatus){
            1 -> context.resources.getQuantityString(R.plurals.water_sump_pump_idle_status, quantity)
            2 -> context.resources.getQuantityString(R.plurals.water_sump_pump_normal_status, quantity)
            3 -> context.resources.getQuantityString(R.plurals.water_sump_pump_possible_issue_status, quantity)
            4 -> context.resources.getQuantityString(R.plurals.water_sump_pump_critical_status, quantity)
            5 -> context.resources.getQuantityString(R.plurals.water_sump_pump_critical_status, quantity)
            6 -> context.resources.getQuantityString(R.plurals.water_sump_pump_offline_status, quantity)
            0 -> context.resources.getQuantityString(R.plurals.water_sump_pump_unknown_status, quantity)
            else -> {context.resources.getQuantityString(R.plurals.water_sump_pump, quantity)}
        }
    }

    val icon: Int
        get() = item?.icon ?: R.drawable.icn_water_sensor_dry

    val iconColor: Int
        get() = item?.deviceStatusColor ?: defaultIconColor
}
