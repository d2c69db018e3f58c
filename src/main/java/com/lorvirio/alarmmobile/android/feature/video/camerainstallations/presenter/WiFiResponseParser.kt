package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem

/**
 * Reads the Wi-Fi networks a camera reports from its site survey.
 */
interface WiFiResponseParser {

    /**
     * @param response the camera's raw reply to the scan command
     * @return the networks found, one entry per SSID
     */
    fun parseWifiNetworkList(response: String): List<WifiNetworkListItem>
}
