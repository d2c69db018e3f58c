/*
 * Reads and writes CreateSessionIdResponse as a JSON object with Moshi. fromJson gathers each
 * recognised key into a local, then builds the response from sessionId, the only key that must be
 * present, and copies the other values onto it. toJson writes all eight keys in a fixed order. The
 * position of each name in options selects the matching branch in fromJson, so the two must change
 * together.
 */
package com.lorvirio.alarmmobile.android.feature.matter.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateSessionIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSessionIdResponse>() {
    /**
     * Index order is the branch number in fromJson: sessionId is 0 and TokenRedirectUrl, stored as
     * urlToken, is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId",
        "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
        "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * The trailing name is used only in Moshi's error messages, so this adapter also reads
     * TokenStatus, and nullableStringAdapter also reads TokenRedirectUrl.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "sessionId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi pick a different adapter for Success than the
     * plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()),
            "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    /**
     * 45 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CreateSessionIdResponse").append(')')
    }

    /**
     * For nullable fields, a separate Set flag records whether the key appeared. For example,
     * "ErrorMessage": null sets the flag and clears errorMessage, but an absent key leaves the
     * constructor's value.
     */
    override fun fromJson(reader: JsonReader): CreateSessionIdResponse {
        var sessionId: Int? = null
        var didSeamlesslyLogin: Boolean? = null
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field throws. The exception names both the
                // property and the JSON key.
                0 -> sessionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionId", reader)
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                // TokenStatus follows the same rule as sessionId: null throws, and absence keeps
                // the default.
                6 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Matching is exact and case-sensitive, so a key such as "SessionId" gets -1
                    // and its name and value are skipped.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the reader stays in step with any enclosing
        // document.
        reader.endObject()

        // A body without sessionId throws missingProperty even if every other key is present.
        return CreateSessionIdResponse(sessionId ?: throw Util.missingProperty("sessionId",
                "sessionId", reader)).apply {
                    // When DidSeamlesslyLogin is absent, the local is null and the elvis operator
                    // keeps the value the constructor set.
                    this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                    // Unlike the non-null fields, an explicit null here replaces the existing
                    // value.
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
     * Nullable values must go through nullSafe(), which handles null before this method is
     * reached.
     */
    override fun toJson(writer: JsonWriter, value_: CreateSessionIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        // Every key is written on each call. Whether nulls in nullable fields produce a key
        // depends on the writer's serializeNulls setting.
        intAdapter.toJson(writer, value_.sessionId)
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
        // urlToken goes out under TokenRedirectUrl, mirroring option index 7 so that a round trip
        // keeps it.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
