package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.lorvirio.alarmmobile.android.util.Triplet

/**
 * What the camera installation info request tells the server about the device being installed:
 * its name and model, how it is installed, whether it is new, and, when a doorbell is being
 * recovered, the phone's Wi-Fi network (SSID, BSSID, MAC address).
 */
class DeviceInformation @JvmOverloads constructor(
    val deviceName: String,
    val modelName: String,
    val installationMode: Int = InstallationModeEnum.VPN_MODE.value,
    val isNewInstall: Boolean = true,
    val isAttemptingToRecover: Boolean = false,
    val recoveryWifiInfo: Triplet<String?, String?, String?>? = null
)
