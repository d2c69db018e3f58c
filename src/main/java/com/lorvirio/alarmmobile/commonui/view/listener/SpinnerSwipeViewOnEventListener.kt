package com.lorvirio.alarmmobile.commonui.view.listener

/**
 * Told of what happens in a spinner swipe view.
 */
interface SpinnerSwipeViewOnEventListener {
    fun showOverlay()

    fun hideOverlay()

    /**
     * True while the spinner must not open; a tap is then reported through [onTap].
     */
    fun isSpinnerDisabled(): Boolean

    fun onTap()

    fun onItemSelected(position: Int, expand: Boolean, updateData: Boolean)
}
