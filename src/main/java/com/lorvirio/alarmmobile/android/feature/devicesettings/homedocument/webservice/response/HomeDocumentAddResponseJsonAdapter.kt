/*
 * Converts a home-document add reply between JSON and HomeDocumentAddResponse using Moshi. The
 * reply object has ten known keys: status, error and document, plus login, error-message, success,
 * permission and token fields. fromJson makes one pass over the object, matches each key by its
 * position in options, and decodes the value with a delegate adapter that is fetched once per
 * adapter instance. It then builds a fresh HomeDocumentAddResponse and copies in only the values
 * it found. toJson writes the same ten keys back in the same order, using the same delegates.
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
 * [JsonAdapter] for [HomeDocumentAddResponse].
 */
internal class HomeDocumentAddResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeDocumentAddResponse>() {
    /**
     * Each key's position here is the index that selectName returns and the branch number in
     * fromJson, so adding, removing or reordering a key means the branches must shift with it.
     * TokenRedirectUrl, at index 9, fills the urlToken property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "error",
            "document",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * The last argument only names the field in lookup errors. This delegate decodes and writes
     * both status and DidSeamlesslyLogin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "error")

    private val homeDocumentResponseAdapter: JsonAdapter<HomeDocumentResponse> =
        moshi.adapter(HomeDocumentResponse::class.java, emptySet(), "document")

    /**
     * Success goes through the adapter that Moshi has registered for the ForceStringToBoolean
     * qualifier, so the JSON forms it accepts follow that adapter rather than booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            setOf(ForceStringToBoolean()),
            "isSuccess",
        )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    /**
     * The capacity of 45 is the exact result length: 21 characters of prefix, 23 of the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("HomeDocumentAddResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): HomeDocumentAddResponse {
        reader.beginObject()

        // Each local stays null until its key is read. The nullable properties also get a Set
        // flag, because for them a null cannot tell an absent key from an explicit JSON null.
        var status: Boolean? = null
        var error: String? = null
        var errorSet = false
        var document: HomeDocumentResponse? = null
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

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For a non-null property, a null from the delegate becomes the
                    // JsonDataException built by Util.unexpectedNull. The exception names both the
                    // Kotlin property and the JSON key.
                    status =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    errorSet = true
                }
                2 -> {
                    document =
                        homeDocumentResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("document", "document", reader)
                }
                3 -> {
                    didSeamlesslyLogin =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                5 -> {
                    isSuccess =
                        booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                6 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                7 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                8 -> {
                    tokenStatus =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                9 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key. A
                    // repeated known key is read again, so its last value wins.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The result starts from the no-argument constructor's defaults. A non-null property keeps
        // its default when its key was absent, so a missing key raises no error. A nullable
        // property is overwritten only when its key appeared: {"error": null} sets error to null,
        // while {} leaves the default.
        return HomeDocumentAddResponse().apply {
            this.status = status ?: this.status
            if (errorSet) this.error = error
            this.document = document ?: this.document
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet) this.errorMessage = errorMessage
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet) this.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet) this.selectedCustomerPermissions = selectedCustomerPermissions
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet) this.urlToken = urlToken
        }
    }

    /**
     * Every key is written for every value, in options order. A null value_ is rejected here, so
     * callers with nullable values must wrap the adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HomeDocumentAddResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("document")
        homeDocumentResponseAdapter.toJson(writer, value_.document)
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
