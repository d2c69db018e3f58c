/*
 * Wraps the inherited wifiManager to scan for networks, add, connect to and forget network
 * configurations, and reports results to one registered WiFiListener. register stores the listener
 * and registers wiFiReceiver. Scan results, supplicant errors and network state changes then
 * arrive as broadcasts, which the receiver turns into listener callbacks.
 * connectToWifiNetworkWithName optionally adds a configuration, switches the enabled networks and
 * starts networkConfigTimer. An authentication error or completed authentication cancels the
 * timer, and otherwise the timer reports a timeout after 15 seconds. Nothing connects or times out
 * unless register has been called and unregister has not.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects

import android.Manifest
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.util.AdcNetworkUtils
import com.lorvirio.alarmmobile.android.util.AlarmWifiManager
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * AlarmWifiManager for Android api 27 and higher
 */
@TargetApi(Build.VERSION_CODES.O_MR1)
class AlarmWifiManagerApi27(context: Context) : AlarmWifiManager(context) {
    /**
     * Callbacks come from wiFiReceiver and networkConfigTimer, not directly from the public
     * methods, except onWiFiDisabled, which findAvailableWifiNetworks calls directly.
     */
    interface WiFiListener {
        fun onWiFiNetworksFound(networkProperties: List<WiFiNetworkProperties>?)
        /**
         * Within this class this is only ever called with success set to true.
         */
        fun onWiFiNetworkConnected(success: Boolean, ssid: String, linkSpeed: String?)
        fun onWiFiDisabled()
        fun onWiFiNetworkAuthenticationError()
        fun onWiFiNetworkConnectionTimeout()
    }

    private var wifiListener: WiFiListener? = null
    /**
     * Guards unregisterReceiver, which throws if the receiver is not registered. It also gates
     * connecting and the timeout callback.
     */
    private var wifiReceiverRegistered = false
    private val wiFiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                    BaseLogger.d("onReceive(): WifiManager.SCAN_RESULTS_AVAILABLE_ACTION")
                    // Every scan result is converted, including entries with a blank SSID.
                    wifiListener?.onWiFiNetworksFound(findNetworksInList(wifiManager.scanResults))
                }
                WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {
                    BaseLogger.d("onReceive(): WifiManager.SUPPLICANT_STATE_CHANGED_ACTION")
                    // Skips the sticky broadcast that is delivered at registration, so an old
                    // supplicant state is not reported as a fresh error.
                    if (isInitialStickyBroadcast) return
                    // -1 is the default when the extra is missing, and it never matches
                    // ERROR_AUTHENTICATING.
                    val supplicantError = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                    if (supplicantError == WifiManager.ERROR_AUTHENTICATING) {
                        BaseLogger.w("WifiManager.ERROR_AUTHENTICATING")
                        // Cancelling first stops a later timeout callback from following the
                        // authentication error.
                        networkConfigTimer.cancel()
                        wifiListener?.onWiFiNetworkAuthenticationError()
                    }
                }
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    BaseLogger.d("onReceive(): WifiManager.NETWORK_STATE_CHANGED_ACTION, isAuthenticationComplete()=${isAuthenticationComplete}")
                    // This broadcast fires for many state transitions, so a connection is reported
                    // only once the supplicant state is COMPLETED. That can also happen when no
                    // connect is pending.
                    if (isAuthenticationComplete) {
                        BaseLogger.pd("connectedSsid= ${connectedSsid}}")
                        networkConfigTimer.cancel()
                        wifiListener?.onWiFiNetworkConnected(true, connectedSsid, linkSpeed)
                    }
                }
            }
        }
    }

    fun register(listener: WiFiListener) {
        BaseLogger.d("register")
        wifiListener = listener
        // register for WiFi Scan Results broadcasts
        val filter = IntentFilter()
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        context.registerReceiver(wiFiReceiver, filter)
        wifiReceiverRegistered = true
    }

    fun unregister() {
        BaseLogger.d("unregister")
        wifiListener = null
        if (wifiReceiverRegistered) {
            context.unregisterReceiver(wiFiReceiver)
            wifiReceiverRegistered = false
        }
    }

    /**
     * Scan results arrive later through SCAN_RESULTS_AVAILABLE_ACTION. When Wi-Fi is off, no scan
     * starts and only onWiFiDisabled is sent.
     */
    fun findAvailableWifiNetworks() {
        if (!wifiManager.isWifiEnabled) {
            wifiListener?.onWiFiDisabled()
        } else {
            wifiManager.startScan()
        }
    }

    /**
     * Reads the live connection info on every access, so the value can change between calls.
     */
    val isAuthenticationComplete: Boolean
        get() = wifiManager.connectionInfo.supplicantState == SupplicantState.COMPLETED

    /**
     * Runs for 15 seconds in total. The 1-second tick is ignored.
     */
    private val networkConfigTimer: CountDownTimer = object : CountDownTimer(
        TimeUnit.SECONDS.toMillis(15),
        TimeUnit.SECONDS.toMillis(1)
    ) {
        override fun onFinish() {
            // A timer that finishes after unregister stays silent.
            if (wifiReceiverRegistered) {
                BaseLogger.w("Connecting to WiFi Network took longer than 15 seconds. Show connection timeout.")
                wifiListener?.onWiFiNetworkConnectionTimeout()
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * The configuration is added before connect so that it appears in configuredNetworks when
     * connect searches them. The timer starts even when connect returns early, for example without
     * location permission or with no match; the listener then gets onWiFiNetworkConnectionTimeout
     * after 15 seconds.
     */
    fun connectToWifiNetworkWithName(networkProperties: WiFiNetworkProperties, needToAddNetwork: Boolean) {
        if (wifiReceiverRegistered) {
            if (needToAddNetwork) addNetwork(networkProperties)
            connect(networkProperties, needToAddNetwork)
            networkConfigTimer.start()
        }
    }

    /**
     * Returns silently without ACCESS_FINE_LOCATION, which reading the configured networks
     * requires here.
     */
    private fun connect(networkProperties: WiFiNetworkProperties, needToAddNetwork: Boolean) {
        if (ContextCompat
                .checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        BaseLogger.pd("Connecting to $networkProperties")
        val configuredNetworks = wifiManager.getConfiguredNetworks()
        // A null or empty list means there is nothing to enable, so no disconnect happens.
        if (configuredNetworks == null || configuredNetworks.size == 0) {
            return
        }

        // For a newly added network, disable every configured network; otherwise enable all configured
        // networks without connecting to them. In both cases remember the one matching the SSID
        var connectToConfig: WifiConfiguration? = null
        for (nextConfig in configuredNetworks) {
            if (needToAddNetwork) {
                val nextSsid = nextConfig.SSID
                // Configured SSIDs are stored in quotes, so ssid Home matches the stored value
                // "\"Home\"".
                if (nextSsid != null && nextSsid.isNotEmpty() && nextSsid == "\"" + networkProperties.ssid + "\"") {
                    connectToConfig = nextConfig
                }
                // The matching network is disabled too. It is re-enabled below with a connect
                // attempt.
                wifiManager.disableNetwork(nextConfig.networkId)
            } else {
                if (nextConfig.SSID == "\"" + networkProperties.ssid + "\"") connectToConfig = nextConfig
                // false enables each network without asking the platform to connect to it.
                wifiManager.enableNetwork(nextConfig.networkId, false)
            }
        }

        // Disconnect from the current network and enable the network being connected to
        if (connectToConfig != null) {
            // When no configuration matches, the current connection is left as it is.
            wifiManager.disconnect()
            wifiManager.enableNetwork(connectToConfig.networkId, true)
        }
    }

    fun forgetNetwork(ssid: String) {
        if (ContextCompat
                .checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Every configuration with the quoted SSID is removed, and the configuration is saved
        // after each removal.
        for (nextConfig in wifiManager.configuredNetworks) {
            val nextSsid = nextConfig.SSID
            if (nextSsid != null && nextSsid == "\"" + ssid + "\"") {
                BaseLogger.pi("Remove $ssid from configured networks")
                wifiManager.removeNetwork(nextConfig.networkId)
                wifiManager.saveConfiguration()
            }
        }
    }

    /**
     * Formats the hardware address of the interface named wlan0 as colon-separated upper-case hex.
     */
    val macAddress: String
        get() {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (nif.name != "wlan0") continue

                // A null hardware address gives "" straight away, without checking further
                // interfaces.
                val macBytes = nif.hardwareAddress ?: return ""

                val res1 = StringBuilder()
                for (b in macBytes) {
                    // A negative byte is formatted as its unsigned value. The bytes 0x0A and -1
                    // build "0A:FF:".
                    res1.append(String.format(Locale.US, "%02X:", b))
                }

                if (res1.isNotEmpty()) {
                    // Drops the trailing colon, so "0A:FF:" becomes "0A:FF". An empty address
                    // array leaves "".
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
            // Reached only when no interface is named wlan0; an empty string is returned then.
            return ""
        }

    private fun addNetwork(networkProperties: WiFiNetworkProperties) {
        BaseLogger.pd("Add $networkProperties to configured networks")
        val wifiConfig = WifiConfiguration()
        // The SSID is quoted to match the stored form that connect and forgetNetwork compare
        // against. A network that does not broadcast its SSID is marked hidden.
        wifiConfig.SSID = "\"" + networkProperties.ssid + "\""
        wifiConfig.hiddenSSID = !networkProperties.isSsidBroadcastEnabled

        // Open networks don't need to be configured for a password.
        if (networkProperties.password.isNotEmpty()) {
            // WEP-only networks use the password as WEP key
            if (AdcNetworkUtils.hasWepCapabilityOnly(networkProperties.capabilities)) {
                // The quoted password is used as WEP key slot 0. Both the OPEN and SHARED
                // authentication algorithms are allowed.
                wifiConfig.wepKeys[0] = "\"" + networkProperties.password + "\""
                wifiConfig.wepTxKeyIndex = 0
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            } else {
                // Every password-protected network that is not WEP-only is configured as WPA-PSK
                // with the quoted password.
                wifiConfig.preSharedKey = "\"" + networkProperties.password + "\""
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }
        } else {
            // An empty password gives an open network with key management NONE.
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        // The returned network id is ignored; connect finds the new configuration again by its
        // SSID.
        wifiManager.addNetwork(wifiConfig)
    }

    private fun findNetworksInList(list: List<ScanResult>): List<WiFiNetworkProperties> {
        val networks: MutableList<WiFiNetworkProperties> = ArrayList()

        // Log the available networks
        BaseLogger.d("Discovered Wifi networks:")
        for (network in list) {
            BaseLogger.pd(network.toString())
            // Maps the RSSI onto five levels, 0 to 4.
            val signal = WifiManager.calculateSignalLevel(network.level, 5)
            // True only when the scan entry's SSID equals connectedSsid and authentication has
            // completed.
            val isConnected = connectedSsid == network.SSID && isAuthenticationComplete
            networks.add(
                WiFiNetworkProperties(
                    network.SSID,
                    isOpenNetwork = isOpenNetwork(network), signalLevel = signal, isConnected = isConnected,
                    isSsidBroadcastEnabled = network.SSID.isNotBlank(), linkSpeed = linkSpeed,
                    capabilities = network.capabilities, macAddress = macAddress,
                    gatewayAddress = AdcNetworkUtils.intToInetAddress(wifiManager.dhcpInfo.gateway).hostAddress ?: "",
                    dnsAddress = AdcNetworkUtils.intToInetAddress(wifiManager.dhcpInfo.dns1).hostAddress ?: ""
                )
            )
        }
        return networks
    }

    private fun isOpenNetwork(network: ScanResult): Boolean {
        // Matching is by substring, so a capabilities string such as "[WPA2-PSK-CCMP][ESS]" hits
        // "WPA2" and is not open, while "[ESS]" hits nothing and is open.
        val securityProtocols = arrayOf("WEP", "WPA2", "WPA_EAP", "WPA", "IEEE8021X")

        // A network is open only if its capabilities contain none of these protocols.
        for (next in securityProtocols) {
            if (network.capabilities.contains(next)) {
                return false
            }
        }
        return true
    }

    val isWifiEnabled: Boolean
        get() = wifiManager.isWifiEnabled

    fun enableWifi() {
        wifiManager.isWifiEnabled = true
    }

    fun isNetworkAlreadyConfigured(ssid: String): Boolean {
        if (ContextCompat
                .checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }

        // Returns false without location permission. Otherwise true if any configuration has the
        // quoted SSID.
        return wifiManager.configuredNetworks.any { it.SSID == "\"$ssid\"" }
    }

    /**
     * A link speed of 72 gives "72 Mbps"; an unknown speed of -1 gives "-1 Mbps".
     */
    private val linkSpeed: String
        get() = wifiManager.connectionInfo.linkSpeed.toString() + " Mbps"

    companion object
}
