/*
 * Converts the token-result web response between JSON and TwilioAccessTokenResult using Moshi.
 * fromJson walks the object key by key. It matches each name against options and hands the value
 * to one of the per-type adapters built once in the constructor. The decoded values wait in locals
 * and are copied onto a freshly constructed TwilioAccessTokenResult only after the closing brace
 * is consumed. toJson goes the other way, writing all ten keys in a fixed order with the same
 * spellings, including TokenRedirectUrl for the urlToken property.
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

class TwilioAccessTokenResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwilioAccessTokenResult>() {

    /**
     * Keys are matched exactly as spelled, and selectName returns the position in this list. The
     * branches in fromJson depend on this order, so inserting or reordering a key without
     * renumbering the when would route values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "accessToken",
            "conferenceName",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    /**
     * Each adapter is looked up once per instance and reused on every call. The trailing string is
     * the property name Moshi uses when describing a failed lookup. This non-null String adapter
     * serves id, accessToken and conferenceName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Because of the ForceStringToBoolean qualifier, Success is read and written by whatever
     * adapter is registered for that annotation rather than by the plain Boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java,
            emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "tokenStatus")

    override fun toString(): String {
        // The capacity of 45 is the exact result length: 21 for GeneratedJsonAdapter( plus 23 for
        // the type name plus 1 for the parenthesis.
        return StringBuilder(45)
                .append("GeneratedJsonAdapter(").append("TwilioAccessTokenResult").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): TwilioAccessTokenResult {
        reader.beginObject()
        var id: String? = null
        var accessToken: String? = null
        var conferenceName: String? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // A nullable local is null both when its key was missing and when the JSON held an
        // explicit null. These flags tell the two cases apart.
        var errorMessageSet: Int = 0
        var seamlessLoginDataSet: Int = 0
        var selectedCustomerPermissionsSet: Int = 0
        var urlTokenSet: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed, name and value both, so the reader stays on the
                    // next key. Extra server fields are therefore ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A required key that is present but null fails the whole parse with a
                    // JsonDataException naming the property, the JSON key and the reader path. A
                    // required key that is absent is not an error.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    }
                }
                2 -> {
                    conferenceName = stringAdapter.fromJson(reader)
                    if (conferenceName == null) {
                        throw Util.unexpectedNull("conferenceName", "conferenceName", reader)
                    }
                }
                3 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                    }
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }
                5 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                6 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = 1
                }
                7 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = 1
                }
                8 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                9 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = 1
                }
            }
        }
        // Consumes the closing brace so the caller's reader is left just past this object.
        reader.endObject()
        return TwilioAccessTokenResult().apply {
            // The elvis fallback keeps the no-arg constructor's default when a required key never
            // appeared.
            this.id = id ?: this.id
            this.accessToken = accessToken ?: this.accessToken
            this.conferenceName = conferenceName ?: this.conferenceName
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // A nullable property is assigned only if its key was seen. For example, ErrorMessage
            // with value null sets errorMessageSet to 1 and writes null over the default, while a
            // body without ErrorMessage leaves the default untouched.
            if (errorMessageSet != 0) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet != 0) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet != 0) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet != 0) {
                this.urlToken = urlToken
            }
        }
    }
    
    override fun toJson(writer: JsonWriter, result: TwilioAccessTokenResult?) {
        // A null top-level value is refused here; callers that must write one need the nullSafe
        // wrapper.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted on each call. Whether a null value appears in the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, result.id)
        
        writer.name("accessToken")
        stringAdapter.toJson(writer, result.accessToken)
        
        writer.name("conferenceName")
        stringAdapter.toJson(writer, result.conferenceName)
        
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, result.didSeamlesslyLogin)
        
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, result.errorMessage)
        
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, result.isSuccess)
        
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, result.seamlessLoginData)
        
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, result.selectedCustomerPermissions)
        
        writer.name("TokenStatus")
        intAdapter.toJson(writer, result.tokenStatus)
        
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, result.urlToken)
        writer.endObject()
    }
}
