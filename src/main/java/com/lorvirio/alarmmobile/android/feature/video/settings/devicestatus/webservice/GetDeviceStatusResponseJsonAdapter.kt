/*
 * Reads and writes GetDeviceStatusResponse as JSON, covering its two constructor fields plus seven
 * fields inherited from BaseResponse. fromJson matches each key to an index in a fixed Options
 * table and buffers values in locals. It then builds the object from the two required fields and
 * assigns the inherited ones afterwards. toJson writes all nine keys. The per-type adapters are
 * looked up once from the Moshi instance at construction and reused on every call.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetDeviceStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceStatusResponse>() {
    /**
     * The position of each name is the index that fromJson's when branches switch on, so inserting
     * or reordering names shifts every branch. The key TokenRedirectUrl feeds the urlToken
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsOnline",
            "LastUpdateUTCTimestamp", "DidSeamlesslyLogin", "ErrorMessage", "Success",
            "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
            "TokenRedirectUrl")

    /**
     * Shared by IsOnline and DidSeamlesslyLogin. The last argument is the property name Moshi uses
     * in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isOnline")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "lastUpdateUtcTimestamp")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi pick the adapter registered for that
     * annotation instead of the plain boolean one. Only the Success key goes through it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "tokenStatus")

    /**
     * 45 is the exact length of "GeneratedJsonAdapter(GetDeviceStatusResponse)", so the builder
     * never resizes.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetDeviceStatusResponse").append(')')
    }

    @Suppress("RedundantNullableReturnType")
    override fun fromJson(reader: JsonReader): GetDeviceStatusResponse {
        // The required fields start as null so that a key never seen in the object can be detected
        // after the loop.
        var isOnline: Boolean? = null
        var lastUpdateUtcTimestamp: Long? = null
        var didSeamlesslyLogin_: Boolean? = null
        var errorMessage_: String? = null
        var isSuccess_: Boolean? = null
        var seamlessLoginData_: SeamlessLoginData? = null
        var selectedCustomerPermissions_: CustomerPermissionItem? = null
        var tokenStatus_: Int? = null
        var urlToken_: String? = null
        // These flags tell "key present with null" apart from "key absent" for nullable fields. An
        // explicit null overwrites the inherited value, while an absent key leaves it untouched.
        var errorMessageSet: Boolean = false
        var seamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissionsSet: Boolean = false
        var urlTokenSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field throws through unexpectedNull, naming
                // both the Kotlin property and the JSON key.
                0 -> isOnline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOnline",
                        "IsOnline", reader)
                1 -> lastUpdateUtcTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastUpdateUtcTimestamp", "LastUpdateUTCTimestamp", reader)
                2 -> didSeamlesslyLogin_ = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("didSeamlesslyLogin",
                        "DidSeamlesslyLogin", reader)
                3 -> {
                    errorMessage_ = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                4 -> isSuccess_ = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                5 -> {
                    seamlessLoginData_ = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                6 -> {
                    selectedCustomerPermissions_ = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                7 -> tokenStatus_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
                        "TokenStatus", reader)
                8 -> {
                    urlToken_ = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown structured
                    // values do not derail the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty. For example,
        // {"IsOnline":true} fails naming lastUpdateUtcTimestamp.
        val result = GetDeviceStatusResponse(
            isOnline = isOnline ?: throw Util.missingProperty("isOnline", "IsOnline", reader),
            lastUpdateUtcTimestamp = lastUpdateUtcTimestamp ?: throw Util.missingProperty("lastUpdateUtcTimestamp",
                    "LastUpdateUTCTimestamp", reader)
        )
        result.apply {
            // The Elvis fallback keeps the value BaseResponse initialised when the key was absent.
            // A present key cannot yield null here because null was already rejected in the loop.
            this.didSeamlesslyLogin = didSeamlesslyLogin_ ?: this.didSeamlesslyLogin
            // With {"ErrorMessage":null}, errorMessageSet is true, so errorMessage is reset to
            // null whatever its initial value was.
            if (errorMessageSet) this.errorMessage = errorMessage_
            this.isSuccess = isSuccess_ ?: this.isSuccess
            if (seamlessLoginDataSet) this.seamlessLoginData = seamlessLoginData_
            if (selectedCustomerPermissionsSet) this.selectedCustomerPermissions =
                    selectedCustomerPermissions_
            this.tokenStatus = tokenStatus_ ?: this.tokenStatus
            if (urlTokenSet) this.urlToken = urlToken_
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: GetDeviceStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, through the same shared adapters used in
        // fromJson, so each key is encoded the way it is decoded. Success goes through the
        // qualified adapter.
        writer.beginObject()
        writer.name("IsOnline")
        booleanAdapter.toJson(writer, value_.isOnline)
        writer.name("LastUpdateUTCTimestamp")
        longAdapter.toJson(writer, value_.lastUpdateUtcTimestamp)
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
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
