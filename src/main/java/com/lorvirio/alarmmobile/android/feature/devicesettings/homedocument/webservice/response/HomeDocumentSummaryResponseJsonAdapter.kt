/*
 * Converts JSON objects to and from HomeDocumentSummaryResponse with Moshi's streaming reader and
 * writer. The constructor gets one delegate adapter per value type from the given Moshi, and both
 * fromJson and toJson route each property through those delegates. fromJson matches each key
 * against a fixed option list and collects the values in locals. It then copies them onto a
 * freshly constructed response, so absent keys keep that object's initial values. toJson writes
 * all ten keys in a fixed order.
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

/**
 * [JsonAdapter] for [HomeDocumentSummaryResponse].
 */
class HomeDocumentSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeDocumentSummaryResponse>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order. Keys match case-sensitively, e.g. "DidSeamlesslyLogin" and
     * "Success" are capitalized while "status" is not.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "expiredDocumentCount", "documentCount", "DidSeamlesslyLogin", "ErrorMessage",
        "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * Shared by "status" and "DidSeamlesslyLogin"; it can yield null for a JSON null, which
     * fromJson rejects for both keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "status")

    /**
     * One adapter serves three integer keys: "expiredDocumentCount", "documentCount" and
     * "TokenStatus".
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "expiredDocumentCount")

    /**
     * Serves both "ErrorMessage" and "TokenRedirectUrl"; JSON null is accepted for either.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Looked up with the ForceStringToBoolean qualifier, so Moshi picks whichever adapter is
     * registered for that annotation; it is used only for "Success".
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
        setOf(ForceStringToBoolean()), "isSuccess")

    /**
     * Nested objects are read by whatever adapter Moshi supplies for SeamlessLoginData, and JSON
     * null is allowed here.
     */
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    override fun fromJson(reader: JsonReader): HomeDocumentSummaryResponse? {
        var status: Boolean? = null
        var expiredDocumentCount: Int? = null
        var documentCount: Int? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The is...Set flags exist only for the four nullable properties. A null local cannot tell
        // "key absent" from "key present with JSON null", and the flag makes the second case
        // overwrite the property with null.
        var isErrorMessageSet = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var isSeamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var isSelectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var isUrlTokenSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching option, or -1 for an unknown key. A key
            // that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    status = booleanAdapter.fromJson(reader)
                    if (status == null) {
                        // Non-null properties fail fast: a JSON null here throws a
                        // JsonDataException naming both the property and the JSON key.
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    expiredDocumentCount = intAdapter.fromJson(reader)
                    if (expiredDocumentCount == null) {
                        throw Util.unexpectedNull("expiredDocumentCount",
                            "expiredDocumentCount", reader)
                    }
                }
                2 -> {
                    documentCount = intAdapter.fromJson(reader)
                    if (documentCount == null) {
                        throw Util.unexpectedNull("documentCount", "documentCount", reader)
                    }
                }
                3 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin",
                            "DidSeamlesslyLogin", reader)
                    }
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    isErrorMessageSet = true
                }
                5 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                6 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    isSeamlessLoginDataSet = true
                }
                7 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    isSelectedCustomerPermissionsSet = true
                }
                8 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                9 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    isUrlTokenSet = true
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the body do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The response is built with its no-argument constructor first. For non-null properties
        // the elvis keeps the constructor's value when the key was missing, e.g. a body with only
        // "documentCount": 3 changes documentCount and leaves status, isSuccess and tokenStatus as
        // constructed.
        return HomeDocumentSummaryResponse().apply {
            this.status = status ?: this.status
            this.expiredDocumentCount = expiredDocumentCount ?: this.expiredDocumentCount
            this.documentCount = documentCount ?: this.documentCount
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // Here the flag, not nullness, decides: "ErrorMessage": null sets errorMessage to
            // null, while a missing key leaves it untouched.
            if (isErrorMessageSet) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (isSeamlessLoginDataSet) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (isSelectedCustomerPermissionsSet) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (isUrlTokenSet) {
                // The property urlToken is fed by the "TokenRedirectUrl" key, so renaming either
                // side breaks the mapping.
                this.urlToken = urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeDocumentSummaryResponse?) {
        // A null response is refused instead of being written as JSON null; callers that need that
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        // Every property is written on each call, whether or not it came from JSON, through the
        // same delegates fromJson uses, so both directions share one format per value.
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("expiredDocumentCount")
        intAdapter.toJson(writer, value_.expiredDocumentCount)
        writer.name("documentCount")
        intAdapter.toJson(writer, value_.documentCount)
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

    override fun toString(): String {
        // Capacity 49 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 27 for the type name and 1 for the closing parenthesis.
        return StringBuilder(49)
            .append("GeneratedJsonAdapter(")
            .append("HomeDocumentSummaryResponse")
            .append(')').toString()
    }
}
