package com.lorvirio.alarmmobile.android.util

/**
 * One choice of a single-choice list: its text, optional subtext and icon, and the value it
 * stands for.
 */
interface SingleChoiceItem {
    fun getText(): String?

    fun getSubtext(): String?

    /**
     * A drawable resource id, or null for no icon.
     */
    fun getIcon(): Int?

    /**
     * A color resource id for the icon, or null to keep its own color.
     */
    fun getIconColor(): Int?

    fun getValue(): Any?
}
