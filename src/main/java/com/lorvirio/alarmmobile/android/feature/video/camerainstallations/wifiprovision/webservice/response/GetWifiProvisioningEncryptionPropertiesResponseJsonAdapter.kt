/*
 * Converts the JSON body of the Wi-Fi provisioning encryption-properties response to and from
 * GetWifiProvisioningEncryptionPropertiesResponse with Moshi. fromJson walks the object once,
 * matching each key against a fixed name table and handing its value to a per-type adapter. The
 * two list fields become constructor arguments, and the other seven properties are assigned to the
 * built object afterwards. A bit mask records which constructor arguments were seen, and it picks
 * between the primary constructor and a cached reflective one that fills in defaults. toJson
 * writes the same nine keys back in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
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
 * Each delegate adapter is resolved from the Moshi instance once, at construction, so a parse only
 * dispatches to the stored fields.
 */
@Suppress("unused", "ClassName")
class GetWifiProvisioningEncryptionPropertiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetWifiProvisioningEncryptionPropertiesResponse>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this exact order. Adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EncryptionPropertiesList", "EncryptionAlgorithmPropertiesList", "DidSeamlesslyLogin",
        "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
        "TokenStatus", "TokenRedirectUrl"
    )

    /**
     * The last argument is only the property name Moshi uses in error messages; the JSON key
     * itself comes from options.
     */
    private val listOfWirelessEncryptionPropertiesAdapter: JsonAdapter<List<WirelessEncryptionProperties>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                WirelessEncryptionProperties::class.java),
            emptySet(), "encryptionPropertiesList")

    private val listOfWirelessEncryptionAlgorithmPropertiesAdapter: JsonAdapter<List<WirelessEncryptionAlgorithmProperties>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WirelessEncryptionAlgorithmProperties::class.java), emptySet(),
            "algorithmPropertiesList")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * ErrorMessage and TokenRedirectUrl share this adapter, and it returns JSON null as null,
     * unlike the non-null adapters, whose null results are rejected in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * This adapter is looked up with the ForceStringToBoolean qualifier. Success is therefore read
     * and written by whatever adapter the Moshi instance supplies for that qualifier, not by the
     * plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()),
            "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    /**
     * Holds the defaults constructor once it has been looked up. Volatile makes a write by one
     * thread visible to others; concurrent first parses may each do the lookup, and the last write
     * is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetWifiProvisioningEncryptionPropertiesResponse>? =
        null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GetWifiProvisioningEncryptionPropertiesResponse" + ")"
    }

    override fun fromJson(reader: JsonReader): GetWifiProvisioningEncryptionPropertiesResponse {
        // Starts with every bit set. Bit 0 is cleared when EncryptionPropertiesList is read and
        // bit 1 when EncryptionAlgorithmPropertiesList is read, so a bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1

        var encryptionPropertiesList: List<WirelessEncryptionProperties>? = null
        var algorithmPropertiesList: List<WirelessEncryptionAlgorithmProperties>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The hasSet flags tell a key present with JSON null apart from a missing key: a nullable
        // property can be set to null, but a missing key keeps the object's own value.
        var hasSetError = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var hasSetSeamlessLoginData = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var hasSetSelectedCustomerPermissions = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var hasSetUrlToken = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // body do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For a non-null property, JSON null throws a data exception naming both the
                    // property and its key instead of storing null.
                    encryptionPropertiesList =
                        listOfWirelessEncryptionPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionPropertiesList",
                            "EncryptionPropertiesList", reader)
                    // -1 and 0xfffffffe leaves every bit except bit 0 set.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    algorithmPropertiesList =
                        listOfWirelessEncryptionAlgorithmPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algorithmPropertiesList",
                            "EncryptionAlgorithmPropertiesList", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // No mask bit is cleared here, because this property and the later ones are
                    // applied after construction rather than passed to a constructor.
                    didSeamlesslyLogin =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    hasSetError = true
                }
                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    hasSetSeamlessLoginData = true
                }
                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    hasSetSelectedCustomerPermissions = true
                }
                7 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    hasSetUrlToken = true
                }
            }
        }
        reader.endObject()
        // This is true only when both list keys appeared: -1 with bits 0 and 1 cleared is
        // 0xfffffffc. Both locals then hold non-null values from their branches, which is what the
        // cast and !! rely on, and the primary constructor is called directly.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return GetWifiProvisioningEncryptionPropertiesResponse(
                encryptionPropertiesList as List<WirelessEncryptionProperties>,
                algorithmPropertiesList!!
            ).apply {
                // A null local means the key was absent, so the value the class set itself is
                // kept. isSuccess and tokenStatus follow the same pattern, while the nullable
                // properties use their hasSet flags.
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                this.errorMessage =
                    if (hasSetError) errorMessage else this.errorMessage
                this.isSuccess = isSuccess ?: this.isSuccess
                this.seamlessLoginData =
                    if (hasSetSeamlessLoginData) seamlessLoginData else this.seamlessLoginData
                this.selectedCustomerPermissions =
                    if (hasSetSelectedCustomerPermissions) selectedCustomerPermissions else this.selectedCustomerPermissions
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                this.urlToken =
                    if (hasSetUrlToken) urlToken else this.urlToken
            }
        } else {
            // This branch is reached when a list key was missing. For JSON with only
            // EncryptionPropertiesList the mask is 0xfffffffe, so bit 1 stays set and the
            // constructor uses its default for the algorithm list, ignoring the null passed for
            // it. The signature is the two lists plus the int mask and the marker type.
            val localConstructor = constructorRef
                ?: GetWifiProvisioningEncryptionPropertiesResponse::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. The same post-construction assignments
            // as in the direct path then run.
            return localConstructor.newInstance(encryptionPropertiesList, algorithmPropertiesList, mask0, null).apply {
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                this.errorMessage =
                    if (hasSetError) errorMessage else this.errorMessage
                this.isSuccess = isSuccess ?: this.isSuccess
                this.seamlessLoginData =
                    if (hasSetSeamlessLoginData) seamlessLoginData else this.seamlessLoginData
                this.selectedCustomerPermissions =
                    if (hasSetSelectedCustomerPermissions) selectedCustomerPermissions else this.selectedCustomerPermissions
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                this.urlToken =
                    if (hasSetUrlToken) urlToken else this.urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: GetWifiProvisioningEncryptionPropertiesResponse?) {
        // A null value is rejected; callers that need null output wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including nulls handed to the nullable adapters;
        // whether null entries appear in the output is left to the writer.
        writer.beginObject()
        writer.name("EncryptionPropertiesList")
        listOfWirelessEncryptionPropertiesAdapter.toJson(writer, value.encryptionPropertiesList)
        writer.name("EncryptionAlgorithmPropertiesList")
        listOfWirelessEncryptionAlgorithmPropertiesAdapter.toJson(writer, value.algorithmPropertiesList)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, value.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value.tokenStatus)
        writer.name("TokenRedirectUrl")
        // urlToken is written under TokenRedirectUrl, the same key fromJson reads it from.
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
