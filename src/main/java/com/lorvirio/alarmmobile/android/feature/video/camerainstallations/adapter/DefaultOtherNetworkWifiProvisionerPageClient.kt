package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * The page of a network typed in by hand: its name, whether it is hidden, its security and (when
 * that needs one) its password.
 */
class DefaultOtherNetworkWifiProvisionerPageClient : WifiProvisionerPageClient {
    override fun isManual() = false

    override fun isOtherNetwork() = true

    override fun shouldShowSsidLayout() = true

    override fun enableSsidLayout() = true

    override fun shouldShowSsidVisibilityLayout() = true

    override fun shouldShowEncryptionPropertiesLayout() = true

    override fun shouldShowPasswordField(selectedEncryption: WirelessEncryptionProperties?) = selectedEncryption.needsPassword()

    override fun shouldShowBlankNetworksText() = false
}
