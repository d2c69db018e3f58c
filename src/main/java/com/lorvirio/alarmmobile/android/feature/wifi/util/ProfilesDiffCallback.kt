/*
 * Tells DiffUtil how the card's profile list changed between oldList and newList. Rows are matched
 * by profile id, and then the fields the profile row shows are compared.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.util

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.ProfilePresentable

/**
 * Which device profiles of the card stayed (same profile id) and which changed (paused state,
 * polling, name or paused devices).
 */
class ProfilesDiffCallback(
    private val oldList: List<ProfilePresentable>,
    private val newList: List<ProfilePresentable>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Renaming a profile keeps its id, so the diff reports it as a changed item, not as a removal
     * and an insert.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].item.profileId == newList[newItemPosition].item.profileId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.item.isPaused == new.item.isPaused && old.isProfilePolling == new.isProfilePolling &&
            old.item.profileName == new.item.profileName && old.item.numDevicesPaused == new.item.numDevicesPaused
    }
}
