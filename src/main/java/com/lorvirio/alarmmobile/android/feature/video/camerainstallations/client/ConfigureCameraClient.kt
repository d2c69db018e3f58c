package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.DeviceProgressInputsList
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends the requests of the page that follows the cameras being installed.
 */
interface ConfigureCameraClient : AlarmClient {

    /**
     * Asks how far the installation of the given cameras (by identifier) has come.
     */
    fun sendGetCameraInstallationProgressRequest(identifiers: List<String>)

    /**
     * Asks how far the installation of the given devices has come.
     */
    fun sendGetDeviceInstallationProgressRequest(inputs: DeviceProgressInputsList)

    /**
     * Asks which cameras on the network are not installed yet, for installing another one.
     */
    fun sendGetAllUninstalledDevicesInCurrentNetworkRequest()

    /**
     * Fetches the camera list again, so a newly installed camera shows up.
     */
    fun updateCameraList()

    /**
     * Fetches the doorbell list again, so a newly installed doorbell shows up.
     */
    fun updateDoorbellList()
}
