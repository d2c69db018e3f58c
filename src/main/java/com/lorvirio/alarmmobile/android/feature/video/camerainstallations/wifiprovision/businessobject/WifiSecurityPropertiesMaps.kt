package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * The encryption and algorithm properties a device supports, keyed by the lower case site survey
 * identifier the device reports for a scanned network.
 */
data class WifiSecurityPropertiesMaps(
    val encryptionPropertiesMap: Map<String, WirelessEncryptionProperties>,
    val algorithmPropertiesMap: Map<String, WirelessEncryptionAlgorithmProperties>
)
