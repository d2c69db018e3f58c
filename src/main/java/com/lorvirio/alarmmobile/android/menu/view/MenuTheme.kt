package com.lorvirio.alarmmobile.android.menu.view

/**
 * Colors and row layout type shared by every item of one menu build. The primary color (a color
 * value) tints the icons; the secondary color (a color resource id, resolved by the row) colors the
 * titles.
 */
data class MenuTheme(
    val primaryColor: Int,
    val secondaryColor: Int,
    val layoutType: Int = 0
) {
    val iconColorRes: Int get() = primaryColor

    val textColorRes: Int get() = secondaryColor

    val menuItemViewType: Int get() = layoutType
}
