package com.lorvirio.alarmmobile.android.menu.view

/**
 * A feature menu row with a second, smaller button of its own.
 */
interface FeatureMenuItemDualView : FeatureMenuItemView {
    fun setSecondaryIcon(resId: Int)

    fun tintSecondaryIcon(color: Int)

    fun setSecondaryOnClickListener(function: (() -> Unit)?)
}
