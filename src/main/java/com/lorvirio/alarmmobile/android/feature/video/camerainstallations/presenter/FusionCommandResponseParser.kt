/*
 * Turns JSON replies from Fusion devices into app objects using Gson: a deduplicated Wi-Fi network
 * list and a MAC address without separators, while the firmware version is always null. For each
 * network, the encryption type and algorithm strings are lowercased and looked up in the two
 * injected maps. Values missing from those maps give null properties on the item.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale

class FusionCommandResponseParser(
    private val encryptionPropertiesMap: Map<String, WirelessEncryptionProperties?>,
    private val algorithmPropertiesMap: Map<String, WirelessEncryptionAlgorithmProperties?>
) : CommandResponseParser {

    /**
     * Expects an object whose "result" array holds entries with SSID, signalStrength,
     * encryptionType and algorithm. Gson access on a missing field throws instead of skipping the
     * entry.
     */
    override fun parseWifiNetworkList(response: String): List<WifiNetworkListItem> {
        val wifiNetworkList: MutableList<WifiNetworkListItem> = ArrayList()
        val jsonObj: JsonObject = Gson().fromJson<JsonObject>(response, JsonObject::class.java)
        val result: JsonArray = jsonObj.get("result").asJsonArray
        val seenSsids: MutableList<String?> = ArrayList()
        for (jsonElement: JsonElement in result) {
            val wifiNetwork: JsonObject = jsonElement.asJsonObject
            val ssid = wifiNetwork.get("SSID").asString
            // Only the first entry for each SSID is kept, in response order. For example, "Home"
            // at 40 followed by "Home" at 80 yields one item with strength 40.
            if (seenSsids.contains(ssid)) continue
            seenSsids.add(ssid)
            val networkStrength: Int = wifiNetwork.get("signalStrength").asInt
            val encryption: WirelessEncryptionProperties? =
                encryptionPropertiesMap.get(wifiNetwork.get("encryptionType").asString.lowercase(Locale.ROOT))
            val algorithm: WirelessEncryptionAlgorithmProperties? =
                algorithmPropertiesMap.get(wifiNetwork.get("algorithm").asString.lowercase(Locale.ROOT))
            val networkListItem: WifiNetworkListItem = WifiNetworkListItem()
            networkListItem.wifiName = ssid
            networkListItem.networkStrength = networkStrength
            networkListItem.encryption = encryption
            networkListItem.encryptionAlgorithm = algorithm
            wifiNetworkList.add(networkListItem)
        }
        return wifiNetworkList
    }

    override fun parseMacAddress(response: String): String? {
        val jsonObject: JsonObject = Gson().fromJson<JsonObject>(response, JsonObject::class.java)
        // toString returns the JSON text including its quotes, so both the colons and the quotes
        // are removed. For example, "AA:BB:CC:DD:EE:FF" in quotes becomes AABBCCDDEEFF.
        val macAddress: String = jsonObject.get("mac").toString()
        return macAddress.replace(":", "").replace("\"", "")
    }

    override fun parseFirmwareVersion(response: String): String? {
        // The firmware version is not read from Fusion responses
        return null
    }
}
