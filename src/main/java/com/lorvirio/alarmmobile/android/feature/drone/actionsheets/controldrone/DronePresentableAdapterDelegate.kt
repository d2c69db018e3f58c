/*
 * Lets a composite adapter show DronePresentable items as dialog-style SimpleDeviceView rows and
 * tells it when two items match.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDeviceViewHolder
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView

class DronePresentableAdapterDelegate : AdapterDelegate<DronePresentable, SimpleDeviceViewHolder>(DronePresentable::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SimpleDeviceViewHolder(
            SimpleDeviceView(parent.context, SimpleDeviceView.ViewStyle.DIALOG),
        )

    override fun bindViewHolder(model: DronePresentable, viewHolder: SimpleDeviceViewHolder) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(oldItem: DronePresentable, newItem: DronePresentable): Boolean {
        // Two items are the same row when their drones share a device id, read through getId.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DronePresentable, newItem: DronePresentable): Boolean {
        // Always true, so an item whose id matches is never reported as having changed content.
        return true
    }
}
