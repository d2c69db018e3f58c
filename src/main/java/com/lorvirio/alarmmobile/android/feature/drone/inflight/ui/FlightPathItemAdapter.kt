/*
 * Shows the flight path as a RecyclerView list. setItems diffs the old and new lists with
 * FlightPathItemDiffCallback and sends only the changed rows. Each row is bound by
 * FlightPathItemViewHolder, which is also told whether it is the first or last row.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.DroneFlightPathItemBinding
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.FlightPathItem

internal class FlightPathItemAdapter : RecyclerView.Adapter<FlightPathItemViewHolder>() {

    private var items = emptyList<FlightPathItem>()

    fun setItems(value: List<FlightPathItem>) {
        // The callback must capture the old list before items is replaced. Dispatching afterwards
        // lets the binds it triggers read the new list.
        val diffCallback = FlightPathItemDiffCallback(oldList = items, newList = value)
        items = value
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightPathItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DroneFlightPathItemBinding.inflate(layoutInflater, parent, false)
        return FlightPathItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FlightPathItemViewHolder, position: Int) {
        holder.bind(
            item = items[position],
            isFirst = position == 0,
            isLast = position == itemCount - 1
        )
    }

    override fun getItemCount() = items.size
}
