/*
 * Creates a holder for each row type and gives every holder the same click and drag callbacks. A
 * single flag, switched by the two state methods, decides whether rows may move. isMovable and
 * moveItem, from MovableItemsDelegate, accept a move only when that flag is on and the row dragged
 * is a contact. They then pass the move to the base adapter's onItemMove.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.MovableItemsDelegate
import com.lorvirio.alarmmobile.android.view.OnItemMovedListener
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable
import com.lorvirio.alarmmobile.android.view.UpdatableRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.view.holder.UpdatableItemViewHolder

/**
 * The central station's contacts under their section headings. Taps on a contact or an add row
 * go to [onItemClick]; while reordering, a contact's handle starts a drag ([onStartDrag]) and the
 * moves reach [onItemMovedListener].
 */
class CSContactDraggableAdapter(
    onItemMovedListener: OnItemMovedListener,
    private val onItemClick: (UpdatablePresentable) -> Unit,
    private val onStartDrag: (RecyclerView.ViewHolder) -> Unit,
) : UpdatableRecyclerViewAdapter<UpdatableItemViewHolder<*>, UpdatablePresentable>(onItemMovedListener), MovableItemsDelegate {

    /**
     * Read only by isMovable. Changed only by showDraggableStateViews and
     * clearDraggableStateViews.
     */
    private var isDraggableState = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdatableItemViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the header or the add row gets a contact row.
        return when (viewType) {
            CSHeaderPresentable.TYPE_HEADER -> CSHeaderViewHolder(inflater.inflate(R.layout.cs_contacts_header_row, parent, false))
            CSHeaderPresentable.TYPE_ADD_CONTACT -> CSAddContactViewHolder(inflater.inflate(R.layout.cs_add_contact_row, parent, false))
            else -> CSContactViewHolder(inflater.inflate(R.layout.cs_contact_row, parent, false))
        }.apply {
            // Every holder gets both callbacks, and the add row's holder ignores the drag one.
            setOnClickListener(onItemClick)
            setOnStartDragListener(onStartDrag)
        }
    }

    /** Shows the contacts' drag handles. */
    fun showDraggableStateViews() {
        isDraggableState = true
        // A full refresh, so every bound row is redrawn after the switch.
        notifyDataSetChanged()
    }

    /** Hides the contacts' drag handles. */
    fun clearDraggableStateViews() {
        isDraggableState = false
        notifyDataSetChanged()
    }

    /**
     * getOrNull makes an out-of-range position not movable, and headers and add rows are never
     * movable.
     */
    override fun isMovable(position: Int): Boolean = isDraggableState && items.getOrNull(position) is CSContactPresentable

    override fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        // The target only has to be a valid index. The result tells the caller whether the move
        // was made.
        if (!isMovable(fromPosition) || toPosition !in items.indices) {
            return false
        }
        onItemMove(fromPosition, toPosition)
        return true
    }
}
