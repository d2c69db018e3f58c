/*
 * Renders DronePoi rows in a delegate-based list. createViewHolder inflates a row binding, and
 * bindViewHolder hands the model to the holder, which shows the name. The holder follows the
 * SelectableItemViewHolder contract for selection and taps. When the list is diffed, rows with the
 * same poiId count as the same item, and a row is redrawn only when its name changes.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.DronePoiActionSheetItemBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SelectableItemViewHolder
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDividerItemDecoration

class DronePoiAdapterDelegate : AdapterDelegate<DronePoi, DronePoiAdapterDelegate.ViewHolder>(
    DronePoi::class.java
) {
    override fun createViewHolder(parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val binding = DronePoiActionSheetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return ViewHolder(binding)
    }

    override fun bindViewHolder(model: DronePoi, viewHolder: ViewHolder) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(oldItem: DronePoi, newItem: DronePoi): Boolean {
        return oldItem.poiId == newItem.poiId
    }

    override fun areContentsTheSame(oldItem: DronePoi, newItem: DronePoi): Boolean {
        // Only the name is compared because it is the only field bind shows. DiffUtil calls this
        // only for pairs already matched by poiId.
        return oldItem.name == newItem.name
    }

    inner class ViewHolder(private val binding: DronePoiActionSheetItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        SelectableItemViewHolder,
        SimpleDividerItemDecoration.ExcludeSimpleDividerItemDecoration {

        fun bind(poi: DronePoi) {
            binding.poiName.text = poi.name
        }

        override fun updateSelection(selected: Boolean) {
            binding.root.isSelected = selected
            // GONE rather than INVISIBLE, so an unselected row keeps no space for the check mark.
            binding.selectionCheck.visibility = if (selected) View.VISIBLE else View.GONE
        }

        override fun setOnItemSelectedListener(listener: () -> Unit) {
            // Each call replaces the row's previous click listener, so taps reach only the most
            // recently set listener.
            binding.root.setOnClickListener { listener() }
        }
    }
}
