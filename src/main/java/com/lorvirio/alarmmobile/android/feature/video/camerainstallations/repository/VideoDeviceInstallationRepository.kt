package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceNameValidationRegExInfo

interface VideoDeviceInstallationRepository {
    /**
     * Registers the repo class as a delegate
     */
    fun registerDelegate()

    /**
     * Unregisters the repo class from the delegates list
     */
    fun unRegisterDelegate()
    /**
     * This suspends, so call it from a coroutine. Implementations may answer from a cache instead
     * of the server.
     */
    suspend fun getDeviceNameValidationRexInfo(): DeviceNameValidationRegExInfo
}
