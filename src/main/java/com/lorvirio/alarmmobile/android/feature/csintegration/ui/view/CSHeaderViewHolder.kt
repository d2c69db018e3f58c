/*
 * Binds a section header row in the contacts list: the title resource is shown in upper case for
 * the default locale, and the no-contacts note appears only when three presentable flags are all
 * set. The click and drag overrides are left empty, so header rows cannot be tapped or dragged.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.holder.UpdatableItemViewHolder

import java.util.Locale

class CSHeaderViewHolder(itemView: View) : UpdatableItemViewHolder<CSHeaderPresentable>(itemView) {
    private val headerView: TextView = itemView.findViewById(R.id.header)
    private val noContactsText: TextView = itemView.findViewById(R.id.no_contacts_text)

    override fun update(itemPresentable: CSHeaderPresentable) {
        setPresentable(itemPresentable)

        headerView.text = itemView.resources.getString(itemPresentable.titleRes).uppercase(Locale.getDefault())

        // For example, with the note enabled and visible but outside drag mode, it stays hidden.
        val isNoContactsTextVisible = itemPresentable.isNoContactsTextEnabled &&
            itemPresentable.isDraggableState &&
            itemPresentable.isNoContactsTextVisible
        noContactsText.isVisible = isNoContactsTextVisible
    }

    override fun setOnClickListener(onClickListener: (itemPresentable: CSHeaderPresentable) -> Unit) {
        // Header is not clickable
    }

    override fun setOnStartDragListener(onStartDragListener: (viewHolder: RecyclerView.ViewHolder) -> Unit) {
        // Drag is not enabled for header
    }
}
