package com.lorvirio.alarmmobile.android.util

import java.net.InetAddress

/**
 * Helpers for the tablet's Wi-Fi setup.
 */
object AdcNetworkUtils {

    /**
     * Whether the security ("[WEP]", "[WPA2-PSK-CCMP][ESS]", or a chosen "WEP") allows WEP and no
     * WPA, so the password is a WEP key.
     */
    @JvmStatic
    fun hasWepCapabilityOnly(capabilities: String): Boolean =
        capabilities.contains("WEP", ignoreCase = true) && !capabilities.contains("WPA", ignoreCase = true)

    /**
     * The address DhcpInfo gives as an int, lowest byte first (so 0x0100A8C0 is 192.168.0.1).
     */
    @JvmStatic
    fun intToInetAddress(address: Int): InetAddress {
        val bytes = byteArrayOf(
            (address and 0xff).toByte(),
            (address shr 8 and 0xff).toByte(),
            (address shr 16 and 0xff).toByte(),
            (address shr 24 and 0xff).toByte()
        )
        return InetAddress.getByAddress(bytes)
    }
}
