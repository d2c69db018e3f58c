/*
 * Converts AmbientVoiceStatusResponse to and from JSON with Moshi, using a fixed key table and one
 * delegate adapter per value type, all built once in the constructor. fromJson reads the object in
 * one pass, matching each key by its index in options and holding values in locals. It then copies
 * them onto a freshly constructed response, so keys that were absent keep the constructor's
 * values. toJson writes all eleven keys in the same order and spelling.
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
class AmbientVoiceStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AmbientVoiceStatusResponse>() {
    /**
     * Each key's position here is the number matched in fromJson's when branches, so inserting or
     * reordering a key means renumbering those branches. Keys match exactly as written, including
     * capitalised ones such as "Success".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "conferenceName",
            "participantId",
            "participantsStatus",
            "callSid",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * One non-null String adapter serves all four required string keys. A JSON null for any of
     * them is rejected in fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conferenceName")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by "ErrorMessage" and "TokenRedirectUrl", the two string keys whose values may be
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Built with the ForceStringToBoolean qualifier, so "Success" is read and written by whatever
     * adapter is registered for that annotation, not by the plain Boolean adapter.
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
     * The capacity 48 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 26
     * for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AmbientVoiceStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AmbientVoiceStatusResponse {
        reader.beginObject()
        // A local still null at the end means the key was not seen, so the result keeps the
        // constructor's value instead of failing.
        var conferenceName: String? = null
        var participantId: String? = null
        var participantsStatus: String? = null
        var callSid: String? = null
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
            // selectName returns the key's index in options, or -1 for an unknown key without
            // consuming the name, so both the name and its value are skipped to keep the reader
            // aligned. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                // If the key is present with a JSON null, this throws a JsonDataException naming
                // both the property and the JSON key.
                0 -> conferenceName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conferenceName", "conferenceName", reader)
                1 -> participantId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("participantId", "participantId", reader)
                2 -> participantsStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("participantsStatus", "participantsStatus", reader)
                3 -> callSid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callSid", "callSid", reader)
                4 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)

                // The flag records that the key appeared even if its value was null, so
                // {"ErrorMessage":null} later overwrites the constructor's value with null.
                5 -> { errorMessage = nullableStringAdapter.fromJson(reader); errorMessageSet = true }
                6 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSuccess", "Success", reader)

                7 -> { seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader); seamlessLoginDataSet = true }
                8 -> { selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader); selectedCustomerPermissionsSet = true }
                9 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)

                10 -> { urlToken = nullableStringAdapter.fromJson(reader); urlTokenSet = true }
            }
        }
        reader.endObject()
        // Example: {"callSid":"c1","ErrorMessage":null,"extra":1} yields callSid "c1" and an
        // explicitly null errorMessage. "extra" is ignored, and every other property stays as the
        // constructor set it.
        return AmbientVoiceStatusResponse().also {
            it.conferenceName = conferenceName ?: it.conferenceName
            it.participantId = participantId ?: it.participantId
            it.participantsStatus = participantsStatus ?: it.participantsStatus
            it.callSid = callSid ?: it.callSid
            it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
            if (errorMessageSet) it.errorMessage = errorMessage
            it.isSuccess = isSuccess ?: it.isSuccess
            if (seamlessLoginDataSet) it.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet) it.selectedCustomerPermissions = selectedCustomerPermissions
            it.tokenStatus = tokenStatus ?: it.tokenStatus
            if (urlTokenSet) it.urlToken = urlToken
        }
    }

    override fun toJson(writer: JsonWriter, value_: AmbientVoiceStatusResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in options order and spelling so fromJson can read the output back.
        // "TokenRedirectUrl" carries urlToken, and a null value_ must be handled through
        // nullSafe().
        writer.beginObject()
        writer.name("conferenceName"); stringAdapter.toJson(writer, value_.conferenceName)
        writer.name("participantId"); stringAdapter.toJson(writer, value_.participantId)
        writer.name("participantsStatus"); stringAdapter.toJson(writer, value_.participantsStatus)
        writer.name("callSid"); stringAdapter.toJson(writer, value_.callSid)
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
