package com.lorvirio.alarmmobile.android.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable

/**
 * A row of an updatable list that keeps the presentable it shows, reports taps on it and may start
 * a drag of itself.
 */
abstract class UpdatableItemViewHolder<T : UpdatablePresentable>(itemView: View) :
    RecyclerView.ViewHolder(itemView), UpdatableViewHolder<T> {

    /** The presentable the row shows now, null before its first update. */
    protected var boundPresentable: T? = null
        private set

    fun setPresentable(presentable: T) {
        boundPresentable = presentable
    }

    abstract fun setOnClickListener(onClickListener: (itemPresentable: T) -> Unit)

    abstract fun setOnStartDragListener(onStartDragListener: (viewHolder: RecyclerView.ViewHolder) -> Unit)
}
