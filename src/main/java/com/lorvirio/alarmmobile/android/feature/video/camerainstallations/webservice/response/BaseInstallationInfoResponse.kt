/*
 * Holds the camera-install settings that come back from the web service and turns their lists into
 * lookups for the setup screens. Assigning through the setters of the three mapping lists also
 * fills a matching HashMap keyed by enum or by lowercased site-survey identifier. The display-name
 * helpers filter to entries with manualSelectionAllowed, so their positions line up with the name
 * lists shown for manual choice. The companion Parceler sends only seven fields across a parcel,
 * and create must read them in the order write puts them.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessInstallEnumToFlagMapping
import com.lorvirio.alarmmobile.android.util.compatReadBoolean
import com.lorvirio.alarmmobile.android.util.compatWriteBoolean
import com.lorvirio.alarmmobile.android.util.readStringOrEmpty
import com.lorvirio.alarmmobile.android.webservice.response.WifiEncryptionTypeEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * Because the companion replaces the generated parceling, the three mapping lists, their maps and
 * wirelessInstallCommands come back at their defaults after a parcel round trip.
 */
@Parcelize
open class BaseInstallationInfoResponse(
    @field:Json(name = "PotentialConnectionInfo")
    open var potentialConnectionInfo: MutableList<PotentialConnectionInfo> = mutableListOf(),

    @field:Json(name = "StoredWifiCredentials")
    open var storedWifiCredentials: MutableList<StoredWifiCredentials> = mutableListOf(),

    @field:Json(name = "DeviceWifiNameFormat")
    open var deviceWifiNameFormat: String = "",

    @Transient
    open var supportsSpecialCharactersInWiFiWithDoubleEncoding: Boolean = false,

    @Transient
    open var defaultManualEncryptionType: Int = WifiEncryptionTypeEnum.WPA2.value
) : BaseResponse(),
    Parcelable {

    @field:Json(name = "DeviceSpecificNetworkInformation")
    open var deviceSpecificNetworkInformation: String = ""

    /**
     * Starts as true, so an instance that never receives this value reports that site survey is
     * supported.
     */
    @field:Json(name = "SupportsSiteSurvey")
    open var supportsSiteSurvey: Boolean = true

    /**
     * Filled only by the enumToPayloadFlagMapping setter and never cleared here.
     */
    @Transient
    val provisionEnumToPayloadWildcardMap: HashMap<Int, String> = HashMap()

    @Json(name = "EnumToPayloadFlagMapping")
    var enumToPayloadFlagMapping: List<WirelessInstallEnumToFlagMapping> = listOf()
        set(mappingList) {
            // Entries are added and never removed, so a later assignment overwrites matching enums
            // but keeps keys missing from the new list; for duplicate enums in one list, the last
            // flag wins.
            mappingList.forEach {
                provisionEnumToPayloadWildcardMap[it.enum] = it.flag
            }
            field = mappingList
        }

    @Transient
    val encryptionPropertiesMap: HashMap<String, WirelessEncryptionProperties> = HashMap()

    @Json(name = "EncryptionPropertiesList")
    var encryptionPropertiesList: List<WirelessEncryptionProperties> = listOf()
        set(list) {
            list.forEach {
                // Keys are lowercased with the root locale, so lookups must lowercase the
                // identifier the same way to hit.
                encryptionPropertiesMap[it.siteSurveyIdentifier.lowercase(Locale.ROOT)] = it
            }
            field = list
        }

    @Transient
    val algorithmPropertiesMap: HashMap<String, WirelessEncryptionAlgorithmProperties> = HashMap()

    @Json(name = "EncryptionAlgorithmPropertiesList")
    var encryptionAlgorithmPropertiesList: List<WirelessEncryptionAlgorithmProperties> = listOf()
        set(list) {
            list.forEach {
                // Keys follow the same root-locale lowercasing as encryptionPropertiesMap, for
                // example an identifier "WPA2" is stored under "wpa2".
                algorithmPropertiesMap[it.siteSurveyIdentifier.lowercase(Locale.ROOT)] = it
            }
            field = list
        }

    @Transient
    var disallowedSsidOrPasswordCharacters = HashSet<Char>()

    @field:Json(name = "WirelessInstallCommands")
    var wirelessInstallCommands: List<WirelessCameraInstallCommand> = listOf()
        set(list) {
            // Each new command list starts an empty set; nothing shown here adds characters to it.
            disallowedSsidOrPasswordCharacters = HashSet()
            field = list
        }

    private fun getAllowedManualSelectionEncryptionPropertiesList(): MutableList<WirelessEncryptionProperties> {
        // The result keeps the original list order, and that order defines the positions used by
        // the name and position helpers.
        return encryptionPropertiesList.filterTo(ArrayList(encryptionPropertiesList.size)) { x -> x.manualSelectionAllowed }
    }

    fun getEncryptionNamesAsList(): ArrayList<String> {
        // Names come out in the filtered order, so index i here matches index i returned by
        // getPositionOfEncryptionFromDisplayName.
        return getAllowedManualSelectionEncryptionPropertiesList()
            .filter { x -> x.manualSelectionAllowed }
            .mapTo(ArrayList()) { x -> x.displayName }
    }

    fun getAlgorithmNamesAsList(): ArrayList<String> {
        return getAllowedManualSelectionAlgorithmPropertiesList()
            .filter { x -> x.manualSelectionAllowed }
            .mapTo(ArrayList()) { x -> x.displayName }
    }

    /**
     * Matching ignores case, since both sides are lowercased. Null or empty input throws. A miss
     * returns 0, the same value as a match on the first entry, and 0 is also returned when no
     * entry allows manual selection.
     */
    fun getPositionOfEncryptionFromDisplayName(displayName: String?): Int {
        if (displayName.isNullOrEmpty()) {
            throw IllegalArgumentException("getPositionOfEncryptionFromDisplayName - displayName should not be null or empty")
        }

        val encryptionPropertiesList = getAllowedManualSelectionEncryptionPropertiesList()
        for (i in encryptionPropertiesList.indices) {
            if (encryptionPropertiesList[i].displayName.lowercase()
                == displayName.lowercase()
            ) {
                return i
            }
        }

        //fallback position (if no match occurred)
        return 0
    }

    private fun getAllowedManualSelectionAlgorithmPropertiesList(): MutableList<WirelessEncryptionAlgorithmProperties> {
        return encryptionAlgorithmPropertiesList.filterTo(ArrayList(encryptionAlgorithmPropertiesList.size)) { x -> x.manualSelectionAllowed }
    }

    /**
     * With manualSelectionOnly false, the index refers to the full list, so it can differ from the
     * position in getAlgorithmNamesAsList. For example, if the first algorithm is not manually
     * selectable, the second algorithm is at position 1 here but at position 0 in that list.
     */
    fun getPositionOfAlgorithmFromDisplayName(displayName: String?, manualSelectionOnly: Boolean): Int {
        if (displayName.isNullOrEmpty()) {
            throw IllegalArgumentException("getPositionOfAlgorithmFromDisplayName - displayName should not be null or empty")
        }

        val encryptionAlgorithmPropertiesList =
            if (manualSelectionOnly) {
                getAllowedManualSelectionAlgorithmPropertiesList()
            } else {
                encryptionAlgorithmPropertiesList
            }

        for (i in encryptionAlgorithmPropertiesList.indices) {
            if (encryptionAlgorithmPropertiesList[i].displayName.lowercase()
                == displayName.lowercase()
            ) {
                return i
            }
        }

        //fallback position
        return 0
    }

    /**
     * Returns the first entry whose encryption equals the value. With no match, it falls back to
     * the first entry of the full list, which throws IndexOutOfBoundsException when the list is
     * empty.
     */
    fun getEncryptionFromValue(encryption: Int): WirelessEncryptionProperties {
        val encryptionPropertiesList = encryptionPropertiesList
        for (i in encryptionPropertiesList.indices) {
            if (encryption == encryptionPropertiesList[i].encryption) {
                return encryptionPropertiesList[i]
            }
        }
        //fallback position (if no match occurred)
        return encryptionPropertiesList[0]
    }

    /**
     * Same lookup as getEncryptionFromValue but over algorithms: the first match wins, the
     * fallback is the first entry, and an empty list throws.
     */
    fun getAlgorithmFromValue(algorithm: Int): WirelessEncryptionAlgorithmProperties {
        val algorithmsPropertiesList = encryptionAlgorithmPropertiesList
        for (i in algorithmsPropertiesList.indices) {
            if (algorithm == algorithmsPropertiesList[i].algorithm) {
                return algorithmsPropertiesList[i]
            }
        }
        //fallback position (if no match occurred)
        return algorithmsPropertiesList[0]
    }

    companion object : Parceler<BaseInstallationInfoResponse> {
        override fun create(parcel: Parcel): BaseInstallationInfoResponse {
            // Starts from a default instance and reads into its own mutable lists, so the fields
            // keep their declared defaults until each read assigns them.
            val returnValue = BaseInstallationInfoResponse()
            // Stored credentials are read before potential connection info, the reverse of
            // constructor order, to match the order write uses.
            parcel.readList(returnValue.storedWifiCredentials, StoredWifiCredentials::class.java.classLoader)
            parcel.readList(returnValue.potentialConnectionInfo, PotentialConnectionInfo::class.java.classLoader)
            returnValue.deviceWifiNameFormat = parcel.readStringOrEmpty()
            returnValue.supportsSpecialCharactersInWiFiWithDoubleEncoding = parcel.compatReadBoolean()
            returnValue.defaultManualEncryptionType = parcel.readInt()
            returnValue.deviceSpecificNetworkInformation = parcel.readStringOrEmpty()
            returnValue.supportsSiteSurvey = parcel.compatReadBoolean()
            return returnValue
        }

        /**
         * The field order here is the parcel format, so adding or reordering a field needs the
         * same change in create, or later reads get misaligned values.
         */
        override fun BaseInstallationInfoResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeList(storedWifiCredentials)
            parcel.writeList(potentialConnectionInfo)
            parcel.writeString(deviceWifiNameFormat)
            parcel.compatWriteBoolean(supportsSpecialCharactersInWiFiWithDoubleEncoding)
            parcel.writeInt(defaultManualEncryptionType)
            parcel.writeString(deviceSpecificNetworkInformation)
            parcel.compatWriteBoolean(supportsSiteSurvey)
        }
    }
}
