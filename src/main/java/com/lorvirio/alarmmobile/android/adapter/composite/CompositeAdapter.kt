package com.lorvirio.alarmmobile.android.adapter.composite

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter of mixed item types. Each item is presented by the first delegate, in the order they
 * were added to the [Builder], that is for the item's class; the delegate's index is the view type.
 */
class CompositeAdapter private constructor(
    private val delegates: List<AdapterDelegate<Any, RecyclerView.ViewHolder>>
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

        @Suppress("UNCHECKED_CAST")
        fun add(delegate: AdapterDelegate<*, *>): Builder {
            delegates.add(delegate as AdapterDelegate<Any, RecyclerView.ViewHolder>)
            return this
        }

        fun build(): CompositeAdapter = CompositeAdapter(delegates.toList())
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
