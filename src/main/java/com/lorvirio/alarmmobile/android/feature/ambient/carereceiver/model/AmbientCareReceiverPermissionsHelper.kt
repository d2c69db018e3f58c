package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model

import android.Manifest
import android.os.Build

/**
 * The permission the care receiver's activity (steps) sharing needs, and the key under which the
 * app remembers having asked for it.
 */
object AmbientCareReceiverPermissionsHelper {

    const val activityRecognitionSharedPrefKey = "AMBIENT_ACTIVITY_RECOGNITION_REQUESTED"

    val requiredActivityRecognitionPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            emptyArray()
        }
}
