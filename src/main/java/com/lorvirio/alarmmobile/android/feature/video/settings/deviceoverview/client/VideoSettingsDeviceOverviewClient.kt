package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.client

import com.lorvirio.alarmmobile.android.feature.video.settings.client.VideoSettingsDeviceClient
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.SetCameraNameResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice.GetVideoSettingsCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.DeleteCameraResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse

/**
 * The device overview's requests: besides a device's status, signal strength and network info, it renames and removes
 * the device and reloads the camera lists, answering those calls directly.
 */
interface VideoSettingsDeviceOverviewClient : VideoSettingsDeviceClient {

    suspend fun doSetCameraNameRequest(deviceId: Int, name: String): SetCameraNameResponse

    suspend fun deleteDevice(deviceId: Int): DeleteCameraResponse

    suspend fun getCameraList(): GetCameraListResponse

    suspend fun getDoorbellList(): GetDoorbellCameraListResponse

    suspend fun getSettingsDeviceList(): GetVideoSettingsCameraListResponse
}
