package com.lorvirio.alarmmobile.android.feature.drone.inflight.ui

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.FlightPathItem

internal class FlightPathItemDiffCallback(
    private val oldList: List<FlightPathItem>,
    private val newList: List<FlightPathItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items are matched by poiId, so two entries sharing a poiId cannot be told apart when
        // moves are detected.
        return oldList[oldItemPosition].poiId == newList[newItemPosition].poiId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem.name != newItem.name) return false
        if (oldItem.status != newItem.status) return false

        // An item whose own name and status are unchanged can still be reported as changed when a
        // neighbour's status differs, so it gets rebound.
        return when (newItem.status) {
            FlightPathItem.Status.Pending -> {
                // The status hasn't changed so we don't need to re-bind.
                true
            }
            FlightPathItem.Status.InProgress -> {
                // This item's state has only changed if the previous item status is also different.
                isPreviousItemTheSame(oldItemPosition, newItemPosition)
            }
            FlightPathItem.Status.Completed -> {
                // The item state has only changed from InProgress to Complete if all 3 items
                // (previous, this, next) have differences.
                isPreviousItemTheSame(oldItemPosition, newItemPosition) &&
                        isNextItemTheSame(oldItemPosition, newItemPosition)
            }
        }
    }

    /** Whether `position - 1` is the same between old and new lists. */
    private fun isPreviousItemTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // getOrNull yields null past either end, so the first item compares null with null and its
        // previous neighbour always counts as unchanged.
        return oldList.getOrNull(oldPosition - 1)?.status ==
                newList.getOrNull(newPosition - 1)?.status
    }

    /** Whether `position + 1` is the same between old and new lists. */
    private fun isNextItemTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList.getOrNull(oldPosition + 1)?.status ==
                newList.getOrNull(newPosition + 1)?.status
    }
}
