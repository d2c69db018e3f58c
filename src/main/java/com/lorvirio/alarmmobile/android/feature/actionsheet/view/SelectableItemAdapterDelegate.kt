package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate

/**
 * Wraps another adapter delegate and adds selection to its items
 *
 * @param adapterDelegate underlying adapter delegate that is used to present the data
 * @param onItemSelected  callback including the item's position that's triggered whenever an item is selected
 */
class SelectableItemAdapterDelegate<T: Any, VH>(
        adapterDelegate: AdapterDelegate<T, in VH>,
        private val onItemSelected: (Int) -> Unit
): AdapterDelegate<SelectableItem<T>, VH>(
        inputItemClass = SelectableItem::class.java
) where VH: RecyclerView.ViewHolder, VH: SelectableItemViewHolder {

    private val adapterDelegate = adapterDelegate

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = adapterDelegate.createViewHolder(parent)

    override fun bindViewHolder(model: SelectableItem<T>, viewHolder: VH) {
        adapterDelegate.bindViewHolder(model.item, viewHolder)
        viewHolder.updateSelection(model.isSelected)
        // The position is read at click time rather than bind time, because it can shift without a
        // rebind. NO_POSITION means the holder is removed or pending layout, so that click is
        // dropped.
        viewHolder.setOnItemSelectedListener {
            val adapterPosition = viewHolder.bindingAdapterPosition

            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemSelected(adapterPosition)
            }
        }
    }

    /**
     * Identity ignores selection, so toggling selection updates the row in place.
     */
    override fun areItemsTheSame(oldItem: SelectableItem<T>, newItem: SelectableItem<T>) =
            adapterDelegate.areItemsTheSame(oldItem.item, newItem.item)

    /**
     * A selection change alone counts as changed content and triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: SelectableItem<T>, newItem: SelectableItem<T>) =
            oldItem.isSelected == newItem.isSelected && adapterDelegate.areContentsTheSame(oldItem.item, newItem.item)
}
