/*
 * Declares two suspending requests: one keyed by a DeviceInformation for cameras, and one keyed by
 * a device id and type string for other devices. Callers must invoke them from a coroutine, and
 * implementations also carry the AlarmClient contract.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceInformation
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Fetches the installation info of the camera or device being installed.
 */
interface BaseInstallationInfoClient : AlarmClient {

    suspend fun sendGetCameraInstallationInfoRequest(deviceInformation: DeviceInformation): GetCameraInstallationInfoResponse

    suspend fun sendGetDeviceInstallationInfoRequest(deviceId: String, deviceType: String): GetDeviceInstallationInfoResponse
}
