/*
 * Converts a GetSignalStrengthResponse to and from JSON with Moshi. The constructor builds one
 * delegate adapter per value type; fromJson and toJson then route each JSON field through the
 * matching delegate. Reading matches each key to a position in the options table and keeps the
 * value in a local variable. The object is built from the two required values, and the optional
 * values are applied to it afterwards. Writing always emits all nine names in one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [GetSignalStrengthResponse].
 */
class GetSignalStrengthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSignalStrengthResponse>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * keyed by those positions, so reordering these names means renumbering the branches;
     * "TokenRedirectUrl" feeds the urlToken property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
        "SignalStrength",
        "LastUpdateUTCTimestamp",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl")

    /**
     * Shared by SignalStrength (index 0) and TokenStatus (index 7), both when reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "signalStrength")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "lastUpdateUtcTimestamp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Moshi picks the adapter registered for the ForceStringToBoolean qualifier, so Success is
     * read and written differently from DidSeamlesslyLogin, which uses the plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("GetSignalStrengthResponse").append(')')
        }

    /**
     * A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): GetSignalStrengthResponse {
        var signalStrength: Int? = null
        var lastUpdateUtcTimestamp: Long? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The *Set flags tell an explicit JSON null apart from an absent key:
        // {"ErrorMessage":null} sets the flag and later overwrites the property with null, while a
        // missing key leaves the object's own initial value.
        var errorMessageSet = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For non-null values, an explicit JSON null fails at once through unexpectedNull,
                // which names both the Kotlin property and the JSON key.
                0 -> signalStrength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "signalStrength", "SignalStrength", reader)
                1 -> lastUpdateUtcTimestamp =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastUpdateUtcTimestamp", "LastUpdateUTCTimestamp", reader)
                2 -> didSeamlesslyLogin =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                4 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                        "isSuccess", "Success", reader)
                5 -> {
                    seamlessLoginData =
                        nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                6 -> {
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                7 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenStatus", "TokenStatus", reader)
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed after skipName, so an unknown entry such as
                    // "Extra":{...} is dropped whole and the next hasNext/selectName starts at a
                    // name again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only these two values are required. The check runs after the whole object has been read,
        // so {"SignalStrength":3} throws missingProperty for LastUpdateUTCTimestamp.
        return GetSignalStrengthResponse(
                signalStrength = signalStrength ?: throw Util.missingProperty(
                        "signalStrength", "SignalStrength", reader),
                lastUpdateUtcTimestamp = lastUpdateUtcTimestamp ?: throw Util.missingProperty(
                        "lastUpdateUtcTimestamp", "LastUpdateUTCTimestamp", reader)).apply {
            // The Elvis keeps the object's existing value when the key was absent; an explicit
            // null for these non-null values has already thrown inside the loop.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet) {
                this.urlToken = urlToken
            }
        }
    }

    /**
     * Every property is written, including nullable ones, whose null values go through the
     * nullable delegates.
     */
    override fun toJson(writer: JsonWriter, value: GetSignalStrengthResponse?) {
        // A null response cannot be written here; callers that may pass null must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                   "values.")
}

        writer.beginObject()
            writer.name("SignalStrength")
        intAdapter.toJson(writer, value.signalStrength)
            writer.name("LastUpdateUTCTimestamp")
        longAdapter.toJson(writer, value.lastUpdateUtcTimestamp)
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
            // The urlToken property is written under the TokenRedirectUrl key, the same name read
            // at index 8, so a write-then-read round trip keeps the value.
            writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
