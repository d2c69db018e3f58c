package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.TemperatureSensorViewHolder

class SBTemperatureMonitorItemAdapter : RecyclerView.Adapter<TemperatureSensorViewHolder>() {
    private var temperatureMonitorItems: List<RemoteTemperatureSensorItem> = listOf()

    /**
     * Replaces the list but notifies only the size difference. For example, going from 5 to 8
     * items inserts positions 5 to 7, and going from 8 to 5 removes positions 5 to 7. Equal sizes
     * send a removal of zero items.
     */
    fun setTemperatureSensorItems(temperatureSensorItems: List<RemoteTemperatureSensorItem>) {

        val isInserting = temperatureMonitorItems.size < temperatureSensorItems.size

        val oldSize = temperatureMonitorItems.size
        val newSize = temperatureSensorItems.size

        temperatureMonitorItems = temperatureSensorItems
        if (isInserting) {
            notifyItemRangeInserted(oldSize, (newSize - oldSize))
        } else {
            notifyItemRangeRemoved(newSize, (oldSize - newSize))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemperatureSensorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.remote_temperature_sensor_view_holder, parent, false) as LinearLayout
        return TemperatureSensorViewHolder(view)
    }

    override fun onBindViewHolder(holder: TemperatureSensorViewHolder, position: Int) {
        val item = temperatureMonitorItems[position]
        holder.update(item, false, false)
    }

    override fun getItemCount(): Int = temperatureMonitorItems.size
}
