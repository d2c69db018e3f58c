// Stand-in of Google Play services' location settings check, for runs under Robolectric: not the real service.
package com.lorvirio.alarmmobile.stubs.server

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's device has no Play services to check the location settings with, so the check
 * fails as if the services were missing. This stand-in (named in
 * src/test/resources/robolectric.properties) answers it from the phone's location switch: on, the
 * settings suffice; off, the user is asked to turn it on, as the service does.
 */
@Implements(LocationServices::class)
class LocationSettingsStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient = settingsClient(activity)

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = settingsClient(context)

        private fun settingsClient(context: Context) = object : SettingsClient {
            override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
                if (context.getSystemService(LocationManager::class.java).isLocationEnabled) {
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status(LocationSettingsStatusCodes.SUCCESS), null)))
                } else {
                    val settings = PendingIntent.getActivity(context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
                    Tasks.forException(ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings)))
                }

            override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> =
                throw UnsupportedOperationException("the stand-in has no Play services key")
        }
    }
}
