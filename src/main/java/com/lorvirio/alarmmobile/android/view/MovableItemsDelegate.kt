package com.lorvirio.alarmmobile.android.view

/**
 * What [AlarmItemTouchHelperCallback] drags rows of: which rows may be dragged, and the move
 * itself (false when the list refuses it).
 */
interface MovableItemsDelegate {
    fun isMovable(position: Int): Boolean

    fun moveItem(fromPosition: Int, toPosition: Int): Boolean
}
