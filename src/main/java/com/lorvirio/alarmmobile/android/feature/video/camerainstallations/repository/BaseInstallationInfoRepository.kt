package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceInformation
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationInfoResponse

/**
 * Gives the installation info (connection, Wi-Fi and command details) for the camera or device
 * being installed.
 */
interface BaseInstallationInfoRepository {

    /**
     * Suspends until the camera's installation info is known.
     */
    suspend fun doGetCameraInstallationInfoRequest(deviceInformation: DeviceInformation): GetCameraInstallationInfoResponse

    /**
     * Suspends until the device's installation info is known.
     */
    suspend fun doGetDeviceInstallationInfoRequest(deviceId: String, deviceType: String): GetDeviceInstallationInfoResponse

    /**
     * Registers the repo class as a delegate
     */
    fun registerDelegate()

    /**
     * Unregisters the repo class from the delegates list
     */
    fun unRegisterDelegate()
}
