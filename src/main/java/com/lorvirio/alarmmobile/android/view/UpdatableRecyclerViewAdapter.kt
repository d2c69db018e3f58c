package com.lorvirio.alarmmobile.android.view

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.view.holder.UpdatableViewHolder
import java.util.Collections

/**
 * A list of presentables whose rows update themselves from their item ([UpdatableViewHolder]);
 * each item's presentable type is its row's view type. Rows can be dragged to a new position:
 * the items move with them (in place when the list is mutable, so its owner sees the new order)
 * and [onItemMovedListener] is told.
 */
abstract class UpdatableRecyclerViewAdapter<VH : RecyclerView.ViewHolder, T : UpdatablePresentable>(
    private val onItemMovedListener: OnItemMovedListener?
) : RecyclerView.Adapter<VH>() {

    open var items: List<T> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].presentableType

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (holder as? UpdatableViewHolder<T>)?.update(items[position])
    }

    /**
     * Moves the item at [fromPosition] to [toPosition].
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return
        }
        val list = items as? MutableList<T> ?: items.toMutableList().also { items = it }
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) Collections.swap(list, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1) Collections.swap(list, i, i - 1)
        }
        notifyItemMoved(fromPosition, toPosition)
        onItemMovedListener?.onItemPositionChanged(fromPosition, toPosition)
    }

    /** A row started being dragged. */
    open fun dragStarted(viewHolder: RecyclerView.ViewHolder?) {
    }

    /** A dragged row was let go. */
    open fun dragCancelled(viewHolder: RecyclerView.ViewHolder?) {
    }
}
