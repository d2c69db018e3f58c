package com.lorvirio.alarmmobile.android.adapter.composite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Presents one type of item in a [CompositeAdapter]: it creates and binds the view holders of the
 * items that are instances of [inputItemClass] and tells the adapter's differ how those items
 * compare.
 *
 * @param T  the item type this delegate presents
 * @param VH the view holder type it binds
 * @param inputItemClass class of the items this delegate is chosen for
 */
abstract class AdapterDelegate<T, VH : RecyclerView.ViewHolder>(
    private val inputItemClass: Class<in T>
) {

    /**
     * Whether this delegate presents [item].
     */
    fun isForItem(item: Any): Boolean = inputItemClass.isInstance(item)

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(model: T, viewHolder: VH)

    /**
     * Partial bind with the payloads of [getChangePayload]. Without an override the whole item is
     * bound again.
     */
    open fun bindViewHolder(model: T, viewHolder: VH, payloads: MutableList<Any>) {
        bindViewHolder(model, viewHolder)
    }

    /**
     * Whether both items stand for the same entry. Equal items by default.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /**
     * Whether the entry shows the same content, so it needs no rebind. Equal items by default.
     */
    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /**
     * Payload passed to the partial bind when the content changed; null binds the whole item.
     */
    open fun getChangePayload(oldItem: T, newItem: T): Any? = null

    open fun onViewAttachedToWindow(viewHolder: VH) {
    }

    open fun onViewDetachedFromWindow(viewHolder: VH) {
    }
}
