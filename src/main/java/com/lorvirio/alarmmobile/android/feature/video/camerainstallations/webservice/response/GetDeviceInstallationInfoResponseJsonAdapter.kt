/*
 * Converts the device-installation-info JSON object to and from a
 * GetDeviceInstallationInfoResponse using Moshi. fromJson reads each known key into a local
 * variable through a per-type child adapter. It then builds the object one of two ways. When all
 * three constructor-bound keys were read, it calls the primary constructor directly. Otherwise it
 * calls a reflective constructor that takes a bitmask of missing arguments. Remaining properties
 * are then assigned onto the new object only when their key was present, so absent keys keep the
 * class's own defaults. toJson writes every property back under the same PascalCase keys in a
 * fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessInstallEnumToFlagMapping
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to look up child adapters once at construction time; each adapter is
 * held for the life of this adapter and reused on every read and write.
 */
class GetDeviceInstallationInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceInstallationInfoResponse>() {
    /**
     * Caches the reflective defaults constructor after its first lookup. It is volatile so a
     * reference stored by one thread is seen by others; a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetDeviceInstallationInfoResponse>? = null

    /**
     * The position of each name here is the index that selectName returns in fromJson, so the
     * branches 0 through 15 there must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PotentialConnectionInfo",
        "StoredWifiCredentials", "DeviceWifiNameFormat", "DeviceSpecificNetworkInformation",
        "SupportsSiteSurvey", "EnumToPayloadFlagMapping", "EncryptionPropertiesList",
        "EncryptionAlgorithmPropertiesList", "WirelessInstallCommands", "DidSeamlesslyLogin",
        "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
        "TokenStatus", "TokenRedirectUrl")

    /**
     * The last argument to each moshi.adapter call is the property name that Moshi uses in its
     * error messages for that adapter.
     */
    private val mutableListOfPotentialConnectionInfoAdapter:
            JsonAdapter<MutableList<PotentialConnectionInfo>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            PotentialConnectionInfo::class.java), emptySet(), "potentialConnectionInfo")

    private val mutableListOfStoredWifiCredentialsAdapter:
            JsonAdapter<MutableList<StoredWifiCredentials>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            StoredWifiCredentials::class.java), emptySet(), "storedWifiCredentials")

    /**
     * Shared by the DeviceWifiNameFormat and DeviceSpecificNetworkInformation keys, both of which
     * must be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceWifiNameFormat")

    /**
     * Shared by SupportsSiteSurvey and DidSeamlesslyLogin; a JSON null for either makes fromJson
     * throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "supportsSiteSurvey")

    private val listOfWirelessInstallEnumToFlagMappingAdapter:
            JsonAdapter<List<WirelessInstallEnumToFlagMapping>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WirelessInstallEnumToFlagMapping::class.java), emptySet(), "enumToPayloadFlagMapping")

    private val listOfWirelessEncryptionPropertiesAdapter:
            JsonAdapter<List<WirelessEncryptionProperties>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WirelessEncryptionProperties::class.java), emptySet(), "encryptionPropertiesList")

    private val listOfWirelessEncryptionAlgorithmPropertiesAdapter:
            JsonAdapter<List<WirelessEncryptionAlgorithmProperties>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WirelessEncryptionAlgorithmProperties::class.java), emptySet(),
            "encryptionAlgorithmPropertiesList")

    private val listOfWirelessCameraInstallCommandAdapter:
            JsonAdapter<List<WirelessCameraInstallCommand>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WirelessCameraInstallCommand::class.java), emptySet(), "wirelessInstallCommands")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, which are the only string keys that may hold
     * JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    /**
     * Requested with a ForceStringToBoolean qualifier, so Moshi supplies whatever adapter is
     * registered for that annotation instead of the plain boolean adapter above.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    /**
     * A JSON null for TokenStatus is rejected in fromJson rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "tokenStatus")

    /**
     * The capacity of 55 is only an initial buffer size for the builder; the text may be shorter
     * or longer without harm.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("GetDeviceInstallationInfoResponse").append(')')
    }

    /**
     * Reads one JSON object and returns a populated response. It throws on a JSON null for any
     * non-nullable key, and ignores keys that are not in options.
     */
    override fun fromJson(reader: JsonReader): GetDeviceInstallationInfoResponse {
        var potentialConnectionInfo: MutableList<PotentialConnectionInfo>? = null
        var storedWifiCredentials: MutableList<StoredWifiCredentials>? = null
        var deviceWifiNameFormat: String? = null
        var deviceSpecificNetworkInformation: String? = null
        var supportsSiteSurvey: Boolean? = null
        var enumToPayloadFlagMapping: List<WirelessInstallEnumToFlagMapping>? = null
        var encryptionPropertiesList: List<WirelessEncryptionProperties>? = null
        var encryptionAlgorithmPropertiesList: List<WirelessEncryptionAlgorithmProperties>? =
            null
        var wirelessInstallCommands: List<WirelessCameraInstallCommand>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // Each has-flag records that its key appeared, even with a JSON null value. This lets an
        // explicit null overwrite the property, while a missing key leaves the class default
        // untouched.
        var hasErrorMessage = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var hasSeamlessLoginDataFlag = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var hasSelectedCustomerPermissionsFlag = false
        var tokenStatus: Int? = null
        var tokenRedirectUrl: String? = null
        var hasTokenRedirectUrlFlag = false
        // Starts with all bits set. Bits 0 to 2 stand for potentialConnectionInfo,
        // storedWifiCredentials and deviceWifiNameFormat, and a bit is cleared once its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the current name against options and returns its index, or -1 for
            // a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or the next loop pass would
                    // read that value as a name.
                    reader.skipValue()
                }

                // Reading this key clears bit 0. For example, -1 and -2 gives -2, or binary
                // ...1110.
                0 -> {
                    potentialConnectionInfo =
                        mutableListOfPotentialConnectionInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("potentialConnectionInfo",
                                "PotentialConnectionInfo", reader)

                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and -2
                }

                1 -> {
                    storedWifiCredentials =
                        mutableListOfStoredWifiCredentialsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("storedWifiCredentials",
                                "StoredWifiCredentials", reader)

                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and -3
                }

                // Clears bit 2, the last constructor-bound bit. After keys 0, 1 and 2 the mask is
                // -1 & -2 & -3 & -5 = -8.
                2 -> {
                    deviceWifiNameFormat = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceWifiNameFormat",
                                "DeviceWifiNameFormat", reader)

                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and -5
                }

                // Unlike keys 0 to 2, this and later keys touch no mask bit. They stay in locals
                // and are applied to the object after construction.
                3 -> {
                    deviceSpecificNetworkInformation = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceSpecificNetworkInformation",
                                "DeviceSpecificNetworkInformation", reader)
                }

                4 -> {
                    supportsSiteSurvey = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("supportsSiteSurvey",
                                "SupportsSiteSurvey", reader)
                }

                5 -> {
                    enumToPayloadFlagMapping =
                        listOfWirelessInstallEnumToFlagMappingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enumToPayloadFlagMapping",
                                "EnumToPayloadFlagMapping", reader)
                }

                6 -> {
                    encryptionPropertiesList =
                        listOfWirelessEncryptionPropertiesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("encryptionPropertiesList",
                                "EncryptionPropertiesList", reader)
                }

                7 -> {
                    encryptionAlgorithmPropertiesList =
                        listOfWirelessEncryptionAlgorithmPropertiesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("encryptionAlgorithmPropertiesList",
                                "EncryptionAlgorithmPropertiesList", reader)
                }

                8 -> {
                    wirelessInstallCommands =
                        listOfWirelessCameraInstallCommandAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("wirelessInstallCommands", "WirelessInstallCommands",
                                reader)
                }

                9 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }

                10 -> {
                    // The nullable adapter may return null here without an error, and the flag
                    // still marks the key as seen.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    hasErrorMessage = true
                }

                11 -> {
                    // A missing Success key leaves isSuccess null, which keeps the object's
                    // default later; only a present JSON null throws.
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }

                12 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    hasSeamlessLoginDataFlag = true
                }

                13 -> {
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                    hasSelectedCustomerPermissionsFlag = true
                }

                14 -> {
                    // Reaches the object as tokenStatus, applied after construction like the other
                    // non-constructor keys.
                    tokenStatus =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
                            "TokenStatus", reader)
                }

                15 -> {
                    // The JSON key TokenRedirectUrl is stored later in the property urlToken, not
                    // in a property of the same name.
                    tokenRedirectUrl = nullableStringAdapter.fromJson(reader)
                    hasTokenRedirectUrlFlag = true
                }
            }
        }
        reader.endObject()
        val result: GetDeviceInstallationInfoResponse
        // -8 means bits 0 to 2 are all cleared, so all three constructor values were read and are
        // non-null. The casts below therefore cannot fail.
        if (mask0 == -8) {

            // All parameters with defaults are set, invoke the constructor directly
            result = GetDeviceInstallationInfoResponse(
                potentialConnectionInfo = potentialConnectionInfo as MutableList<PotentialConnectionInfo>,
                storedWifiCredentials = storedWifiCredentials as MutableList<StoredWifiCredentials>,
                deviceWifiNameFormat = deviceWifiNameFormat as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetDeviceInstallationInfoResponse> = this.constructorRef ?:
                    GetDeviceInstallationInfoResponse::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        MutableList::class.java,
                        String::class.java,
                        Boolean::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults.
            // For example, if only DeviceWifiNameFormat was absent, the mask is -1 & -2 & -3 = -4;
            // bit 2 is still set, so deviceWifiNameFormat gets its default even though null is
            // passed.
            result = localConstructor.newInstance(potentialConnectionInfo, storedWifiCredentials,
                deviceWifiNameFormat, false, 0, mask0, null)
        }
        // The elvis operator keeps the value the constructor set when the key was absent. For
        // these non-nullable keys, a null local can only mean absence, because a JSON null already
        // threw.
        result.deviceSpecificNetworkInformation =
            deviceSpecificNetworkInformation ?: result.deviceSpecificNetworkInformation
        result.supportsSiteSurvey = supportsSiteSurvey ?: result.supportsSiteSurvey
        result.enumToPayloadFlagMapping = enumToPayloadFlagMapping
                ?: result.enumToPayloadFlagMapping
        result.encryptionPropertiesList = encryptionPropertiesList
                ?: result.encryptionPropertiesList
        result.encryptionAlgorithmPropertiesList = encryptionAlgorithmPropertiesList
                ?: result.encryptionAlgorithmPropertiesList
        result.wirelessInstallCommands = wirelessInstallCommands
                ?: result.wirelessInstallCommands
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        // Nullable properties rely on the flag instead of the elvis operator, because their null
        // is a legal value that must be able to replace a default.
        if (hasErrorMessage) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (hasSeamlessLoginDataFlag) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (hasSelectedCustomerPermissionsFlag) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        // The value read from TokenRedirectUrl is written into urlToken, matching the
        // key-to-property pairing toJson uses.
        if (hasTokenRedirectUrlFlag) {
            result.urlToken = tokenRedirectUrl
        }
        return result
    }

    /**
     * Writes every property under its JSON key, in the same order as options, whether or not it
     * holds the class default.
     */
    override fun toJson(writer: JsonWriter, value: GetDeviceInstallationInfoResponse?) {
        // Rejects a null root value, since this adapter has no way to write one; the message
        // points to the nullSafe wrapper for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must come directly before the matching child toJson call, because the
        // writer pairs a name with the next value it receives.
        writer.name("PotentialConnectionInfo")
        mutableListOfPotentialConnectionInfoAdapter.toJson(writer, value.potentialConnectionInfo)
        writer.name("StoredWifiCredentials")
        mutableListOfStoredWifiCredentialsAdapter.toJson(writer, value.storedWifiCredentials)
        writer.name("DeviceWifiNameFormat")
        stringAdapter.toJson(writer, value.deviceWifiNameFormat)
        writer.name("DeviceSpecificNetworkInformation")
        stringAdapter.toJson(writer, value.deviceSpecificNetworkInformation)
        writer.name("SupportsSiteSurvey")
        booleanAdapter.toJson(writer, value.supportsSiteSurvey)
        writer.name("EnumToPayloadFlagMapping")
        listOfWirelessInstallEnumToFlagMappingAdapter.toJson(writer, value.enumToPayloadFlagMapping)
        writer.name("EncryptionPropertiesList")
        listOfWirelessEncryptionPropertiesAdapter.toJson(writer, value.encryptionPropertiesList)
        writer.name("EncryptionAlgorithmPropertiesList")
        listOfWirelessEncryptionAlgorithmPropertiesAdapter.toJson(writer,
            value.encryptionAlgorithmPropertiesList)
        writer.name("WirelessInstallCommands")
        listOfWirelessCameraInstallCommandAdapter.toJson(writer, value.wirelessInstallCommands)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value.didSeamlesslyLogin)

        // These four properties go through nullable adapters, so a null value is passed to the
        // writer as a JSON null instead of being refused.
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("Success")
        // Writes isSuccess through the ForceStringToBoolean-qualified adapter, the same one
        // fromJson reads it with, so both directions use one format.
        booleanAtForceStringToBooleanAdapter.toJson(writer, value.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value.tokenStatus)
        // The urlToken property is written under the key TokenRedirectUrl, so a read after this
        // write fills the same property again.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
