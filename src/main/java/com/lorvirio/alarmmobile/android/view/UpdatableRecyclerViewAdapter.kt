package com.lorvirio.alarmmobile.android.view

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.view.holder.UpdatableViewHolder

import java.util.Collections

/**
 * A list whose rows the user may drag into another order: each row ([UpdatableViewHolder]) is
 * filled with its item, a drag moves the item and tells [onItemMovedListener], and the subclass
 * marks the row while it is dragged ([dragStarted], [dragCancelled]). Tiles keep their
 * presentable type as the row's view type.
 */
abstract class UpdatableRecyclerViewAdapter<VH : RecyclerView.ViewHolder, T>(
    private val onItemMovedListener: OnItemMovedListener?
) : RecyclerView.Adapter<VH>() {

    open var items: List<T> = arrayListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        (items[position] as? TilePresentable)?.presentableType ?: super.getItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (holder as? UpdatableViewHolder<T>)?.update(items[position])
    }

    /**
     * Moves the dragged item one place (in the list itself, which callers hand over as an
     * ArrayList) and tells the listener.
     */
    @Suppress("UNCHECKED_CAST")
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        (items as? MutableList<T>)?.let { Collections.swap(it, fromPosition, toPosition) }
        notifyItemMoved(fromPosition, toPosition)
        onItemMovedListener?.onItemPositionChanged(fromPosition, toPosition)
    }

    /** A row is picked up for dragging. */
    open fun dragStarted(viewHolder: RecyclerView.ViewHolder?) {
    }

    /** A dragged row is put down. */
    open fun dragCancelled(viewHolder: RecyclerView.ViewHolder?) {
    }
}
