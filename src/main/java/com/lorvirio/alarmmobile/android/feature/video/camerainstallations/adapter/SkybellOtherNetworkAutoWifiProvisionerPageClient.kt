package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * The automatic page of a Skybell camera for a network typed in by hand: the camera finds the
 * security itself, so the password is left blank for an open network.
 */
class SkybellOtherNetworkAutoWifiProvisionerPageClient : WifiProvisionerPageClient {
    override fun isManual() = false

    override fun isOtherNetwork() = true

    override fun shouldShowSsidLayout() = true

    override fun enableSsidLayout() = true

    override fun shouldShowSsidVisibilityLayout() = false

    override fun shouldShowEncryptionPropertiesLayout() = false

    override fun shouldShowPasswordField(selectedEncryption: WirelessEncryptionProperties?) = true

    override fun shouldShowBlankNetworksText() = true
}
