/*
 * Pairs any non-null item with whether it is currently selected.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

data class SelectableItem<T: Any>(
        val item: T,
        val isSelected: Boolean
)
