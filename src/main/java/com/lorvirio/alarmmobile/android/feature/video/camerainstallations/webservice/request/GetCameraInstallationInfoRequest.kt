/*
 * Sends what is known about the camera as post data. The reply is JSON, not XML, so
 * doExtractResponse reads the body itself. parse then fills the response field by field with opt
 * defaults, and readList turns each JSON array into typed objects through the shared Moshi
 * instance. Order inside parse matters, because some response setters change other fields.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceInformation
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.VideoFirmwareException
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessInstallEnumToFlagMapping
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.squareup.moshi.Types
import okhttp3.Response
import org.json.JSONObject

/**
 * Posts what is known about the camera being installed and parses the JSON reply into its
 * installation info. The lists are read with their own adapters and handed to the response's
 * setters, which also fill its lookup maps.
 */
class GetCameraInstallationInfoRequest(
    customerId: Int,
    deviceInformation: DeviceInformation
) : BaseTokenRequest<GetCameraInstallationInfoResponse>(customerId) {

    init {
        setPostData("DeviceName", deviceInformation.deviceName)
        setPostData("ModelName", deviceInformation.modelName)
        // This one goes out as an integer field, while the two flags below are sent as the strings
        // "true" or "false".
        setIntPostData("InstallationMode", deviceInformation.installationMode)
        setPostData("IsNewInstall", deviceInformation.isNewInstall.toString())
        setPostData("IsRecovery", deviceInformation.isAttemptingToRecover.toString())
        // When recoveryWifiInfo is null, none of these three fields is sent. A null part of it is
        // sent as an empty string.
        deviceInformation.recoveryWifiInfo?.let {
            setPostData("Ssid", it.left.orEmpty())
            setPostData("Bssid", it.middle.orEmpty())
            setPostData("PhoneMacAddress", it.right.orEmpty())
        }
    }

    override fun getAction(): String = "GetCameraInstallationInfo"

    /**
     * Marks the request as JSON. The reply is read by doExtractResponse below rather than by an
     * XML parser.
     */
    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetCameraInstallationInfoResponse? {
        // A missing body becomes an empty string. The body can be read only once, so the text is
        // kept in json for both the debug log and the parse.
        val json = response.body?.string() ?: ""
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        // The text is already in memory, so the response can be closed before parsing.
        response.close()
        return parse(JSONObject(json))
    }

    private fun parse(json: JSONObject): GetCameraInstallationInfoResponse {
        val result = GetCameraInstallationInfoResponse()
        // Each opt call falls back to its default when the key is missing or can't be converted. A
        // reply of {} therefore gives a failed response with an empty message and token status 0.
        result.isSuccess = json.optBoolean("Success", false)
        result.errorMessage = json.optString("ErrorMessage", "")
        result.tokenStatus = json.optInt("TokenStatus", 0)
        result.didSeamlesslyLogin = json.optBoolean("DidSeamlesslyLogin", false)

        // These two lists are stored as mutable copies; the other lists keep what readList
        // returns.
        result.potentialConnectionInfo = readList(json, "PotentialConnectionInfo", PotentialConnectionInfo::class.java).toMutableList()
        result.storedWifiCredentials = readList(json, "StoredWifiCredentials", StoredWifiCredentials::class.java).toMutableList()
        result.deviceWifiNameFormat = json.optString("DeviceWifiNameFormat", "")
        result.deviceSpecificNetworkInformation = json.optString("DeviceSpecificNetworkInformation", "")
        // Unlike the other flags, this one defaults to true, so a reply without the key still
        // reports site survey support.
        result.supportsSiteSurvey = json.optBoolean("SupportsSiteSurvey", true)
        result.supportsSpecialCharactersInWiFiWithDoubleEncoding =
            json.optBoolean("SupportsSpecialCharactersInWiFiWithDoubleEncoding", false)
        // The fallback is the field's own initial value, so a missing key leaves that default
        // unchanged.
        result.defaultManualEncryptionType = json.optInt("DefaultManualEncryptionType", result.defaultManualEncryptionType)
        result.enumToPayloadFlagMapping =
            readList(json, "EnumToPayloadFlagMapping", WirelessInstallEnumToFlagMapping::class.java)
        result.encryptionPropertiesList =
            readList(json, "EncryptionPropertiesList", WirelessEncryptionProperties::class.java)
        result.encryptionAlgorithmPropertiesList =
            readList(json, "EncryptionAlgorithmPropertiesList", WirelessEncryptionAlgorithmProperties::class.java)
        // Assigning the commands resets the disallowed characters, so they are read afterwards.
        result.wirelessInstallCommands = readList(json, "WirelessInstallCommands", WirelessCameraInstallCommand::class.java)
        // Each character becomes one set entry, and duplicates collapse: "a;a" gives {a, ;}.
        result.disallowedSsidOrPasswordCharacters =
            json.optString("DisallowedSsidOrPasswordCharacters", "").toHashSet()

        result.inviteToken = json.optString("InviteToken", "")
        result.firmwareExceptionList = readList(json, "FirmwareExceptionList", VideoFirmwareException::class.java)
        result.unsupportedSsidFormats = readList(json, "UnsupportedSsidFormats", String::class.java)
        result.useAlternateSecurityProvider = json.optBoolean("UseAlternateSecurityProvider", false)
        return result
    }

    /**
     * Returns an empty list when the key is missing or not an array, or when Moshi reads the array
     * as null. Otherwise the array is turned back into text and read with a List<T> adapter, and
     * an item that doesn't fit itemClass makes fromJson throw.
     */
    private fun <T> readList(json: JSONObject, key: String, itemClass: Class<T>): List<T> {
        val array = json.optJSONArray(key) ?: return emptyList()
        val adapter = JSONParser.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, itemClass))
        return adapter.fromJson(array.toString()).orEmpty()
    }
}
