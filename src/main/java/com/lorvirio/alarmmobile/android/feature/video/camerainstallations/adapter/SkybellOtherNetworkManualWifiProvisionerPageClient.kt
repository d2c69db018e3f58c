package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * The manual page of a Skybell camera for a network typed in by hand: name, visibility, security
 * and static IP settings.
 */
class SkybellOtherNetworkManualWifiProvisionerPageClient : WifiProvisionerPageClient {
    override fun isManual() = true

    override fun isOtherNetwork() = true

    override fun shouldShowSsidLayout() = true

    override fun enableSsidLayout() = true

    override fun shouldShowSsidVisibilityLayout() = true

    override fun shouldShowEncryptionPropertiesLayout() = true

    override fun shouldShowPasswordField(selectedEncryption: WirelessEncryptionProperties?) = selectedEncryption.needsPassword()

    override fun shouldShowBlankNetworksText() = false
}
