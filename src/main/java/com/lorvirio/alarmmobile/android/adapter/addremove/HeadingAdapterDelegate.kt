/*
 * Presents HeadingItemModel items in a CompositeAdapter, which hands this delegate every item that
 * is an instance of that class. createViewHolder inflates one TextView row per holder, and
 * bindViewHolder sets its text from the model's string resource.
 */
package com.lorvirio.alarmmobile.android.adapter.addremove

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.addremove.model.HeadingItemModel
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate

/**
 * Shows the heading of a section of an add/remove list.
 */
class HeadingAdapterDelegate : AdapterDelegate<HeadingItemModel, HeadingAdapterDelegate.HeadingViewHolder>(HeadingItemModel::class.java) {

    /**
     * The cast requires the root of add_remove_heading_item to be a TextView; attachToRoot false
     * lets RecyclerView attach the row itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.add_remove_heading_item, parent, false) as TextView)

    override fun bindViewHolder(model: HeadingItemModel, viewHolder: HeadingViewHolder) {
        viewHolder.text.setText(model.titleRes)
    }

    class HeadingViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
