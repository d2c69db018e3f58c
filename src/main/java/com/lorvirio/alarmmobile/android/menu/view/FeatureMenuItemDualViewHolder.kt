/*
 * Row view holder for menu items with a second tappable icon. On top of the base row, it shows the
 * secondary container and lets the adapter set, tint and wire up that icon.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.view.View
import android.widget.ImageView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

// View Holder for list item for Dual view
class FeatureMenuItemDualViewHolder(itemView: View) : FeatureMenuItemViewHolder(itemView),
    FeatureMenuItemDualView {

    /**
     * The !! makes construction fail with a NullPointerException if the inflated layout lacks
     * either ID.
     */
    private val secondaryIconGlyph: ImageView = itemView.findViewById<ImageView>(R.id.secondary_menu_item_glyph)!!
    private val secondaryIconContainer: View = itemView.findViewById<View>(R.id.secondary_menu_item_container)!!

    init {
        secondaryIconContainer.visibility = View.VISIBLE
    }

    override fun setSecondaryIcon(resId: Int) {
        secondaryIconGlyph.setImageResource(resId)
    }

    override fun tintSecondaryIcon(color: Int) {
        BaseBrandingUtils.setImageViewTint(secondaryIconGlyph, color)
    }

    /**
     * A null function still installs a listener, which makes the container clickable but does
     * nothing on tap.
     */
    override fun setSecondaryOnClickListener(function: (() -> Unit)?) {
        secondaryIconContainer.setOnClickListener {
            function?.invoke()
        }
    }
}
