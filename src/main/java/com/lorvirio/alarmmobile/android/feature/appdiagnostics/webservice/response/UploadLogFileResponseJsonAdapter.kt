/*
 * Converts UploadLogFileResponse to and from a JSON object whose keys are PascalCase names such as
 * Success and TokenRedirectUrl, using one Moshi sub-adapter per value type. fromJson reads the
 * object's keys in any order, matches them by index against options and skips unknown ones. It
 * then copies what it found onto a default-constructed instance. Absent keys keep the instance's
 * defaults, while Boolean and Int keys that hold JSON null throw. toJson writes all seven keys in
 * a fixed order and rejects a null response.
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

@Suppress("unused", "FunctionName")
class UploadLogFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadLogFileResponse>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson; inserting or reordering a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Success gets its own Boolean adapter, requested with the ForceStringToBoolean qualifier, so
     * it can read differently from DidSeamlesslyLogin even though both end up as Boolean.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java, emptySet(),
            "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java,
            emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UploadLogFileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UploadLogFileResponse {
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null

        // These flags tell an absent key apart from a key sent as JSON null: {"ErrorMessage":null}
        // sets the flag and later overwrites the default with null, while {} leaves the default
        // untouched.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var urlTokenSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull builds an exception naming both the property and the JSON
                // key, so a null DidSeamlesslyLogin aborts the whole parse instead of falling back
                // to the default.
                0 -> {
                    // DidSeamlesslyLogin
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                            "DidSeamlesslyLogin",
                            reader)
                }

                1 -> {
                    // ErrorMessage
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                2 -> {
                    // Success
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSuccess",
                            "Success",
                            reader)
                }

                3 -> {
                    // SeamlessLoginData
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                4 -> {
                    // SelectedCustomerPermissions
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                5 -> {
                    // TokenStatus
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }

                // The JSON key TokenRedirectUrl fills the property urlToken, so the names differ
                // here and in toJson.
                6 -> {
                    // TokenRedirectUrl
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the unknown key's
                    // value, nested objects and arrays included; otherwise the next selectName
                    // would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Non-null fields use the elvis fallback because an absent key leaves the local null; for
        // example, a body holding only TokenStatus 3 yields tokenStatus 3, while
        // didSeamlesslyLogin and isSuccess keep whatever the constructor set.
        return UploadLogFileResponse().also {
            it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
            if (errorMessageSet) {
                it.errorMessage = errorMessage
            }
            it.isSuccess = isSuccess ?: it.isSuccess
            if (seamlessLoginDataSet) {
                it.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet) {
                it.selectedCustomerPermissions = selectedCustomerPermissions
            }
            it.tokenStatus = tokenStatus ?: it.tokenStatus
            if (urlTokenSet) {
                it.urlToken = urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadLogFileResponse?) {
        // Callers that may pass null must wrap this adapter with nullSafe(), which handles null
        // before it reaches here.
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
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
