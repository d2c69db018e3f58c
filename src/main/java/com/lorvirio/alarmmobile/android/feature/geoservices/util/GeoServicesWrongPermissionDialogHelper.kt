/*
 * Chooses the string resource for the dialog shown when Geo Services permissions are missing, or
 * -1 when no message applies. The public entry point branches on the OS version and passes the
 * flags to one of three private selectors, newest version first because `when` takes the first
 * true branch. Each selector picks between a rationale wording shown in the app and an "in
 * settings" wording. Callers must test for -1 before using the result as a resource id.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.util

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

fun getGeoServicesWrongPermissionDialogMessageRes(
    showRationale: Boolean,
    locationMissing: Boolean,
    preciseMissing: Boolean,
    activityMissing: Boolean
): Int {
    return when {
        BaseVersionUtils.isVersionAtLeast12() -> getGeoServicesWrongPermissionMessageMinSDK31(
            showRationale,
            locationMissing,
            preciseMissing,
            activityMissing
        )
        BaseVersionUtils.isVersionAtLeast10() -> getGeoServicesWrongPermissionMessageMinSDK29(
            showRationale,
            locationMissing,
            activityMissing
        )
        else -> getGeoServicesWrongPermissionMessage(
            showRationale,
            locationMissing,
            preciseMissing
        )
    }
}

/**
 * Determines the correct message resource for missing permission(s)
 * for Geo Services for Android 12 (API 31) and higher.
 */
private fun getGeoServicesWrongPermissionMessageMinSDK31(
    showRationale: Boolean,
    locationMissing: Boolean,
    preciseMissing: Boolean,
    activityMissing: Boolean
): Int = when {
    // Missing all
    locationMissing && preciseMissing && activityMissing -> R.string.location_and_activity_dialog_required_permissions_explanation_12_and_higher

    // Missing location permission
    locationMissing -> R.string.location_dialog_required_permissions_explanation_12_and_higher

    // Missing only precise location
    preciseMissing -> R.string.precise_location_dialog_required_permissions_explanation_12_and_higher

    // Missing only activity permission
    showRationale && activityMissing -> R.string.location_dialog_required_activity_permission_explanation
    // Order settles overlaps: with location granted but precise and activity missing, the
    // precise-location message wins and activity is not mentioned. Activity messages are reached
    // only once location and precise are both granted.
    activityMissing -> R.string.location_dialog_required_activity_permission_explanation_in_settings

    // Not missing permissions, no need to inform user
    else -> -1
}

/**
 * Precise location plays no part here. showRationale chooses between the in-app and the settings
 * wording, and within each branch the combined message is checked before the single ones.
 */
private fun getGeoServicesWrongPermissionMessageMinSDK29(
    showRationale: Boolean,
    locationMissing: Boolean,
    activityMissing: Boolean
): Int = when {
    showRationale -> when {
        // Missing location and activity permissions
        locationMissing && activityMissing ->
            R.string.location_dialog_required_permissions_explanation_10_and_higher
        locationMissing ->
            R.string.location_dialog_required_location_permission_explanation
        activityMissing ->
            R.string.location_dialog_required_activity_permission_explanation
        else -> -1
    }
    else -> when {
        // Missing location and activity permissions
        locationMissing && activityMissing ->
            R.string.location_dialog_required_permissions_explanation_10_and_higher_in_settings
        locationMissing ->
            R.string.location_dialog_required_location_permission_explanation_in_settings
        activityMissing ->
            R.string.location_dialog_required_activity_permission_explanation_in_settings
        else -> -1
    }
}

/**
 * Does not tell the missing permissions apart: either flag being true gives the one general
 * message, in its rationale or settings form.
 */
private fun getGeoServicesWrongPermissionMessage(
    showRationale: Boolean,
    locationMissing: Boolean,
    activityMissing: Boolean
): Int = when {
    showRationale -> when {
        // Show the rationale for the missing permissions
        locationMissing || activityMissing -> R.string.location_dialog_required_permissions_explanation
        else -> -1
    }

    else -> when {
        // Missing location or activity permissions
        locationMissing || activityMissing -> R.string.location_dialog_required_permissions_explanation_in_settings
        else -> -1
    }
}
