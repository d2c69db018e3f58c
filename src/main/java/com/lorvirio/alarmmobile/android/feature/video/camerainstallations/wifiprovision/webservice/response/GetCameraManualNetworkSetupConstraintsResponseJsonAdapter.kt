/*
 * Converts between JSON objects and GetCameraManualNetworkSetupConstraintsResponse with Moshi,
 * handing each value to an adapter chosen per property type. fromJson matches each key to a branch
 * by its position in options. It records which keys appeared in a bit mask and in flags. It then
 * builds the object through its constructor and assigns the remaining mutable properties. toJson
 * writes all nine keys in a fixed order. A reflectively found constructor is cached in a volatile
 * field that every call shares.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCameraManualNetworkSetupConstraintsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCameraManualNetworkSetupConstraintsResponse>() {
    /**
     * selectName returns the index of a key in this list, or -1 for unknown keys. The order must
     * stay aligned with the when branches 0 to 8 in fromJson, or values land in the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DisallowedSsidOrPasswordCharactersList", "DefaultManualEncryptionType",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * Decodes the JSON array into a Set of boxed characters, so any repeated character in the list
     * appears only once.
     */
    private val setOfCharAdapter: JsonAdapter<Set<Char>> = moshi.adapter(Types.newParameterizedType(Set::class.java, Char::class.javaObjectType),
            emptySet(), "disallowedSsidOrPasswordCharactersSet")

    /**
     * Shared by DefaultManualEncryptionType and TokenStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "defaultManualEncryptionType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl. It can return null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi look up the adapter registered for that
     * annotation, so Success is not read by the plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    override fun fromJson(reader: JsonReader): GetCameraManualNetworkSetupConstraintsResponse {
        var disallowedSsidOrPasswordCharactersSet: Set<Char>? = null
        // This 0 is only a placeholder when the key is absent. Its mask bit stays set, so the
        // defaults constructor uses its own default instead.
        var defaultManualEncryptionType: Int? = 0
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        reader.beginObject()
        // Bit 0 stands for the character set and bit 1 for the encryption type. Clearing a bit
        // marks that constructor argument as supplied, and every other bit stays set.
        var mask0 = -1
        // mask1 to mask4 record whether a nullable key was seen. An explicit JSON null then
        // overwrites the property, while a missing key keeps the object's default.
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    disallowedSsidOrPasswordCharactersSet = this.setOfCharAdapter.fromJson(reader)
                    // A JSON null for a non-null property fails with a JsonDataException that
                    // names both the property and the JSON key.
                    if (disallowedSsidOrPasswordCharactersSet == null) {
                        throw Util.unexpectedNull("disallowedSsidOrPasswordCharactersSet",
                                "DisallowedSsidOrPasswordCharactersList", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    defaultManualEncryptionType = this.intAdapter.fromJson(reader)
                    if (defaultManualEncryptionType == null) {
                        throw Util.unexpectedNull("defaultManualEncryptionType",
                                "DefaultManualEncryptionType", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // No flag is needed here, because after the null check a null local can only
                    // mean the key was absent.
                    didSeamlesslyLogin = this.booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    }
                }
                3 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    mask1 = 1
                }
                4 -> {
                    isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                5 -> {
                    seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
                    mask2 = 1
                }
                6 -> {
                    selectedCustomerPermissions = this.nullableCustomerPermissionItemAdapter.fromJson(reader)
                    mask3 = 1
                }
                7 -> {
                    tokenStatus = this.intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                8 -> {
                    urlToken = this.nullableStringAdapter.fromJson(reader)
                    mask4 = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: GetCameraManualNetworkSetupConstraintsResponse
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so it matches only when both constructor
        // arguments were read.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = GetCameraManualNetworkSetupConstraintsResponse(
                    disallowedSsidOrPasswordCharactersSet!!,
                    defaultManualEncryptionType!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetCameraManualNetworkSetupConstraintsResponse> = this.constructorRef
                    ?: GetCameraManualNetworkSetupConstraintsResponse::class.java.getDeclaredConstructor(Set::class.java,
                    Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults. For example,
            // if only DefaultManualEncryptionType was present, mask0 is -1 and not 1, which gives
            // 0xfffffffe. Bit 0 is still set, so the set gets its default. The trailing null fills
            // the marker parameter.
            result = localConstructor.newInstance(
                    disallowedSsidOrPasswordCharactersSet,
                    defaultManualEncryptionType,
                    mask0,
                    null
            )
        }
        // When the key was absent, the elvis operator keeps whatever value the constructor gave
        // the property.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (mask1 != 0) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (mask2 != 0) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (mask3 != 0) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (mask4 != 0) {
            result.urlToken = urlToken
        }
        return result
    }

    /**
     * Volatile makes a constructor found on one thread visible to the others. Two threads racing
     * here may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<GetCameraManualNetworkSetupConstraintsResponse>? = null


    /**
     * A null value throws, so callers that need nulls must wrap this adapter with nullSafe().
     * Every key is written, even when a nullable property is null, and the writer's serializeNulls
     * setting decides whether those nulls appear.
     */
    override fun toJson(writer: JsonWriter, value_: GetCameraManualNetworkSetupConstraintsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DisallowedSsidOrPasswordCharactersList")
        this.setOfCharAdapter.toJson(writer, value_.disallowedSsidOrPasswordCharactersSet)
        writer.name("DefaultManualEncryptionType")
        this.intAdapter.toJson(writer, value_.defaultManualEncryptionType)
        writer.name("DidSeamlesslyLogin")
        this.booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        this.booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        this.nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        this.nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus")
        // tokenStatus goes through the same intAdapter as DefaultManualEncryptionType.
        this.intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        this.nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name in logs and error messages. The 68 is only the builder's
     * starting capacity.
     */
    override fun toString(): String {
        return buildString(68) {
            append("GeneratedJsonAdapter(")
            append("GetCameraManualNetworkSetupConstraintsResponse")
            append(')')
        }
    }
}
