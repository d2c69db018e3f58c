package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * The automatic page of a Skybell camera for a network picked from the list: the camera finds the
 * security itself, so only the password is asked for.
 */
class SkybellSelectedNetworkAutoWifiProvisionerPageClient : WifiProvisionerPageClient {
    override fun isManual() = false

    override fun isOtherNetwork() = false

    override fun shouldShowSsidLayout() = true

    override fun enableSsidLayout() = false

    override fun shouldShowSsidVisibilityLayout() = false

    override fun shouldShowEncryptionPropertiesLayout() = false

    override fun shouldShowPasswordField(selectedEncryption: WirelessEncryptionProperties?) = true

    override fun shouldShowBlankNetworksText() = false
}
