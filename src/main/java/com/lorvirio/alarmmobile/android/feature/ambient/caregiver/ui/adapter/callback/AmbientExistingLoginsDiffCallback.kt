/*
 * Gives DiffUtil the old and new eligible login lists. Rows are matched by loginId, and a matched
 * row counts as unchanged only when the whole item equals its old one.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.callback

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem

/**
 * Compares two lists of eligible logins: a login is the same by its id.
 */
class AmbientExistingLoginsDiffCallback(
    private val oldList: List<AmbientEligibleCareReceiverLoginItem>,
    private val newList: List<AmbientEligibleCareReceiverLoginItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].loginId == newList[newItemPosition].loginId

    /**
     * Equality rests on the item's own equals, and any difference it reports rebinds the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
