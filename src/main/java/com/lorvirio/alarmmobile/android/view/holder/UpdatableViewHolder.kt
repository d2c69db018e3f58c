package com.lorvirio.alarmmobile.android.view.holder

/**
 * A row that shows one item of an updatable list.
 */
interface UpdatableViewHolder<T> {
    fun update(item: T)
}
