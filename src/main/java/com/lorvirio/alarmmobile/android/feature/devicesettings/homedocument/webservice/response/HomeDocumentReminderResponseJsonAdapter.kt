/*
 * Converts HomeDocumentReminderResponse to and from JSON with Moshi, using one adapter per value
 * type, each built once in the constructor. fromJson matches each key by its index in options and
 * holds the values in locals. It then copies them onto a newly constructed response, so keys that
 * are absent keep the object's defaults. Four non-null fields (status, DidSeamlesslyLogin,
 * Success, TokenStatus) reject an explicit JSON null, while the nullable ones accept it. toJson
 * writes all nine keys in the same order as options.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HomeDocumentReminderResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeDocumentReminderResponse>() {
    /**
     * Index order here is the contract with the when branches in fromJson: position 0 is status
     * and position 8 is TokenRedirectUrl, so inserting or reordering a name shifts every branch
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "error", "DidSeamlesslyLogin", "ErrorMessage",
        "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
        "TokenStatus", "TokenRedirectUrl"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * Resolved with the ForceStringToBoolean qualifier, so Success is read and written by whatever
     * adapter that annotation selects, not by the plain booleanAdapter used for status and
     * DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, setOf(ForceStringToBoolean()),
            "isSuccess"
        )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(
            CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeDocumentReminderResponse)"
    }

    /**
     * Expects the reader to be positioned at the start of an object. If a key repeats, it is read
     * again and the later value wins, because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): HomeDocumentReminderResponse {
        reader.beginObject()

        // For the non-null fields, a null local means the key was absent, because a JSON null
        // throws before any assignment.
        var status: Boolean? = null

        // The has* flags record whether a nullable field was present, so absent ones keep their defaults
        var error: String? = null
        var hasError = false
        var didSeamlesslyLogin: Boolean? = null

        var errorMessage: String? = null
        var hasErrorMessage = false
        var isSuccess: Boolean? = null

        var seamlessLoginData: SeamlessLoginData? = null
        var hasSeamlessLoginData = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var hasSelectedCustomerPermissions = false
        var tokenStatus: Int? = null

        var urlToken: String? = null
        var hasUrlToken = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, {"status": null} throws the exception built by unexpectedNull,
                // which names both the property and the JSON key.
                0 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )
                1 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    hasError = true
                }
                2 -> didSeamlesslyLogin =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin",
                        "DidSeamlesslyLogin",
                        reader
                    )
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    hasErrorMessage = true
                }
                // The JSON key Success maps to the isSuccess property, as the two names passed to
                // unexpectedNull show.
                4 -> isSuccess =
                    booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSuccess",
                        "Success",
                        reader
                    )
                5 -> {
                    seamlessLoginData =
                        nullableSeamlessLoginDataAdapter.fromJson(reader)
                    hasSeamlessLoginData = true
                }
                6 -> {
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                    hasSelectedCustomerPermissions = true
                }
                7 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenStatus", "TokenStatus", reader
                )
                // The TokenRedirectUrl key is stored in the urlToken property.
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    hasUrlToken = true
                }
            }
        }
        reader.endObject()

        // The object is built only after the whole JSON object is read. For {"status": true,
        // "error": null}, status becomes true, error is set to null because hasError is true, and
        // every other field keeps its constructor default.
        return HomeDocumentReminderResponse().apply {
            this.status = status ?: this.status
            if (hasError) this.error = error
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (hasErrorMessage) this.errorMessage = errorMessage
            this.isSuccess = isSuccess ?: this.isSuccess
            if (hasSeamlessLoginData) this.seamlessLoginData = seamlessLoginData
            if (hasSelectedCustomerPermissions) this.selectedCustomerPermissions = selectedCustomerPermissions
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (hasUrlToken) this.urlToken = urlToken
        }
    }

    /**
     * A null response is rejected outright; callers that need null handling must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HomeDocumentReminderResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written with the same spellings as options, so fromJson can read the output
        // back. Null values of nullable fields are handed to their adapters unchanged.
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)

        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)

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
