/*
 * Closed set of non-error outcomes reported during camera Wi-Fi provisioning; three are
 * payload-free singletons.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem

sealed class WifiProvisionEvent {
    object OnWifiCredentialsSentToDeviceSuccessfully : WifiProvisionEvent()
    object OnIncorrectWifiCredentialsSentToDevice : WifiProvisionEvent()
    /**
     * A class rather than an object because each scan result carries its own network list.
     */
    class OnScannedWifiNetworksReceived(val scannedWifiNetworks: List<WifiNetworkListItem>) : WifiProvisionEvent()
    object OnCameraPingSuccess : WifiProvisionEvent()
}
