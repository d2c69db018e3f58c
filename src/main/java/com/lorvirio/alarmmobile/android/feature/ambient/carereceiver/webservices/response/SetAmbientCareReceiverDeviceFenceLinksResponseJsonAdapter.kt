/*
 * Converts SetAmbientCareReceiverDeviceFenceLinksResponse to and from JSON with Moshi; an
 * affectedFences count sits beside the shared login, permission and status fields. The constructor
 * resolves each delegate adapter once. fromJson gathers keys in any order into locals, skips
 * unknown keys and then applies the values onto a default-constructed response. toJson emits all
 * eight keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetAmbientCareReceiverDeviceFenceLinksResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetAmbientCareReceiverDeviceFenceLinksResponse>() {
    /**
     * Indexes 0 to 7 returned by selectName follow this list, and the when branches in fromJson
     * are numbered to match, so any reorder must move both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("affectedFences", "DidSeamlesslyLogin",
        "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
        "TokenRedirectUrl")

    /**
     * The same int adapter serves affectedFences and TokenStatus; the "affectedFences" name passed
     * here only labels Moshi's error report if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "affectedFences")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, both of which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "errorMessage")

    /**
     * Success uses the adapter Moshi holds for the ForceStringToBoolean qualifier rather than the
     * plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, kotlin.collections.emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, kotlin.collections.emptySet(), "selectedCustomerPermissions")

    override fun toString(): String =
        buildString(68) {
            append("GeneratedJsonAdapter(").append("SetAmbientCareReceiverDeviceFenceLinksResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SetAmbientCareReceiverDeviceFenceLinksResponse {
        var affectedFences: Int? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags separate an explicit JSON null from a missing key for the four nullable
        // properties, because the locals alone are null in both cases.
        var errorMessageSet: Boolean = false
        var seamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissionsSet: Boolean = false
        var urlTokenSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key yields -1, and each other result selects a property by its
            // position in options.
            when (reader.selectName(options)) {
                // An explicit null for affectedFences aborts the parse with an exception naming
                // the property, the key and the reader path; a missing key instead keeps the
                // default.
                0 -> affectedFences = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("affectedFences", "affectedFences", reader)
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Both the unknown name and its complete value are skipped, so the next
                    // hasNext check starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader stays correctly positioned for whatever parses
        // the enclosing JSON.
        reader.endObject()

        // Defaults come from the no-argument constructor and survive for every key the JSON did
        // not contain.
        return SetAmbientCareReceiverDeviceFenceLinksResponse().apply {
            this.affectedFences = affectedFences ?: this.affectedFences
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // Nullable fields are only assigned when their key was present in the JSON
            if (errorMessageSet) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet) {
                // For example, "SeamlessLoginData": null clears the default to null, while an
                // object with no SeamlessLoginData key keeps the constructor's value.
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

    override fun toJson(writer: JsonWriter, value_: SetAmbientCareReceiverDeviceFenceLinksResponse?) {
        // A top-level null is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the options order using the same JSON keys fromJson matches, so
        // output read back by fromJson restores every property.
        writer.beginObject()
        writer.name("affectedFences")
        intAdapter.toJson(writer, value_.affectedFences)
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
        // urlToken is written under TokenRedirectUrl, the same key fromJson maps to it.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
