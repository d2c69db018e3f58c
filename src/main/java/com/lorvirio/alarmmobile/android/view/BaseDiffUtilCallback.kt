package com.lorvirio.alarmmobile.android.view

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two lists of items by a key: items with equal keys are the same item, and the same item
 * is unchanged when it is equal.
 */
class BaseDiffUtilCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
    private val key: (T) -> Any?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        key(oldList[oldItemPosition]) == key(newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
