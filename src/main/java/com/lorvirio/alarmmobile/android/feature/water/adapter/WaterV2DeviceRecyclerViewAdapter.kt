/*
 * Shows a flat list of water devices, inflating one sensors_row view per entry in items and using
 * a single view type.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.water.ui.view.holder.WaterV2DeviceViewHolder

class WaterV2DeviceRecyclerViewAdapter : RecyclerView.Adapter<WaterV2DeviceViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter. The caller must call a notify method for
     * the rows to redraw.
     */
    var items: List<WaterDeviceListAdapterItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterV2DeviceViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.sensors_row,
                    parent,
                    false
                )
        return WaterV2DeviceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: WaterV2DeviceViewHolder, position: Int) {
        // Each row is rebound from the current items at its position.
        holder.update(items[position])
    }
}
