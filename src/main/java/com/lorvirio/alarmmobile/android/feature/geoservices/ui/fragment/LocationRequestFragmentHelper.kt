package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * The location and activity permissions that geofencing and location sharing need, and the way
 * to the app's system settings where the user can grant them.
 */
object LocationRequestFragmentHelper {

    /**
     * True when precise location is granted and, from Android 10 on, location all the time, which
     * the background geofence and location services need. A null context gives false.
     */
    @JvmStatic
    fun userHasGrantedLocationPermission(context: Context?): Boolean {
        if (context == null) return false
        val hasFineLocation = isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return if (BaseVersionUtils.isVersionAtLeast10()) {
            hasFineLocation && isGranted(context, getBackgroundLocationPermission())
        } else {
            hasFineLocation
        }
    }

    /**
     * True when activity recognition is granted. Before Android 10 it is not a runtime permission,
     * so it counts as granted. A null context gives false.
     */
    @JvmStatic
    fun userHasGrantedActivityPermission(context: Context?): Boolean {
        if (context == null) return false
        return !BaseVersionUtils.isVersionAtLeast10() ||
            isGranted(context, Manifest.permission.ACTIVITY_RECOGNITION)
    }

    /**
     * The permissions asked for first: precise and approximate location (both, so Android 12 and
     * later can offer the precise choice) and, from Android 10 on, activity recognition. Location
     * all the time is asked for afterwards, on its own.
     */
    @JvmStatic
    fun getRequiredPermissions(): Array<String> =
        if (BaseVersionUtils.isVersionAtLeast10()) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    @JvmStatic
    fun getBackgroundLocationPermission(): String = Manifest.permission.ACCESS_BACKGROUND_LOCATION

    /**
     * Opens this app's page in the system settings, where its permissions can be changed.
     */
    @JvmStatic
    fun getGoToAndroidSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
