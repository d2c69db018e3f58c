package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.utils

import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions

/**
 * Logs the analytics events of the temperature monitors dashboard card.
 */
class SBTemperatureMonitorsAnalyticsLogger {

    private val featureName = "Temperature_Monitors"

    fun logExpandCardClickedEvent() {
        ADCAnalyticsUtilsActions.feature(featureName, "Dashboard", "Expand_Card")
    }
}
