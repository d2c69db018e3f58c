/*
 * Holds one LocalCameraSettingsManagerImpl for the app, built from the application context on
 * first access. Kotlin's default lazy is synchronized, so concurrent first reads still create one
 * instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.databases

import com.lorvirio.alarmmobile.api.AppInstanceHolder

object LocalCameraSettingsManagerHolder {
    val localCameraSettingsManager: LocalCameraSettingsManager by lazy {
        LocalCameraSettingsManagerImpl(AppInstanceHolder().appInstance.context)
    }
}
