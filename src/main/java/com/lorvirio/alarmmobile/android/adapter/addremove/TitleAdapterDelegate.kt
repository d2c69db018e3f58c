/*
 * Presents the TitleItemModel at the top of an add/remove list in a CompositeAdapter:
 * createViewHolder inflates a TextView row, and bindViewHolder sets its text from the model's
 * string resource.
 */
package com.lorvirio.alarmmobile.android.adapter.addremove

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.addremove.model.TitleItemModel
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate

/**
 * Shows the title at the top of an add/remove list.
 */
class TitleAdapterDelegate : AdapterDelegate<TitleItemModel, TitleAdapterDelegate.TitleViewHolder>(TitleItemModel::class.java) {

    /**
     * The cast requires the root of add_remove_title_item to be a TextView; attachToRoot false
     * leaves attaching the row to RecyclerView.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.add_remove_title_item, parent, false) as TextView)

    override fun bindViewHolder(model: TitleItemModel, viewHolder: TitleViewHolder) {
        viewHolder.text.setText(model.titleRes)
    }

    class TitleViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
