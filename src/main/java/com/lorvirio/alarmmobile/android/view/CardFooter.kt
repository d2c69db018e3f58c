package com.lorvirio.alarmmobile.android.view

import android.view.View

/**
 * A tab in a dashboard card's footer: its header is always shown, and tapping it opens its
 * content below (when it can open).
 */
interface CardFooter {
    val header: View
    val content: View

    fun canOpen(): Boolean

    fun onOpen()

    fun activateHeader()

    fun deactivateHeader()
}
