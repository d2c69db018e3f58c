package com.lorvirio.alarmmobile.commonui.view.controller

/**
 * Implemented by the screen that holds the history drawer.
 */
interface DrawerController {
    /**
     * Opens the history drawer when closed and closes it when open; with [animate] false it moves
     * at once.
     */
    fun toggleHistoryDrawer(animate: Boolean)
}
