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
     * Replaces the list: the rows both lists share are rebound with the new readings, and the size
     * difference is notified. For example, going from 5 to 8 items changes positions 0 to 4 and
     * inserts positions 5 to 7, and going from 8 to 5 changes positions 0 to 4 and removes
     * positions 5 to 7.
     */
    fun setTemperatureSensorItems(temperatureSensorItems: List<RemoteTemperatureSensorItem>) {

        val isInserting = temperatureMonitorItems.size < temperatureSensorItems.size

        val oldSize = temperatureMonitorItems.size
        val newSize = temperatureSensorItems.size

        temperatureMonitorItems = temperatureSensorItems
        notifyItemRangeChanged(0, minOf(oldSize, newSize))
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
