/*
 * Base row view holder for the feature menu. The adapter calls its setters to show an item's
 * title, icon, colors and tap action, and a value of -1 means that property is left untouched.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

// ViewHolder to display a row in Feature menu
open class FeatureMenuItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), FeatureMenuItemView {

    /**
     * Both views are nullable, so layouts without an icon or title can use this holder, and the
     * matching setters then do nothing.
     */
    private val icon: ImageView? = itemView.findViewById(R.id.menu_item_glyph)
    private val title: TextView? = itemView.findViewById(R.id.menu_item_title)

    init {
        icon?.visibility = View.VISIBLE
    }

    override fun setText(str: String) {
        title?.text = str
    }

    override fun setTextColor(textColor: Int) {
        // textColor is a color resource ID, resolved through the title's context; tintIcon instead
        // passes its value straight on.
        if (textColor != -1) {
            title?.let {
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context, textColor
                    )
                )
            }
        }
    }

    override fun setIcon(resId: Int) {
        if (resId == -1) {
            return
        }
        icon?.setImageResource(resId)
    }

    override fun tintIcon(color: Int) {
        if (color != -1) {
            icon?.let { BaseBrandingUtils.setImageViewTint(it, color) }
        }
    }

    /**
     * Setting any listener, even for a null function, makes itemView clickable; setClickable can
     * turn that off afterwards.
     */
    override fun setOnClickListener(function: (() -> Unit)?) {
        itemView.setOnClickListener {
            function?.invoke()
        }
    }

    override fun setClickable(clickable: Boolean) {
        itemView.isClickable = clickable
    }

    override fun getView(): View {
        return itemView
    }
}
