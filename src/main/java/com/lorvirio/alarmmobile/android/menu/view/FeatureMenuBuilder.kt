package com.lorvirio.alarmmobile.android.menu.view

import android.content.Context

/**
 * Build the default feature menu item entries.
 */
open class FeatureMenuBuilder(
    val context: Context,
    val listener: FeatureMenuItemClickListener,
    theme: MenuTheme,
    menuDesign: MenuDesign
) {

    /**
     * Copied from the theme once, so every item built here shares the same colors and layout type.
     */
    private val secondaryColor = theme.secondaryColor
    private val primaryColor = theme.primaryColor
    private val layoutType = theme.layoutType

    /**
     * Gets default feature menu item entries.
     *
     * @return default menu item entries
     */
    open fun buildFeatureMenuItems(): List<FeatureMenuItem> = buildList {
        // Rows appear in the order they are added; each row's action only forwards to one listener
        // method.
        addMenuItem { listener.ambientSettingsClicked() }
        addMenuItem { listener.wiFiClicked() }
        addMenuItem { listener.businessActivityAnalyticsClicked() }
        addMenuItem { listener.restrictedAccessClicked() }
    }

    /**
     * Only the click action differs between items; context and theme values are the same for all.
     */
    private fun MutableList<FeatureMenuItem>.addMenuItem(menuAction: () -> Unit) {
        val menuItem = FeatureMenuItem(
            menuAction,
            context,
            primaryColor,
            secondaryColor,
            layoutType
        )

        add(menuItem)
    }
}
