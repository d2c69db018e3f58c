package com.lorvirio.alarmmobile.android.feature.actionsheet.view

/**
 * View holder interface required for selectable item decorator
 */
interface SelectableItemViewHolder {
    /**
     * Updates a view to be selected or deselected
     */
    fun updateSelection(isSelected: Boolean)

    /**
     * Sets a callback to call whenever the user selects an item
     */
    fun setOnItemSelectedListener(listener: () -> Unit)
}
