package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.util.Triplet
import kotlinx.parcelize.Parcelize

/**
 * What the doorbell list tells about a doorbell that lost its network: whether to offer recovery, the
 * texts of the recovery dialogs and the static network settings the doorbell last had. The phone's
 * Wi-Fi (SSID, BSSID and MAC address) and the doorbell's name are added on the way through the
 * recovery dialogs.
 */
@Parcelize
data class DoorbellRecoveryInfo(
    var shouldShowRecoveryInfo: Boolean = false,
    var messageSummary: String? = null,
    var connectToSameWifiNetworkHeader: String? = null,
    var connectToSameWifiNetworkSummary: String? = null,
    var retrievingNetworkInfoErrorHeader: String? = null,
    var retrievingNetworkInfoErrorSummary: String? = null,
    var unreachableIp: String? = null,
    var subnetMask: String? = null,
    var gatewayAddress: String? = null,
    var dns1: String? = null,
    var dns2: String? = null,
    var ssid: String? = null,
    var bssid: String? = null,
    var phoneMacAddress: String? = null,
    var deviceName: String? = null
) : Parcelable {

    fun showRecoveryInfo(): Boolean = shouldShowRecoveryInfo

    fun setDeviceName(cameraListItem: CameraListItem) {
        deviceName = cameraListItem.cameraDescription
    }

    /**
     * Takes the phone's Wi-Fi network in the order AlarmWifiManager.getWifiNetworkInfo gives it.
     */
    fun setWifiInfo(ssid: String?, bssid: String?, phoneMacAddress: String?) {
        this.ssid = ssid
        this.bssid = bssid
        this.phoneMacAddress = phoneMacAddress
    }

    /**
     * The phone's Wi-Fi network as setWifiInfo took it: SSID, BSSID and MAC address.
     */
    val wifiInfo: Triplet<String?, String?, String?>
        get() = Triplet(ssid, bssid, phoneMacAddress)

    /** Title of the dialog that asks to join the doorbell's Wi-Fi network during recovery. */
    val messageHeader: String
        get() = connectToSameWifiNetworkHeader.orEmpty()

    /** Text of the dialog that asks to join the doorbell's Wi-Fi network during recovery. */
    val advancedNetworkMessage: String
        get() = connectToSameWifiNetworkSummary.orEmpty()
}
