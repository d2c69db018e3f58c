package com.lorvirio.alarmmobile.android.view.holder

/**
 * A list row that an [com.lorvirio.alarmmobile.android.view.UpdatableRecyclerViewAdapter] fills
 * with its item.
 */
interface UpdatableViewHolder<T> {
    fun update(item: T)
}
