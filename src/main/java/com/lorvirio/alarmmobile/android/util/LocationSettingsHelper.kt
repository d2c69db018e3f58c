/*
 * Asks Play services whether the device's location settings satisfy a low-power location request
 * and reports the answer asynchronously through the listener. Success calls onLocationEnabled, a
 * resolvable failure needing user action calls onLocationRequired with the exception, and
 * unavailable or unresolvable cases call onServicesUnavailable and log.
 */
package com.lorvirio.alarmmobile.android.util

import android.app.Activity

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

class LocationSettingsHelper {

    interface LocationSettingsListener {
        fun onLocationEnabled()
        fun onLocationRequired(ex: ResolvableApiException)
        /**
         * Has an empty default body, so implementers may ignore unavailability.
         */
        fun onServicesUnavailable() { }
    }

    /**
     * When null, results of a check are silently dropped.
     */
    var listener: LocationSettingsListener? = null

    fun checkLocationSettings(activity: Activity) {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(
                LocationRequest.create().setPriority(LocationRequest.PRIORITY_LOW_POWER))

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())

        task.addOnCompleteListener {
            try {
                // getResult rethrows a failed task as ApiException; ResolvableApiException is a
                // subclass, so it must be caught first.
                task.getResult(ApiException::class.java)
                listener?.onLocationEnabled()
            } catch (ex: ResolvableApiException) {
                // A resolvable status other than these two codes gets no callback.
                when (ex.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        listener?.onLocationRequired(ex)
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        listener?.onServicesUnavailable()
                        BaseLogger.e("Cannot enable Location Services")
                    }
                }
            } catch (ex: ApiException) {
                listener?.onServicesUnavailable()
                BaseLogger.e(ex,
                             "Unresolvable exception when checking for Location Services")
            }
        }
    }
}
