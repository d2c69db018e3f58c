/*
 * Each public method turns one confirmed command into a named event with its own parameters and
 * passes it to logEvent. logEvent adds the screen and sends the event through ADCAnalyticsUtils.
 * The class keeps no state, so its methods can be called in any order.
 */
package com.lorvirio.alarmmobile.android.util.compositelogger

import android.app.Activity
import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Logs the analytics events of commands whose result polling confirmed. Each event names the
 * screen it happened on ("Location", the current activity's name, empty when none is started).
 */
class CompositeAnalyticsLoggerHelper {

    fun trackArmingStateChangeSuccessful(activity: Activity?, armingState: ArmingStateEnum) {
        // The arming state is sent as its enum constant's name.
        logEvent("Arming State Change Successful", activity, "Arming State" to armingState.name)
    }

    fun trackLockChangeSuccessful(activity: Activity?, lockStatus: Int) {
        // Statuses and modes are sent as the raw integer in text, e.g. 2 becomes "2".
        logEvent("Lock Change Successful", activity, "Status" to lockStatus.toString())
    }

    fun trackGarageChangeSuccessful(activity: Activity?, garageDoorStatus: Int) {
        logEvent("Garage Door Change Successful", activity, "Status" to garageDoorStatus.toString())
    }

    fun trackGateChangeSuccessful(activity: Activity?, gateStatus: Int) {
        logEvent("Gate Change Successful", activity, "Status" to gateStatus.toString())
    }

    fun trackThermostatModeChange(activity: Activity?, thermostatMode: Int) {
        logEvent("Thermostat Mode Change", activity, "Mode" to thermostatMode.toString())
    }

    fun trackThermostatSetPointChange(activity: Activity?) {
        // This event has only the Location parameter.
        logEvent("Thermostat Set Point Change", activity)
    }

    private fun logEvent(event: String, activity: Activity?, vararg params: Pair<String, String>) {
        val eventParams = hashMapOf(*params)
        // Location is set after the caller's pairs, so it replaces any pair already keyed
        // "Location".
        eventParams["Location"] = activity?.javaClass?.simpleName.orEmpty()
        ADCAnalyticsUtils.logEvent(event, eventParams)
    }
}
