package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.preference.PreferenceManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoServicesDialogInfo
import com.lorvirio.alarmmobile.android.feature.geoservices.util.getGeoServicesWrongPermissionDialogMessageRes
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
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

    /** True when precise location is granted. A null context gives false. */
    @JvmStatic
    fun userHasGrantedFineLocationPermission(context: Context?): Boolean =
        context != null && isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /** True when location all the time is granted (always so before Android 10). A null context gives false. */
    @JvmStatic
    fun userHasGrantedBackgroundLocationPermission(context: Context?): Boolean =
        context != null && (!BaseVersionUtils.isVersionAtLeast10() || isGranted(context, getBackgroundLocationPermission()))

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

    /** The dialog that asks whether to turn geo-services on ([getEnableGeoServicesDialog]). */
    const val ENABLE_GEO_SERVICES_DIALOG_REQUEST_CODE = 1005

    /** Why the denied permissions are needed, offering to ask again. */
    const val WRONG_PERMISSION_DIALOG_REQUEST_CODE = 1007

    /** Why the denied permissions are needed, offering the system settings. */
    const val WRONG_PERMISSION_SETTINGS_DIALOG_REQUEST_CODE = 1008

    /** Why precise location is needed, before the prompt (Android 12 and later). */
    const val PRECISE_LOCATION_RATIONALE_DIALOG_REQUEST_CODE = 1009

    private const val EXTRA_TURN_ON = "EXTRA_TURN_ON"

    /** Set once the location permissions have been asked for. */
    private const val LOCATION_PERMISSIONS_REQUESTED_KEY = "geo_location_permissions_requested"

    /**
     * True while the system would still show its prompt for the location permissions: they were
     * never asked for, or it asks to explain them. A null activity gives true.
     */
    @JvmStatic
    fun canPromptUserAgain(activity: Activity?): Boolean {
        if (activity == null) return true
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(LOCATION_PERMISSIONS_REQUESTED_KEY, false)) {
            return true
        }
        return getRequiredPermissions().any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    /**
     * True when permissions are missing and only the system settings can grant them now, as the
     * system no longer prompts for them.
     */
    @JvmStatic
    fun shouldShowSettingsDialog(activity: Activity?): Boolean {
        if (activity == null) return false
        val missing = !userHasGrantedLocationPermission(activity) || !userHasGrantedActivityPermission(activity)
        return missing && !canPromptUserAgain(activity)
    }

    /**
     * Whether the permissions under [prefKey] were asked for before; from now on they count as
     * asked for, since the caller asks next.
     */
    @JvmStatic
    fun haveRequestedRequiredPermissions(context: Context, prefKey: String): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val requested = preferences.getBoolean(prefKey, false)
        preferences.edit().putBoolean(prefKey, true).apply()
        return requested
    }

    /**
     * Sends a result of one of the dialogs built here to the presenter. Other request codes are
     * not for this helper and are ignored.
     */
    @JvmStatic
    fun onDialogFinished(requestCode: Int, resultCode: Int, activity: Activity?, presenter: LocationRequestPresenter) {
        val confirmed = resultCode == BaseAlarmDialogFragment.RESULT_POSITIVE
        when (requestCode) {
            ENABLE_GEO_SERVICES_DIALOG_REQUEST_CODE ->
                if (confirmed) {
                    presenter.enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog(activity))
                } else {
                    presenter.enableGeoServicesDialogCancelClicked()
                }
            WRONG_PERMISSION_DIALOG_REQUEST_CODE ->
                if (confirmed) presenter.wrongPermissionsDialogConfirmClicked() else presenter.wrongPermissionsDialogCancelClicked()
            WRONG_PERMISSION_SETTINGS_DIALOG_REQUEST_CODE ->
                when {
                    !confirmed -> presenter.wrongPermissionsDialogCancelClicked()
                    // With location granted while in use, only location all the time is missing.
                    activity != null && isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                        userHasGrantedActivityPermission(activity) ->
                        presenter.wrongPermissionsDialogGoToLocationSettingsClicked()
                    else -> presenter.wrongPermissionsDialogGoToSettingsClicked()
                }
            PRECISE_LOCATION_RATIONALE_DIALOG_REQUEST_CODE ->
                if (confirmed) presenter.preciseLocationPermissionDialogUnderstood() else presenter.wrongPermissionsDialogCancelClicked()
        }
    }

    /**
     * The answer to the prompt for [getRequiredPermissions]: allowed when precise location was
     * granted. From now on the location permissions count as asked for.
     */
    @JvmStatic
    fun onRequestLocationPermissionResult(
        context: Context?,
        permissions: Array<out String>,
        grantResults: IntArray,
        presenter: LocationRequestPresenter
    ) {
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(LOCATION_PERMISSIONS_REQUESTED_KEY, true).apply()
        }
        val fineIndex = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val granted = fineIndex >= 0 && fineIndex < grantResults.size &&
            grantResults[fineIndex] == PackageManager.PERMISSION_GRANTED
        if (granted) presenter.locationPermissionDialogAllowClicked() else presenter.locationPermissionDialogDenyClicked()
    }

    /**
     * The answer to the prompt for location all the time. Granted, the screen goes on when it
     * resumes; refused, the user hears why it is needed.
     */
    @JvmStatic
    fun onRequestBackgroundLocationPermissionResult(context: Context?, presenter: LocationRequestPresenter) {
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(LOCATION_PERMISSIONS_REQUESTED_KEY, true).apply()
        }
        if (!userHasGrantedLocationPermission(context)) {
            presenter.locationPermissionDialogDenyClicked()
        }
    }

    @JvmStatic
    fun getEnableGeoServicesDialog(
        fragment: AlarmFragment,
        context: Context,
        features: List<GeoServicesFeature>
    ): AlarmDialogFragmentNew = DialogFactory.buildGeoServicesLocationRequestDialogFragment(
        GeoServicesDialogInfo(fragment, ENABLE_GEO_SERVICES_DIALOG_REQUEST_CODE, context), true, EXTRA_TURN_ON, features
    )

    @JvmStatic
    @JvmOverloads
    fun getPreciseLocationRationaleDialog(fragment: AlarmFragment, message: Int = R.string.precise_location_rationale): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(fragment, PRECISE_LOCATION_RATIONALE_DIALOG_REQUEST_CODE)
            .message(message)
            .positiveButton(R.string.okay)
            .negativeButton(R.string.cancel)
            .build()

    /**
     * Explains the missing permissions. With [showRationale] the user may be asked again;
     * otherwise the dialog leads to the system settings.
     */
    @JvmStatic
    fun getWrongPermissionDialog(fragment: AlarmFragment, context: Context, showRationale: Boolean): AlarmDialogFragmentNew {
        val locationMissing = !isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
            (BaseVersionUtils.isVersionAtLeast10() && !isGranted(context, getBackgroundLocationPermission()))
        val preciseMissing = !isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val activityMissing = !userHasGrantedActivityPermission(context)
        val messageRes = getGeoServicesWrongPermissionDialogMessageRes(showRationale, locationMissing, preciseMissing, activityMissing)
            .takeIf { it != -1 } ?: R.string.location_dialog_required_permissions_explanation
        return if (showRationale) {
            AlarmDialogFragmentNew.Builder(fragment, WRONG_PERMISSION_DIALOG_REQUEST_CODE)
                .message(messageRes)
                .positiveButton(R.string.location_dialog_allow)
                .negativeButton(R.string.cancel)
                .build()
        } else {
            DialogFactory.buildGoToPermissionSettingsDialogFragment(fragment, WRONG_PERMISSION_SETTINGS_DIALOG_REQUEST_CODE, messageRes)
        }
    }

    /**
     * Asks [provider] for the phone's current location; the fix goes to [onLocation] (null when
     * none comes). Without location permission nothing is asked. [listener] is the caller's
     * listener, which stays registered for the updates that follow.
     */
    @JvmStatic
    fun requestLocation(
        activity: Activity?,
        locationManager: LocationManager,
        provider: String,
        listener: LocationListener,
        onLocation: (Location?) -> Unit
    ) {
        if (activity == null || !isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
            !isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return
        }
        try {
            LocationManagerCompat.getCurrentLocation(
                locationManager, provider, null, ContextCompat.getMainExecutor(activity)
            ) { location -> onLocation(location) }
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener)
        } catch (e: SecurityException) {
            onLocation(null)
        }
    }
}
