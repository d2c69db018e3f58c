package com.lorvirio.alarmmobile.android.adapter.composite

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.addremove.AddRemoveDelegate

/**
 * List adapter of mixed item types. Each item is presented by the first delegate, in the order they
 * were added to the [Builder], that is for the item's class; the delegate's index is the view type.
 */
class CompositeAdapter private constructor(
    private val delegates: List<AdapterDelegate<Any, RecyclerView.ViewHolder>>,
    private val itemsChangedCallback: ((List<Any>) -> Unit)? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(DelegateDiffCallback(delegates)) {

    override fun getItemViewType(position: Int): Int = delegateIndex(delegates, getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType].bindViewHolder(getItem(position), holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            delegates[holder.itemViewType].bindViewHolder(getItem(position), holder, payloads)
        }
    }

    /**
     * Tells the items-changed callback the list now shown.
     */
    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        itemsChangedCallback?.invoke(currentList.toList())
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        delegates[holder.itemViewType].onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
    }

    /**
     * Collects the delegates in the order they are looked up.
     */
    class Builder {
        private val delegates = mutableListOf<AdapterDelegate<Any, RecyclerView.ViewHolder>>()
        private var addRemoveDelegate: AddRemoveDelegate? = null
        private var itemsChangedCallback: ((List<Any>) -> Unit)? = null

        @Suppress("UNCHECKED_CAST")
        fun add(delegate: AdapterDelegate<*, *>): Builder {
            delegates.add(delegate as AdapterDelegate<Any, RecyclerView.ViewHolder>)
            return this
        }

        /**
         * The add/remove list whose changes this adapter shows.
         */
        fun useAddRemoveDelegate(delegate: AddRemoveDelegate): Builder {
            addRemoveDelegate = delegate
            return this
        }

        /**
         * Called with the items each time the list shown changes.
         */
        fun setItemsChangedCallback(callback: (List<Any>) -> Unit): Builder {
            itemsChangedCallback = callback
            return this
        }

        fun build(): CompositeAdapter = CompositeAdapter(delegates.toList(), itemsChangedCallback).also { adapter ->
            addRemoveDelegate?.adapter = adapter
        }
    }

    /**
     * Items of different delegates never match; items of one delegate are compared by it.
     */
    private class DelegateDiffCallback(
        private val delegates: List<AdapterDelegate<Any, RecyclerView.ViewHolder>>
    ) : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val index = delegateIndex(delegates, oldItem)
            return index == delegateIndex(delegates, newItem) && delegates[index].areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            delegates[delegateIndex(delegates, oldItem)].areContentsTheSame(oldItem, newItem)

        override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
            delegates[delegateIndex(delegates, oldItem)].getChangePayload(oldItem, newItem)
    }

    private companion object {
        fun delegateIndex(delegates: List<AdapterDelegate<Any, RecyclerView.ViewHolder>>, item: Any): Int {
            val index = delegates.indexOfFirst { it.isForItem(item) }
            require(index >= 0) { "No AdapterDelegate for ${item.javaClass.name}" }
            return index
        }
    }
}
