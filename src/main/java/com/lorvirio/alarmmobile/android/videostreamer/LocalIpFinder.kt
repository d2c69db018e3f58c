package com.lorvirio.alarmmobile.android.videostreamer

import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

/**
 * Finds this device's IPv4 address on its local network, the one a direct connection to a camera
 * on the same network goes out from.
 */
class LocalIpFinder {

    /**
     * The first site-local IPv4 address of an interface that is up, or null when there is none.
     */
    fun findLocalIpAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
                ?.hostAddress
    } catch (e: SocketException) {
        AlarmVideoLogger.e(e, "Could not read the network interfaces")
        null
    }
}
