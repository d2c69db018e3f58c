package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

/**
 * How good a signal strength (0-100) is, with its icon and its label (which takes the strength).
 */
enum class SignalHealth(
    private val minimumStrength: Int,
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
) {
    EXCELLENT(80, R.drawable.icn_signal_strength_excellent, R.string.video_settings_signal_health_excellent),
    GOOD(50, R.drawable.icn_signal_strength_good, R.string.video_settings_signal_health_good),
    POOR(Int.MIN_VALUE, R.drawable.icn_signal_strength_poor, R.string.video_settings_signal_health_poor);

    companion object {
        /**
         * The first health whose minimum the strength reaches, e.g. 70 gives GOOD.
         */
        @JvmStatic
        operator fun get(signalStrength: Int): SignalHealth = values().first { signalStrength >= it.minimumStrength }
    }
}
