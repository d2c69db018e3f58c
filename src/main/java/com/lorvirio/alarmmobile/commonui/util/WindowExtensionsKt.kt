/*
 * Sets or clears FLAG_SECURE on a window, which blocks screenshots and display on non-secure
 * screens; a null window is ignored.
 */
@file:JvmName("WindowExtensionsKt")

package com.lorvirio.alarmmobile.commonui.util

import android.view.Window
import android.view.WindowManager.LayoutParams

/**
 * Set the secure flag of the window
 */
fun Window?.setSecure(secure: Boolean) {
    this?.run {
        when (secure) {
            true -> setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE)
            false -> clearFlags(LayoutParams.FLAG_SECURE)
        }
    }
}
