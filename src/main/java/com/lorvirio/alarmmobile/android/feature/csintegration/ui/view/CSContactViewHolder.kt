/*
 * Holds two row holders. Each stores its bound presentable through setPresentable, so the click
 * listener set once at creation reports whichever item the holder shows when tapped. The contact
 * row's handle starts a drag on touch. The add row accepts no drag listener.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.holder.UpdatableItemViewHolder

/**
 * A contact of the central station's list: its name and first number; while reordering, its drag
 * handle.
 */
class CSContactViewHolder(itemView: View) : UpdatableItemViewHolder<CSContactPresentable>(itemView) {
    /**
     * Views are looked up once per holder and reused for every item bound to it.
     */
    private val nameView: TextView = itemView.findViewById(R.id.contact_name)
    private val phoneView: TextView = itemView.findViewById(R.id.contact_phone)
    private val dragHandle: View = itemView.findViewById(R.id.drag_handle)

    override fun update(itemPresentable: CSContactPresentable) {
        setPresentable(itemPresentable)
        nameView.text = itemPresentable.contact.fullName
        // Only the first number is shown. A contact with no numbers shows an empty line.
        phoneView.text = itemPresentable.contact.phoneNumbers.firstOrNull()?.phoneNumber.orEmpty()
        // The handle's visibility comes from the presentable's own flag, set when the list is
        // built.
        dragHandle.isVisible = itemPresentable.isDraggableState
    }

    override fun setOnClickListener(onClickListener: (itemPresentable: CSContactPresentable) -> Unit) {
        // The presentable is read at tap time, so rebinding needs no new listener. A tap while
        // none is bound does nothing.
        itemView.setOnClickListener { boundPresentable?.let(onClickListener) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnStartDragListener(onStartDragListener: (viewHolder: RecyclerView.ViewHolder) -> Unit) {
        // Any touch on the handle, not only a press, calls the listener. Returning true consumes
        // the event.
        dragHandle.setOnTouchListener { _, _ ->
            onStartDragListener(this)
            true
        }
    }
}

/** The row that adds a contact to its section. */
class CSAddContactViewHolder(itemView: View) : UpdatableItemViewHolder<CSAddContactPresentable>(itemView) {

    override fun update(itemPresentable: CSAddContactPresentable) {
        setPresentable(itemPresentable)
    }

    override fun setOnClickListener(onClickListener: (itemPresentable: CSAddContactPresentable) -> Unit) {
        itemView.setOnClickListener { boundPresentable?.let(onClickListener) }
    }

    override fun setOnStartDragListener(onStartDragListener: (viewHolder: RecyclerView.ViewHolder) -> Unit) {
        // The add row stays at the end of its section.
    }
}
