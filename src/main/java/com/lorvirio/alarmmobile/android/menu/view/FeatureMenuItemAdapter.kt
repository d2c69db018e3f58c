/*
 * Feeds a RecyclerView from a FeatureMenuAdapterDelegate. The delegate supplies the row count and
 * each row's view type, and onCreateViewHolder inflates the matching layout for that type.
 * onBindViewHolder then hands each holder that is a FeatureMenuItemView back to the delegate to
 * fill with text, icon, colors and click action. Divider and powered-by footer rows get a holder
 * with nothing to bind, so they show their layout as inflated.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R

/**
 * Shows the feature menu rows the delegate supplies, with one layout per row type.
 */
class FeatureMenuItemAdapter(
    private val featureMenuAdapterDelegate: FeatureMenuAdapterDelegate,
    private val menuDesign: MenuDesign
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = featureMenuAdapterDelegate.getFeatureMenuItemCount()

    override fun getItemViewType(position: Int): Int =
        featureMenuAdapterDelegate.getFeatureMenuItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // VIEW_TYPE_REGULAR, VIEW_TYPE_GLYPH and any unknown type fall through to the plain
        // feature_menu_item layout, so glyph rows share the regular row's layout.
        return when (viewType) {
            VIEW_TYPE_DUAL ->
                FeatureMenuItemDualViewHolder(inflater.inflate(R.layout.feature_menu_item_dual, parent, false))
            VIEW_TYPE_DIVIDER ->
                PlainRowViewHolder(inflater.inflate(R.layout.feature_menu_divider, parent, false))
            VIEW_TYPE_HEADER ->
                FeatureMenuItemViewHolder(inflater.inflate(R.layout.feature_menu_header, parent, false))
            VIEW_TYPE_POWERED_BY_FOOTER ->
                PlainRowViewHolder(inflater.inflate(R.layout.feature_menu_powered_by_footer, parent, false))
            else ->
                FeatureMenuItemViewHolder(inflater.inflate(R.layout.feature_menu_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that do not implement FeatureMenuItemView, such as PlainRowViewHolder, skip the
        // delegate entirely.
        if (holder is FeatureMenuItemView) {
            featureMenuAdapterDelegate.onBindFeatureMenuItem(holder, position)
        }
    }

    /**
     * Dividers and the footer show nothing that changes.
     */
    private class PlainRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * These are the values the delegate's getFeatureMenuItemViewType returns. FeatureMenuItem's
     * default viewType of 0 is VIEW_TYPE_REGULAR.
     */
    companion object {
        const val VIEW_TYPE_REGULAR = 0
        const val VIEW_TYPE_DIVIDER = 1
        const val VIEW_TYPE_DUAL = 2
        const val VIEW_TYPE_GLYPH = 3
        const val VIEW_TYPE_HEADER = 4
        const val VIEW_TYPE_POWERED_BY_FOOTER = 5
    }
}
