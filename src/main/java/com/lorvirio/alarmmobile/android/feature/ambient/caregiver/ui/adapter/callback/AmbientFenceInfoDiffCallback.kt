package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.callback

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientFenceInfo

/**
 * Compares two place lists: a place is the same by its id and changed when its primary mark did.
 */
class AmbientFenceInfoDiffCallback(
    private val oldList: List<AmbientFenceInfo>,
    private val newList: List<AmbientFenceInfo>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].fenceId == newList[newItemPosition].fenceId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isPrimaryFence == newList[newItemPosition].isPrimaryFence &&
            oldList[oldItemPosition].fenceName == newList[newItemPosition].fenceName
}
