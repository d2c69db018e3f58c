package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.CommandResponseParser
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.FusionCommandResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem
import java.net.URLEncoder

/**
 * Helpers shared by the camera installation pages for talking to a camera.
 */
object CameraInstallationUtils {

    /** Key of the encryption payload in a [WifiProvisionItem]. */
    private const val ENCRYPTION_PAYLOAD_KEY = 11

    /**
     * The parser for the camera's command replies; every camera type answers its site survey in
     * the same JSON form, read against the encryption and algorithm properties of the service.
     */
    @JvmStatic
    fun getCommandResponseParser(
        cameraType: CameraTypeEnum,
        encryptionPropertiesMap: Map<String, WirelessEncryptionProperties?>,
        algorithmPropertiesMap: Map<String, WirelessEncryptionAlgorithmProperties?>
    ): CommandResponseParser {
        return FusionCommandResponseParser(encryptionPropertiesMap, algorithmPropertiesMap)
    }

    /**
     * A new provision item for the camera, holding the payload of the first encryption the service
     * lists until the user picks a network.
     */
    @JvmStatic
    fun getWifiProvisionItem(
        cameraType: CameraTypeEnum,
        wirelessEncryptionProperties: List<WirelessEncryptionProperties>
    ): WifiProvisionItem {
        val provisionItem = WifiProvisionItem()
        wirelessEncryptionProperties.firstOrNull()?.let {
            provisionItem.addItem(ENCRYPTION_PAYLOAD_KEY, it.payloadValue)
        }
        return provisionItem
    }

    /**
     * Adds the value under the key, URL-encoded twice when the camera takes special characters
     * that way, and as typed otherwise.
     */
    @JvmStatic
    fun addWifiProvisionItemWithDoubleEncodingIfNecessary(
        provisionItem: WifiProvisionItem,
        key: Int,
        value: String,
        supportsSpecialCharactersWithDoubleEncoding: Boolean
    ) {
        val itemValue = if (supportsSpecialCharactersWithDoubleEncoding) {
            URLEncoder.encode(URLEncoder.encode(value, "UTF-8"), "UTF-8")
        } else {
            value
        }
        provisionItem.addItem(key, itemValue)
    }
}
