package com.lorvirio.alarmmobile.android.view

/**
 * Told when the user drags a list row from one position to another.
 */
interface OnItemMovedListener {
    fun onItemPositionChanged(fromPosition: Int, toPosition: Int)
}
