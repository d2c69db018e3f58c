package com.lorvirio.alarmmobile.android.menu.view

import android.view.View

/**
 * One row of the feature menu as the adapter delegate fills it.
 */
interface FeatureMenuItemView {
    fun setText(str: String)

    /**
     * A color resource id; -1 keeps the layout's color.
     */
    fun setTextColor(textColor: Int)

    /**
     * A drawable resource id; -1 keeps the layout's image.
     */
    fun setIcon(resId: Int)

    fun tintIcon(color: Int)

    fun setOnClickListener(function: (() -> Unit)?)

    fun setClickable(clickable: Boolean)

    fun getView(): View
}
