/*
 * Feeds DiffUtil the old and new snapshots of the water device rows by position. Identity and
 * content are judged separately, so a row whose device stays keeps its place while its content is
 * redrawn.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two water device lists: rows are the same device when their ids match.
 */
class WaterDeviceListDiffCallback(
    private val oldItems: List<WaterDeviceListAdapterItem>,
    private val newItems: List<WaterDeviceListAdapterItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    /**
     * Data class equality compares every field, so a new status text, colour or icon on the same
     * id counts as changed and rebinds the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
