/*
 * Sends analytics for the Switches feature under a fixed feature name. Button taps and polling
 * starts are tagged with the label of the screen where the logger was created, while the see-all
 * event always reports the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.switches.utils

import android.content.Context

import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchButtonType
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions

class SwitchesAnalyticsLogger(private val context: Context, private val eventLocation: EventLocation) {

    private val featureName = "Switches"

    fun logButtonEvent(buttonType: SwitchButtonType) {
        // ON is logged as "Turn_On", and every other button type as "Turn_Off".
        ADCAnalyticsUtilsActions.feature(featureName, eventLocation.label, if (buttonType == SwitchButtonType.ON) "Turn_On" else "Turn_Off")
    }

    fun logPollingStarted() {
        // Starts a timed "Polling" event; it is tied to the context given at construction.
        ADCAnalyticsUtils.startTimeEvent_eventName("Polling", featureName, eventLocation.label, context)
    }

    fun logSeeAllClickedEvent() {
        // Uses the fixed "Dashboard" location rather than eventLocation.label.
        ADCAnalyticsUtilsActions.feature(featureName, "Dashboard", "See_All_Switches")
    }

    enum class EventLocation(val label: String) {
        FEATURE_SCREEN("Feature Screen"),
        DASHBOARD("Dashboard")
    }

}
