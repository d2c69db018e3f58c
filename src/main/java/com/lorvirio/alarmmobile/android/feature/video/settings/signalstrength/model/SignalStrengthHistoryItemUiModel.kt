/*
 * Holds one history row: its formatted time and either a measured strength with its health, or
 * Unknown, whose strength reads as 0 but has no health.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model

data class SignalStrengthHistoryItemUiModel(
    val data: Data,
    val dateTime: String,
) {
    sealed class Data {
        abstract val signalStrength: Int

        data class Content(
            override val signalStrength: Int,
            val signalHealth: SignalHealth,
        ) : Data()

        object Unknown : Data() {
            override val signalStrength: Int = 0
        }
    }
}
