/*
 * Contract for a camera Wi-Fi provisioning session: callers request a network scan, send chosen
 * credentials, ping the camera and end the connection, while outcomes arrive asynchronously on two
 * flows, one for events and one for errors.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.manager

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionErrorEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps

import kotlinx.coroutines.flow.Flow

interface WifiProvisioningManager {
    fun getScannedWifiNetworks(wifiSecurityPropertiesMaps: WifiSecurityPropertiesMaps)
    fun sendWifiCredentials(wifiNetworkListItem: WifiNetworkListItem)
    val wifiProvisionEventFlow: Flow<WifiProvisionEvent>
    val wifiProvisionErrorEventFlow: Flow<WifiProvisionErrorEvent>

    suspend fun pingCamera()
    fun terminateDeviceConnection()

    /**
     * These default to no-ops, so implementers override them only when they need to start or stop
     * listening.
     */
    fun subscribeToEvents() {}
    fun unsubscribeFromEvents() {}
}
