package com.lorvirio.alarmmobile.android.util

import android.content.Context
import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem

/**
 * The analytics events of user actions. Each is logged as an event named after the feature, with
 * where it happened ("Location") and what was done ("Action"), plus any extra parameters.
 */
object ADCAnalyticsUtilsActions {

    private const val LOCATION = "Location"
    private const val ACTION = "Action"

    /** The command that opens a garage door; any other closes it. */
    private const val GARAGE_DOOR_OPEN = 3

    /** The lock (and access control) state that locks; any other unlocks. */
    private const val LOCKED = 2

    @JvmStatic
    @JvmOverloads
    fun feature(feature: String, location: String?, action: String?, additionalParams: Map<String, String>? = null) {
        val params = HashMap<String, String>()
        additionalParams?.let { params.putAll(it) }
        params[LOCATION] = location.orEmpty()
        params[ACTION] = action.orEmpty()
        ADCAnalyticsUtils.logEvent(feature, params)
    }

    /**
     * A setting switched on or off.
     */
    @JvmStatic
    @JvmOverloads
    fun toggle(enabled: Boolean, feature: String, location: String, additionalParams: Map<String, String>? = null) {
        feature(feature, location, if (enabled) "Toggle On" else "Toggle Off", additionalParams)
    }

    @JvmStatic
    fun trackStreamStart(cameraType: String, eventSource: String) {
        feature("Video", eventSource, "Stream Start", mapOf("Camera Type" to cameraType))
    }

    @JvmStatic
    fun trackSwipeVideoDoorbell(location: String) {
        feature("Video Doorbell", location, "Swipe")
    }

    @JvmStatic
    fun logGarageDoorEvent(command: Int, location: String?) {
        feature("Garage Doors", location, if (command == GARAGE_DOOR_OPEN) "Open" else "Close")
    }

    @JvmStatic
    fun logLockEvent(newState: Int, location: String?) {
        feature("Locks", location, if (newState == LOCKED) "Lock" else "Unlock")
    }

    /**
     * A reader buzzed open, or locked/unlocked by [action].
     */
    @JvmStatic
    fun logAccessControlEvent(isBuzzOpen: Boolean, action: Int, location: String?) {
        val actionName = when {
            isBuzzOpen -> "Buzz Open"
            action == LOCKED -> "AC Lock"
            else -> "AC Unlock"
        }
        feature("Access Control", location, actionName)
    }

    /**
     * A thermostat mode change, with the mode it changed from.
     */
    @JvmStatic
    fun logThermostatEvent(oldState: ThermostatStateItem, location: String?) {
        feature("Thermostats", location, "Change Mode", mapOf("Previous Mode" to oldState.temperatureMode.toString()))
    }

    @JvmStatic
    fun logSceneAnalytics(sceneType: Int, location: String, action: String) {
        feature("Scenes", location, action, mapOf("Scene Type" to sceneType.toString()))
    }

    @JvmStatic
    fun logAddCameraGroup() = feature("Camera Groups", "Feature Screen", "Add Group")

    @JvmStatic
    fun logEditCameraGroup() = feature("Camera Groups", "Feature Screen", "Edit Group")

    @JvmStatic
    fun logRemoveCameraGroup() = feature("Camera Groups", "Feature Screen", "Remove Group")

    /**
     * A device list opened from the doorbell call screen.
     */
    @JvmStatic
    fun logDoorbellCallScreenEvent(deviceType: String) = feature("Doorbell Call", "Doorbell Call Screen", deviceType)

    @JvmStatic
    fun logBaaScreenOpened() = feature("Business Activity Analytics", "Feature Screen", "Screen Opened")

    @JvmStatic
    fun logBaaDifferentRuleSelected() = feature("Business Activity Analytics", "Feature Screen", "Different Rule Selected")

    /**
     * Starts the timed event of a TV viewing session; [endTimeEvent_eventName] with "Session Started"
     * ends it.
     */
    @JvmStatic
    fun tvSessionTimeEventStarted(context: Context) {
        ADCAnalyticsUtils.startTimeEvent_eventName("Session Started", "TV", "Live Video", context)
    }

    @JvmStatic
    fun endTimeEvent_eventName(eventName: String) {
        ADCAnalyticsUtils.endTimedEvent(eventName)
    }
}
