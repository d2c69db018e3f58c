/*
 * Saves the local camera settings each time the observed lifecycle owner stops, so changes made
 * while it was active are written out.
 */
package com.lorvirio.alarmmobile.android.feature.video.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManager

class VideoLifeCycleObserver(private val localCameraSettingsManager: LocalCameraSettingsManager): DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        localCameraSettingsManager.saveCameraSettings()
    }
}
