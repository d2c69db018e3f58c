/*
 * Binds one SolarEfficiencyContributorPresentable to a row. createViewHolder inflates the row
 * layout and keeps its two views, and bindViewHolder sets the glyph, its tint and the text from
 * the model.
 */
package com.lorvirio.alarmmobile.android.feature.solar.actionsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.solar.presentable.SolarEfficiencyContributorPresentable

/**
 * A row of the solar rating sheet: the glyph of one thing that affects the production, tinted
 * with its colour, and its description.
 */
class SolarEfficiencyContributorAdapterDelegate :
    AdapterDelegate<SolarEfficiencyContributorPresentable, SolarEfficiencyContributorAdapterDelegate.ViewHolder>(
        SolarEfficiencyContributorPresentable::class.java
    ) {

    /**
     * The views are found once for each inflated row, so binding a recycled row needs no new
     * lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.solar_contributor_icon)
        val description: TextView = view.findViewById(R.id.solar_contributor_description)
    }

    /**
     * The row is inflated with the parent for its layout params but not attached, because the
     * RecyclerView attaches rows itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.solar_efficiency_contributor_item, parent, false))

    override fun bindViewHolder(model: SolarEfficiencyContributorPresentable, viewHolder: ViewHolder) {
        viewHolder.icon.setImageResource(model.icon)
        // model.color is a colour resource resolved through the row's context, and the filter
        // tints the glyph with it.
        viewHolder.icon.setColorFilter(viewHolder.itemView.context.getColor(model.color))
        viewHolder.description.text = model.contributorDescription
    }
}
