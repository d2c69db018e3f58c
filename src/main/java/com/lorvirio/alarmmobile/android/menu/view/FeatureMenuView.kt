package com.lorvirio.alarmmobile.android.menu.view

/**
 * The feature part of the navigation menu.
 */
interface FeatureMenuView {
    /**
     * The rows to show for the selected system, built with the given colors; system group rows
     * when showSystemGroups is set and the menu supports them.
     */
    fun getFeatureMenuItems(
        showSystemGroups: Boolean,
        primaryColor: Int,
        secondaryColor: Int,
        listener: FeatureMenuItemClickListener
    ): List<FeatureMenuItem>

    fun initFeatureMenuItemsAdapter(featureMenuAdapterDelegate: FeatureMenuAdapterDelegate)

    fun notifyDataSetChangedFeatureMenu()

    fun updateFeatureMenuItems()
}
