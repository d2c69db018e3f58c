package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * The page of a network picked from the list: its name and security are known, so only its
 * password is asked for (when its security needs one).
 */
class DefaultSelectedNetworkWifiProvisionerPageClient : WifiProvisionerPageClient {
    override fun isManual() = false

    override fun isOtherNetwork() = false

    override fun shouldShowSsidLayout() = true

    override fun enableSsidLayout() = false

    override fun shouldShowSsidVisibilityLayout() = false

    override fun shouldShowEncryptionPropertiesLayout() = false

    override fun shouldShowPasswordField(selectedEncryption: WirelessEncryptionProperties?) = selectedEncryption.needsPassword()

    override fun shouldShowBlankNetworksText() = false
}
