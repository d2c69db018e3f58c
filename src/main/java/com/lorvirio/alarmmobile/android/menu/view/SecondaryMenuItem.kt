package com.lorvirio.alarmmobile.android.menu.view

/**
 * The second, smaller button of a dual menu row: its glyph, the glyph's tint and its own action.
 */
data class SecondaryMenuItem(
    val iconResId: Int,
    val iconColor: Int,
    val methodCall: (() -> Unit)?
)
