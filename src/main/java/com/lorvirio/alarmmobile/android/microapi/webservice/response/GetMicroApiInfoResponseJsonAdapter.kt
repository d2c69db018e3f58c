/*
 * Converts GetMicroApiInfoResponse to and from JSON for Moshi, mapping seven capitalized JSON
 * names onto the response's properties. When reading, each name is matched against a prebuilt
 * options table and its value is passed to a per-type adapter fetched once in the constructor. The
 * values are then copied onto a freshly constructed response, so absent keys keep that object's
 * defaults. When writing, the same seven names are emitted in a fixed order.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMicroApiInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetMicroApiInfoResponse>() {
    /**
     * Order matters: selectName returns the index of the matched name, and both the when branches
     * in fromJson and each nullable field's seen0 bit (1 shl index) depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DidSeamlesslyLogin",
            "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
            "TokenStatus", "TokenRedirectUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Success is read through the adapter registered for Boolean qualified with
     * ForceStringToBoolean, not through the plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()),
            "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "tokenStatus")

    /**
     * Locals start as null, so after the loop a null non-null field means its key was absent.
     * Nullable fields need seen0 instead, because null is also a legitimate parsed value for them.
     */
    override fun fromJson(reader: JsonReader): GetMicroApiInfoResponse {
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Bits mark which nullable properties were present in the JSON
        var seen0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the payload do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails the whole parse instead
                    // of being stored.
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                    }
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    // Bit 0x2 is option index 1; it records that ErrorMessage was present, even
                    // when its value was null.
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                3 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter
                            .fromJson(reader)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                6 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x40
                }
            }
        }
        reader.endObject()
        val result = GetMicroApiInfoResponse()
        // A missing key leaves the local null, so the default set by the constructor stays.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        // Only present keys overwrite. For example, {"ErrorMessage":null} gives seen0 = 0x2 and
        // sets errorMessage to null, while with no ErrorMessage key, seen0 and 0x2 is 0 and the
        // default is kept.
        if ((seen0 and 0x2) != 0) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if ((seen0 and 0x8) != 0) {
            result.seamlessLoginData = seamlessLoginData
        }
        if ((seen0 and 0x10) != 0) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if ((seen0 and 0x40) != 0) {
            result.urlToken = urlToken
        }
        return result
    }

    /**
     * Writes every property under its JSON name in a fixed order, even when the value is null.
     * Callers that need to write a null response must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GetMicroApiInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        // The urlToken property is written under TokenRedirectUrl, matching option index 6 used
        // when reading.
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }

    /**
     * The capacity of 45 only sizes the builder; the result is a label naming the adapted type.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("GetMicroApiInfoResponse").append(')')
        }
}
