/*
 * Binds the rating sheet's header row from a SolarEfficiencyTopItemPresentable. createViewHolder
 * inflates the layout and keeps its three text views, and bindViewHolder fills them.
 */
package com.lorvirio.alarmmobile.android.feature.solar.actionsheet

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate

/**
 * The solar rating sheet's first row: the rating (coloured by its markup), what it means, and the
 * title of the list of what affects it.
 */
class SolarEfficiencyTopItemAdapterDelegate :
    AdapterDelegate<SolarEfficiencyTopItemPresentable, SolarEfficiencyTopItemAdapterDelegate.ViewHolder>(
        SolarEfficiencyTopItemPresentable::class.java
    ) {

    /**
     * The three TextViews are found once for each inflated row and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.solar_efficiency_title)
        val body: TextView = view.findViewById(R.id.solar_efficiency_body)
        val listTitle: TextView = view.findViewById(R.id.solar_efficiency_list_title)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.solar_efficiency_top_item, parent, false))

    override fun bindViewHolder(model: SolarEfficiencyTopItemPresentable, viewHolder: ViewHolder) {
        // The title is parsed as HTML so its markup can colour the rating; a null title becomes an
        // empty string before parsing.
        viewHolder.title.text = Html.fromHtml(model.getTitleString().orEmpty(), Html.FROM_HTML_MODE_COMPACT)
        // The body and the list title are set as plain text, with no markup.
        viewHolder.body.text = model.getBodyString()
        viewHolder.listTitle.text = model.getRecyclerViewTitleString()
    }
}
