package com.lorvirio.alarmmobile.android.util

import android.os.Build

/**
 * Checks of the Android version the app runs on, behind an interface so tests can pretend another.
 */
interface VersionUtilsAPI {

    /**
     * Whether the device runs Android 10 (API 29) or later.
     */
    fun isVersionAtLeast10(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
