/*
 * Instance wrappers around static helpers for permission, OS version, location mode, notifications
 * and the device id. The setup presenter takes one as a constructor argument with a default.
 * isLocationAvailable combines the permission check with the location-mode check.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.location

import android.content.Context
import android.provider.Settings

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class NoonlightLocationPermissionUtil() {

    fun hasLocationPermission(context: Context): Boolean {
        return LocationRequestFragmentHelper.userHasGrantedLocationPermission(context)
    }

    fun isVersionAtLeast10(): Boolean {
        return BaseVersionUtils.isVersionAtLeast10()
    }

    fun isVersionAtLeast13(): Boolean {
        return BaseVersionUtils.isVersionAtLeast13()
    }

    fun isLocationServicesTurnedOn(context: Context): Boolean {
        // Any mode other than LOCATION_MODE_OFF counts as on, including battery-saving and
        // sensors-only modes.
        return AndroidServiceManager(context).locationServicesMode != Settings.Secure.LOCATION_MODE_OFF
    }

    fun isLocationAvailable(context: Context): Boolean {
        // Both checks are needed: with permission granted but location turned off, this returns
        // false.
        return hasLocationPermission(context) && isLocationServicesTurnedOn(context)
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationPermissionHelper.areNotificationsEnabled(context)
    }

    fun getDeviceUid(alarmApplication: AlarmApplication): String {
        // A null id becomes an empty string, so callers always get a non-null String.
        return VersionUtils.getDeviceUid(alarmApplication) ?: ""
    }

    /**
     * Reads a debug feature flag, not a device setting.
     */
    fun isSafetyButtonDelayOnServerEnabled(): Boolean {
        return DebugFeatureFlags.enableSafetyButtonDelayOnServer
    }

}
