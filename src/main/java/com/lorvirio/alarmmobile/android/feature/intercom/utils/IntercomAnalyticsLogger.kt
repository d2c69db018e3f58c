package com.lorvirio.alarmmobile.android.feature.intercom.utils

import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions

/**
 * Logs the intercom (ButterflyMX) events under the "BMX" feature name, with the location label
 * fixed at construction ("Dashboard", "Feature", "Call_Screen").
 */
class IntercomAnalyticsLogger(private val location: String) {

    private val featureName = "BMX"

    fun logBuzzOpenPressed() {
        ADCAnalyticsUtilsActions.feature(featureName, location, "Buzz_Open")
    }

    fun logLinkBMXAccount() {
        ADCAnalyticsUtilsActions.feature(featureName, location, "Link_BMX_Account")
    }
}
