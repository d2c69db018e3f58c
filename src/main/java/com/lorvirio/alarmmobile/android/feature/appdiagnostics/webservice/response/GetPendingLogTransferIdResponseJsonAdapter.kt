/*
 * Converts GetPendingLogTransferIdResponse to and from JSON with Moshi, mapping eight capitalised
 * keys onto its properties. Field adapters are resolved once at construction and reused on every
 * call. fromJson collects each key into a local, then copies the locals onto a freshly constructed
 * response, so absent keys keep the constructor's defaults. toJson writes all eight keys in a
 * fixed order through the same adapters.
 */
package com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [GetPendingLogTransferIdResponse].
 */
internal class GetPendingLogTransferIdResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetPendingLogTransferIdResponse>() {
    /**
     * Each name's position is its branch number in fromJson: TransferId is 0, TokenRedirectUrl is
     * 7; an unlisted name selects as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TransferId",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    /**
     * Shared by TransferId and TokenStatus; the last argument only names the property in Moshi's
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(),
            "transferId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(),
            "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(),
            "errorMessage")

    /**
     * Success is read and written through the adapter Moshi resolves for the ForceStringToBoolean
     * qualifier instead of booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(ForceStringToBoolean()),
            "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java,
            emptySet(),
            "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java,
            emptySet(),
            "selectedCustomerPermissions")

    override fun toString(): String {
        // Capacity 53 is exactly the result's length: 21 characters of prefix, 31 of type name and
        // 1 closing parenthesis.
        val sb = StringBuilder(53)
        sb.append("GeneratedJsonAdapter(").append("GetPendingLogTransferIdResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): GetPendingLogTransferIdResponse {
        reader.beginObject()

        // A null here means the key was absent; nullable properties need a separate Set flag
        // because null is also a legal parsed value.
        var transferId: Int? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var errorMessageSet: Byte = 0
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet: Byte = 0
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet: Byte = 0
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet: Byte = 0

        while (reader.hasNext()) {
            // A repeated key runs its branch again, so its last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-nullable property is thrown as the exception
                // Util.unexpectedNull builds, naming both the property and the JSON key.
                0 ->
                    transferId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "transferId",
                            "TransferId",
                            reader)
                1 ->
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "didSeamlesslyLogin",
                            "DidSeamlesslyLogin",
                            reader)
                // The flag marks ErrorMessage as present even when its value is null, so
                // {"ErrorMessage":null} clears the default while a missing key keeps it.
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }
                3 ->
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSuccess",
                            "Success",
                            reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = 1
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = 1
                }
                6 ->
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tokenStatus",
                            "TokenStatus",
                            reader)
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = 1
                }
                -1 -> {
                    // Both the unknown name and its value are consumed so the reader sits on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"TransferId":5}, only transferId becomes 5; every other property keeps the value
        // the no-argument constructor set.
        return GetPendingLogTransferIdResponse().apply {
            this.transferId = transferId ?: this.transferId
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet.toInt() != 0) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            // The same present-versus-absent rule as errorMessage applies to seamlessLoginData,
            // selectedCustomerPermissions and urlToken.
            if (seamlessLoginDataSet.toInt() != 0) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet.toInt() != 0) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet.toInt() != 0) {
                this.urlToken = urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, response: GetPendingLogTransferIdResponse?) {
        // A null response is rejected rather than written as JSON null; the message points to
        // nullSafe() for callers that need that.
        if (response == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TransferId")
        intAdapter.toJson(writer, response.transferId)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, response.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, response.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, response.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, response.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, response.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, response.tokenStatus)
        writer.name("TokenRedirectUrl")
        // urlToken goes out under TokenRedirectUrl, the same key fromJson reads it from.
        nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
