/*
 * Wraps static platform and app helpers behind instance methods on an AmbientUtils subclass. These
 * cover version checks, notification, permission and location-mode state, the current UTC date,
 * device strings, distance and relative-time text. Each method hands off to a single call, and the
 * two identifier getters turn null into an empty string. The display-time helper comes in through
 * the constructor with a default instance.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common

import android.content.Context
import android.location.Location
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientDisplayTimeUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientUtils
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.permission.FCMPermissionsChecker
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.util.Date

/**
 * displayTimeUtil backs only getShortRelativeTimeText, while getRelativeTimeText goes through
 * AlarmDateUtils instead.
 */
class AmbientCareReceiverUtils(
        private val displayTimeUtil: AmbientDisplayTimeUtil = AmbientDisplayTimeUtil()
) : AmbientUtils() {

    fun isVersionAtLeastOreo(): Boolean {
        return BaseVersionUtils.isVersionAtLeastOreo()
    }

    fun isVersionAtLeast12(): Boolean {
        return BaseVersionUtils.isVersionAtLeast12()
    }

    fun isVersionAtLeast14(): Boolean {
        return BaseVersionUtils.isVersionAtLeast14()
    }

    /** Whether the user lets the app show notifications at all. */
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun hasActivityRecognitionPermission(context: Context): Boolean {
        return LocationRequestFragmentHelper.userHasGrantedActivityPermission(context)
    }

    fun hasFCMPermission(): Boolean {
        // A fresh MultiSystemAccessManager is built on every call and asked whether
        // FCMPermissionsChecker is satisfied.
        return MultiSystemAccessManager().hasSufficientPermissions(FCMPermissionsChecker())
    }

    fun hasLocationPermission(context: Context): Boolean {
        return LocationRequestFragmentHelper.userHasGrantedLocationPermission(context)
    }

    fun isLocationServicesTurnedOn(context: Context): Boolean {
        // Any mode other than LOCATION_MODE_OFF counts as on, so a battery-saving or sensors-only
        // mode returns true.
        return AndroidServiceManager(context).locationServicesMode != Settings.Secure.LOCATION_MODE_OFF
    }

    fun getCurrentDate(): Date {
        return BaseDateUtils.getCurrentTimeUtc()
    }

    fun getDeviceUid(alarmApplication: AlarmApplication): String {
        // A null from VersionUtils becomes an empty string, so callers always get a non-null
        // value.
        return VersionUtils.getDeviceUid(alarmApplication) ?: ""
    }

    fun getHaiku(): String {
        // Uses the same null-to-empty-string fallback as getDeviceUid.
        return VersionUtils.getHaiku() ?: ""
    }

    fun calculateDistance(startLat: Double, startLng: Double, endLat: Double, endLng: Double): Float {
        // Location.distanceBetween writes the distance in meters into index 0. Bearings are
        // written only into longer arrays, so one slot is enough.
        val result = FloatArray(1)
        Location.distanceBetween(startLat, startLng, endLat, endLng, result)
        return result.firstOrNull() ?: 0f
    }

    fun getShortRelativeTimeText(timestamp: Long, context: Context): String {
        // The timestamp and the context's Resources go to the injected display-time helper for the
        // short form.
        return displayTimeUtil.getEventDisplayTime(timestamp, context.resources)
    }

    fun getRelativeTimeText(timestamp: Long, context: Context): String {
        // The timestamp is read as epoch milliseconds by Date before being formatted relative to
        // now.
        return AlarmDateUtils.getRelativeTime(Date(timestamp), context.resources)
    }

    fun getPhoneDescription(): String {
        return BaseVersionUtils.getPhoneDescription()
    }
}
