package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.RemoteTemperatureSensorViewHolderBinding
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.view.CardFooter

/**
 * The thermostats card's footer: its header is a "Temperature Sensors" tab, its content the remote
 * temperature sensors with their readings and a button that asks for new readings.
 */
class ThermostatsCardFooter(context: Context, footerHeaderLayout: ViewGroup) : CardFooter {

    override val header: TextView = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, footerHeaderLayout.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        minHeight = (48 * context.resources.displayMetrics.density).toInt()
        setPadding(minHeight / 2, 0, minHeight / 2, 0)
        setText(R.string.thermostat_card_temperature_sensors_tab)
    }

    private val sensorRows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    private val refreshButton = Button(context).apply { setText(R.string.thermostat_card_refresh_sensors) }

    override val content: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(sensorRows)
        addView(refreshButton)
    }

    private var sensors: List<RemoteTemperatureSensorItem> = emptyList()

    /** [listener] runs when the refresh button is tapped. */
    fun setCardFooterListener(listener: () -> Unit) {
        refreshButton.setOnClickListener { listener() }
    }

    fun setFooterHeaderContentDescription(description: String) {
        header.contentDescription = description
    }

    override fun canOpen(): Boolean = sensors.isNotEmpty()

    override fun onOpen() {
        // The rows are built by updateUi; opening only shows them.
    }

    override fun activateHeader() {
        header.isSelected = true
    }

    override fun deactivateHeader() {
        header.isSelected = false
    }

    /**
     * Lists [remoteTempSensors]; with more than one thermostat each row tells whether its sensor is
     * paired to one.
     */
    fun updateUi(thermostatItems: List<ThermostatItem>, remoteTempSensors: List<RemoteTemperatureSensorItem>) {
        sensors = remoteTempSensors
        sensorRows.removeAllViews()
        val inflater = LayoutInflater.from(sensorRows.context)
        remoteTempSensors.forEach { sensor ->
            val row = RemoteTemperatureSensorViewHolderBinding.inflate(inflater, sensorRows, false).root
            TemperatureSensorViewHolder(row).update(sensor, sensor.updateCommandWasSent, thermostatItems.size > 1)
            sensorRows.addView(row)
        }
    }
}
