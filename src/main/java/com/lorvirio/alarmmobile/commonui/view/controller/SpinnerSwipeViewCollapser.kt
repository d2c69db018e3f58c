package com.lorvirio.alarmmobile.commonui.view.controller

/**
 * Implemented by the screen whose toolbar holds the spinner swipe view.
 */
interface SpinnerSwipeViewCollapser {
    fun collapseSpinnerSwipeView()
}
