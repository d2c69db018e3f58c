package com.lorvirio.alarmmobile.android.menu.view

/**
 * Supplies the feature menu rows to FeatureMenuItemAdapter and fills each row's view.
 */
interface FeatureMenuAdapterDelegate {
    fun getFeatureMenuItemCount(): Int

    /**
     * One of the FeatureMenuItemAdapter.VIEW_TYPE_ values.
     */
    fun getFeatureMenuItemViewType(position: Int): Int

    fun onBindFeatureMenuItem(featureMenuItemView: FeatureMenuItemView, position: Int)
}
