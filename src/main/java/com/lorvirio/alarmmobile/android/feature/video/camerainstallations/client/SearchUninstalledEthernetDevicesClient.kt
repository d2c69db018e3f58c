package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Looks for devices on the customer's network that are not installed yet.
 */
interface SearchUninstalledEthernetDevicesClient : AlarmClient {

    /**
     * Asks for the devices with the given MAC address.
     */
    fun sendGetDeviceByMacAddressRequest(macAddress: String)

    /**
     * Asks which devices of the given video device types on the network are not installed yet.
     */
    fun sendGetAllUninstalledDevicesRequest(videoDeviceTypes: List<Int>)
}
