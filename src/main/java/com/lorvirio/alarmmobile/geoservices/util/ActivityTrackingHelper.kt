package com.lorvirio.alarmmobile.geoservices.util

import android.location.Location
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.GeofencingEvent

/**
 *  Match detected activity with the trigger event
 */
object ActivityTrackingHelper {

    /**
     * Passes when the activity's time is within 4 rounded minutes of the triggering location's
     * time, before or after. abs makes both directions count alike, so -180000 ms and +180000 ms
     * both give 3 minutes.
     */
    @JvmStatic
    fun hasActivityOccurredWithinTimeBuffer(result: ActivityRecognitionResult?, geofenceTriggeredEvent: GeofencingEvent): Boolean {
        val location: Location = geofenceTriggeredEvent.triggeringLocation ?: return false
        // A "mlp" provider skips the check and always passes, even when result is null.
        if (location.provider.equals("mlp")) {
            BaseLogger.d("===>" + "Activity Check Disabled for Mock Locations when having a fake location provider")
            return true
        } else {
            // With no activity result there is nothing to match, so the check fails.
            if (result == null) {
                return false
            }
            // this will be negative if it happened later
            val diffActivityToGeoEventInMillis = result.time - location.time

            // we will only allow up to 4 minutes +/- the trigger event
            val diffInMinutes = BaseDateUtils.getRoundedMinutesBetween(Math.abs(diffActivityToGeoEventInMillis))

            return diffInMinutes <= 4
        }
    }
}
