package com.lorvirio.alarmmobile.android.util

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Height of the activity's display in pixels, for sizing sheets and dialogs to a share of the
 * screen.
 */
@Suppress("DEPRECATION")
fun Activity.getHeight(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * Width of the activity's display in pixels, for laying out as many tiles as fit across.
 */
@Suppress("DEPRECATION")
fun Activity.getWidth(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}
