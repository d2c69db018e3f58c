/*
 * Converts ParticipantIdResult to and from JSON with Moshi, through eight fixed keys and delegate
 * adapters created once per adapter instance. fromJson matches each key by its index in options,
 * gathers values in locals and then applies them to a newly constructed result. Keys that were
 * absent keep the constructor's values, while nullable keys present with null overwrite them.
 * toJson emits the same eight keys in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ParticipantIdResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParticipantIdResult>() {
    /**
     * A key's index in this list is the branch number in fromJson, so the two must change
     * together. The capitalised names must match the JSON exactly.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "participantId",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * Used only for the required "participantId", whose null value is rejected while reading.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "participantId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * Reused for both "ErrorMessage" and "TokenRedirectUrl", since both may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi supply the adapter registered for that
     * annotation to handle "Success".
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    /**
     * 41 equals 21 characters for "GeneratedJsonAdapter(", plus 19 for "ParticipantIdResult", plus
     * 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ParticipantIdResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ParticipantIdResult {
        reader.beginObject()
        var participantId: String? = null
        var didSeamlesslyLogin: Boolean? = null
        // Nullable properties are only assigned when their key was present in the JSON
        var errorMessage: String? = null
        var errorMessageSet = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false
        while (reader.hasNext()) {
            // An unmatched key gives -1 and leaves its name unread, so the name and the value are
            // both skipped. A duplicate key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                // A JSON null here throws a JsonDataException, while a missing key leaves
                // participantId at its constructed value.
                0 -> participantId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("participantId", "participantId", reader)

                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)

                // Marks the key as seen even when its value is null, so the explicit null is
                // applied to the result.
                2 -> { errorMessage = nullableStringAdapter.fromJson(reader); errorMessageSet = true }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSuccess", "Success", reader)

                4 -> { seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader); seamlessLoginDataSet = true }
                5 -> { selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader); selectedCustomerPermissionsSet = true }
                6 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)

                7 -> { urlToken = nullableStringAdapter.fromJson(reader); urlTokenSet = true }
            }
        }
        reader.endObject()
        // Example: {"participantId":"p7","TokenRedirectUrl":null} sets participantId to "p7" and
        // urlToken to null. The rest keep their constructed values.
        return ParticipantIdResult().also {
            it.participantId = participantId ?: it.participantId
            it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
            if (errorMessageSet) it.errorMessage = errorMessage
            it.isSuccess = isSuccess ?: it.isSuccess
            if (seamlessLoginDataSet) it.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet) it.selectedCustomerPermissions = selectedCustomerPermissions
            it.tokenStatus = tokenStatus ?: it.tokenStatus
            if (urlTokenSet) it.urlToken = urlToken
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParticipantIdResult?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, mirroring options, and a null value_ has already thrown above
        // unless the caller wrapped this adapter with nullSafe().
        writer.beginObject()
        writer.name("participantId"); stringAdapter.toJson(writer, value_.participantId)
        writer.name("DidSeamlesslyLogin"); booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage"); nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success"); booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData"); nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions"); nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus"); intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl"); nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
