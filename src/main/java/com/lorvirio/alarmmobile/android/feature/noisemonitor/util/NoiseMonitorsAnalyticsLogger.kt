package com.lorvirio.alarmmobile.android.feature.noisemonitor.util

import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions

/**
 * Logs the noise monitors' events under the "Noise_Monitors" feature name.
 */
class NoiseMonitorsAnalyticsLogger {

    /** Where the monitors' activity was opened from, as the event's location label. */
    enum class EventLocation(val label: String) {
        DASHBOARD("Dashboard"),
        FEATURE("Feature")
    }

    fun logNoiseActivityOpenedFrom(location: EventLocation) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, location.label, "Noise_Activity_Opened")
    }

    private companion object {
        const val FEATURE_NAME = "Noise_Monitors"
    }
}
