package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * The manual page of a Skybell camera for a network picked from the list: its security and static
 * IP settings are entered by hand.
 */
class SkybellSelectedNetworkManualWifiProvisionerPageClient : WifiProvisionerPageClient {
    override fun isManual() = true

    override fun isOtherNetwork() = false

    override fun shouldShowSsidLayout() = true

    override fun enableSsidLayout() = false

    override fun shouldShowSsidVisibilityLayout() = false

    override fun shouldShowEncryptionPropertiesLayout() = true

    override fun shouldShowPasswordField(selectedEncryption: WirelessEncryptionProperties?) = selectedEncryption.needsPassword()

    override fun shouldShowBlankNetworksText() = false
}
