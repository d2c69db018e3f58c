/*
 * Creates row views for a RecyclerView list of contact entries, each a clickable presentable
 * wrapping a ContactInfoItem. The click listener only passes through to the base adapter
 * constructor; this class inflates the row layout and hands it to ImportContactViewHolder.
 */
package com.lorvirio.alarmmobile.android.feature.importcontact.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemsAdapter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ClickableRecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactInfoItem

class ImportContactAdapter(clickListener : OnRecyclerViewClickListener<ClickableRecyclableListItemPresentable<ContactInfoItem>>) :
    BaseRecyclableItemsAdapter<ClickableRecyclableListItemPresentable<ContactInfoItem>, ImportContactViewHolder, OnRecyclerViewClickListener<ClickableRecyclableListItemPresentable<ContactInfoItem>>>(clickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportContactViewHolder {
        // Passing the parent with attachToRoot false sizes the row against it while leaving
        // attachment to the RecyclerView.
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.import_contact_info_row, parent, false)
        return ImportContactViewHolder(layout)
    }
}
