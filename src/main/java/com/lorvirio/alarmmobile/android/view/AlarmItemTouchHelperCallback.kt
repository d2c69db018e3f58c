package com.lorvirio.alarmmobile.android.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.view.holder.MovableItemViewHolder

/**
 * Drags the rows of an add/remove list up and down (started from a row's handle, not by a long
 * press); the list's delegate moves the item and shows or hides it by the section it lands in.
 */
class AlarmItemTouchHelperCallback(private val addRemoveDelegate: MovableItemsDelegate) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (addRemoveDelegate.isMovable(viewHolder.bindingAdapterPosition)) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            0
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        addRemoveDelegate.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    /** Rows are not swiped away (isItemViewSwipeEnabled is false), so no swipe arrives here. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder as? MovableItemViewHolder)?.onItemSelected()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? MovableItemViewHolder)?.onItemClear()
    }
}
