/*
 * Converts the reply for pausing all video analytics rules between JSON and a
 * PauseAllVideoAnalyticsRulesResponse, using Moshi. The options table fixes the order of the JSON
 * names, and fromJson routes each matched index to a delegate adapter that the constructor builds
 * once from the given Moshi instance. Reading first gathers values into locals. It then builds the
 * object from the two constructor fields and copies each other value only when its key was
 * present, so the class's own defaults survive absent keys. toJson writes all nine names in the
 * same order as the options table.
 */
package com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PauseAllVideoAnalyticsRulesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PauseAllVideoAnalyticsRulesResponse>() {
    /**
     * Each position here is the branch number in fromJson's when, so reordering or inserting a
     * name shifts every branch; "TokenRedirectUrl" at index 8 fills the urlToken property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "StatusMessage", "ShowStatus", "DidSeamlesslyLogin", "ErrorMessage",
        "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
        "TokenRedirectUrl"
    )

    /**
     * Reads StatusMessage; the last argument only names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statusMessage")

    /**
     * Shared by ShowStatus and DidSeamlesslyLogin, and both reject a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showStatus")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl; unlike stringAdapter, a JSON null is accepted
     * and yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi pick the adapter registered for that
     * annotation, so "Success" is not read by the plain Boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            setOf(ForceStringToBoolean()),
            "isSuccess"
        )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(
            CustomerPermissionItem::class.java,
            emptySet(),
            "selectedCustomerPermissions"
        )

    /**
     * Reads TokenStatus, where a JSON null is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "PauseAllVideoAnalyticsRulesResponse"
                + ")")
    }

    /**
     * Unknown names are skipped, and a JSON null on a non-nullable field throws at once. A missing
     * StatusMessage or ShowStatus throws only after the object closes.
     */
    override fun fromJson(reader: JsonReader): PauseAllVideoAnalyticsRulesResponse {
        reader.beginObject()

        // Non-nullable Items
        var statusMessage: String? = null
        var showStatus: Boolean? = null
        var didSeamlesslyLogin: Boolean? = null
        var isSuccess: Boolean? = null
        var tokenStatus: Int? = null

        // Nullable Items
        var errorMessage: String? = null
        // The Set flags tell an absent key from a key present with null: {"ErrorMessage":null}
        // sets the flag to 1 and overwrites result.errorMessage with null, while leaving the key
        // out keeps the default.
        var errorMessageSet = 0

        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = 0

        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = 0

        var urlToken: String? = null
        var urlTokenSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next selectName would
                    // start on the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusMessage = stringAdapter.fromJson(reader)
                    if (statusMessage == null) {
                        throw Util.unexpectedNull("statusMessage", "StatusMessage", reader)
                    }
                }
                1 -> {
                    showStatus = booleanAdapter.fromJson(reader)
                    if (showStatus == null) {
                        throw Util.unexpectedNull("showStatus", "ShowStatus", reader)
                    }
                }
                2 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    }
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }
                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = 1
                }
                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = 1
                }
                7 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = 1
                }
            }
        }
        reader.endObject()

        // Make sure required, non-nullable objects are set
        if (statusMessage == null) {
            throw Util.missingProperty("statusMessage", "StatusMessage", reader)
        }

        if (showStatus == null) {
            throw Util.missingProperty("showStatus", "ShowStatus", reader)
        }

        val result: PauseAllVideoAnalyticsRulesResponse = PauseAllVideoAnalyticsRulesResponse(
            statusMessage,
            showStatus
        ).apply {
            // Inside apply, the bare name resolves to the local var, because locals win over
            // receiver members, while this.didSeamlesslyLogin is the object's default, kept when
            // the key was absent.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
        }

        if (errorMessageSet != 0) {
            result.errorMessage = errorMessage
        }

        // With no "Success" key, isSuccess stays null, so the property keeps the value the
        // constructor gave it.
        result.isSuccess = isSuccess ?: result.isSuccess

        if (seamlessLoginDataSet != 0) {
            result.seamlessLoginData = seamlessLoginData
        }

        if (selectedCustomerPermissionsSet != 0) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }

        // Same fallback: a missing TokenStatus leaves the object's default tokenStatus untouched.
        result.tokenStatus = tokenStatus ?: result.tokenStatus

        if (urlTokenSet != 0) {
            result.urlToken = urlToken
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: PauseAllVideoAnalyticsRulesResponse?) {
        // This adapter only accepts non-null values; callers needing null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, including the nullable ones, whose null values go through the
        // nullable adapters.
        writer.beginObject()
        writer.name("StatusMessage")
        stringAdapter.toJson(writer, value.statusMessage)
        writer.name("ShowStatus")
        booleanAdapter.toJson(writer, value.showStatus)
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
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
