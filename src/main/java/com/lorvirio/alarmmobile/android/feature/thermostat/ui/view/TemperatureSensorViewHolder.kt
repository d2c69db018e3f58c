package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils

/**
 * One temperature sensor's row (remote_temperature_sensor_view_holder): its name, its reading
 * ("--" when it has none) and, where the sensor reports it, its humidity.
 */
class TemperatureSensorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val name: TextView = view.findViewById(R.id.temperature_sensor_name)
    private val temperature: TextView = view.findViewById(R.id.temperature_sensor_temperature)
    private val humidity: TextView = view.findViewById(R.id.temperature_sensor_humidity)
    private val status: TextView = view.findViewById(R.id.temperature_sensor_status)

    /**
     * @param isUpdating a new reading was asked for: the row says so instead of the old value
     * @param showPairedState the row tells whether the sensor is paired to a thermostat
     */
    fun update(item: RemoteTemperatureSensorItem, isUpdating: Boolean, showPairedState: Boolean) {
        val context = itemView.context
        name.text = item.description
        temperature.text = when {
            isUpdating -> context.getString(R.string.temperature_sensor_updating)
            ThermostatUtils.shouldShowTemperature(item) -> context.getString(
                R.string.x_degrees,
                ThermostatUtils.formatSetpointWithStepValue(item.currentTempConverted, item.stepValue)
            )
            else -> context.getString(R.string.double_dash)
        }
        humidity.visibility = if (item.supportsHumidityDisplay) View.VISIBLE else View.GONE
        humidity.text = context.getString(R.string.x_percentage, item.humidity.toString())
        status.visibility = if (item.isInMalfunction || showPairedState) View.VISIBLE else View.GONE
        status.text = context.getString(
            when {
                item.isInMalfunction -> R.string.temp_sensor_device_malfunction
                item.isPaired -> R.string.temperature_sensor_paired
                else -> R.string.temperature_sensor_not_paired
            }
        )
    }
}
