/*
 * Binds one flight-path row: it sets the POI name, then picks from the item's status which
 * connector lines, tick and progress icon are shown.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DroneFlightPathItemBinding
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.FlightPathItem

internal class FlightPathItemViewHolder(
    private val binding: DroneFlightPathItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: FlightPathItem,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        binding.poiName.text = item.name
        // Each branch sets all four views, because a recycled holder keeps the visibility left by
        // its previous item.
        when (item.status) {
            FlightPathItem.Status.Pending -> {
                binding.indicatorTop.visibility = View.GONE
                binding.indicatorBottom.visibility = View.GONE
                binding.complete.visibility = View.GONE
                // INVISIBLE keeps the icon's layout space, so pending rows line up with rows that
                // show an icon.
                binding.progressIcon.visibility = View.INVISIBLE
            }
            FlightPathItem.Status.InProgress -> {
                // An in-progress row draws only the line above it, and none at all at position 0.
                binding.indicatorTop.visibility = if (!isFirst) View.VISIBLE else View.GONE
                binding.indicatorBottom.visibility = View.GONE
                binding.complete.visibility = View.GONE
                binding.progressIcon.visibility = View.VISIBLE
                binding.progressIcon.setImageResource(R.drawable.icn_circle_o_accent_filled)
            }
            FlightPathItem.Status.Completed -> {
                binding.indicatorTop.visibility = if (!isFirst) View.VISIBLE else View.GONE
                // A completed row also draws the line below unless it is last. With three
                // completed rows, only the middle one shows both lines.
                binding.indicatorBottom.visibility = if (!isLast) View.VISIBLE else View.GONE
                binding.complete.visibility = View.VISIBLE
                binding.progressIcon.visibility = View.VISIBLE
                binding.progressIcon.setImageResource(R.drawable.icn_circle_check_accent_filled)
            }
        }
    }
}
