package com.lorvirio.alarmmobile.android.menu.view

/**
 * One row of the feature menu. Resource ids of -1 mean "none": the row keeps the layout's own
 * icon or color. viewType picks the row layout (see FeatureMenuItemAdapter; 0 is a regular row).
 * Headers and dividers carry no action.
 */
data class FeatureMenuItem(
    val titleResId: Int,
    val title: String,
    val iconResId: Int,
    val iconColorResId: Int,
    val textColorResId: Int,
    val viewType: Int = 0,
    val secondaryBadge: SecondaryMenuItem? = null,
    val isHeader: Boolean = false,
    val methodCall: (() -> Unit)?
)
