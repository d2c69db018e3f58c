package com.lorvirio.alarmmobile.android.feature.drone.card

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneUiModel

/**
 * Drone pages are the same page while they show the same device, and unchanged while every
 * shown value (name, image, status, battery, buttons) is equal.
 */
class DroneDiffCallback(
    private val oldList: List<DroneUiModel>,
    private val newList: List<DroneUiModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].deviceId == newList[newItemPosition].deviceId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
