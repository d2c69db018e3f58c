package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model

import android.Manifest

/**
 * The Android permissions the care receiver's sharing asks for, and the preference key that
 * remembers they were asked for once.
 */
object AmbientCareReceiverPermissionsHelper {

    const val activityRecognitionSharedPrefKey = "ambient_activity_recognition_permission_requested"

    val requiredActivityRecognitionPermissions: Array<String> = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)
}
