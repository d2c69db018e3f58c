/*
 * Gives a short 50 ms vibration, but only when the system haptic feedback setting is on.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.os.Vibrator
import android.provider.Settings

class AdcVibrator(
    context: Context
) {
    private val vibrator: Vibrator? =
        context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    /**
     * Read once at construction and treated as on when the setting is absent, so later changes to
     * the setting are not seen.
     */
    private val vibrateEnabled =
        0 != Settings.System.getInt(
            context.contentResolver,
            Settings.System.HAPTIC_FEEDBACK_ENABLED,
            1
        )

    fun vibrate() {
        if (vibrateEnabled) {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(50L)
        }
    }

    companion object
}
