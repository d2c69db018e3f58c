package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

enum class SignalHealth(
    val minStrength: Int,
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
) {
    EXCELLENT(
        minStrength = MIN_STRENGTH_EXCELLENT,
        icon = R.drawable.icn_signal_strength_excellent,
        label = R.string.video_settings_signal_strength_excellent,
    ),
    GOOD(
        minStrength = MIN_STRENGTH_GOOD,
        icon = R.drawable.icn_signal_strength_good,
        label = R.string.video_settings_signal_strength_good,
    ),
    POOR(
        minStrength = MIN_STRENGTH_POOR,
        icon = R.drawable.icn_signal_strength_poor,
        label = R.string.video_settings_signal_strength_poor,
    );

    companion object {
        const val MIN_STRENGTH_EXCELLENT = 79
        const val MIN_STRENGTH_GOOD = 66
        /**
         * This equals Int.MIN_VALUE, so POOR matches every strength and first() below never
         * throws.
         */
        const val MIN_STRENGTH_POOR = -Int.MAX_VALUE - 1

        /**
         * Returns the first entry whose minimum is not above the strength, so entries must stay
         * ordered from the highest minimum to the lowest. For example, 79 gives EXCELLENT, 78
         * gives GOOD and 65 gives POOR.
         */
        operator fun get(signalStrength: Int): SignalHealth = values().first { it.minStrength <= signalStrength }
    }
}
