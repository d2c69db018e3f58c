package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

/**
 * Reads a camera's replies to the installation commands: its site survey, MAC address and
 * firmware version.
 */
interface CommandResponseParser : WiFiResponseParser {

    /**
     * @return the MAC address without separators, or null when the reply has none
     */
    fun parseMacAddress(response: String): String?

    /**
     * @return the firmware version, or null when the reply does not carry it
     */
    fun parseFirmwareVersion(response: String): String?
}
