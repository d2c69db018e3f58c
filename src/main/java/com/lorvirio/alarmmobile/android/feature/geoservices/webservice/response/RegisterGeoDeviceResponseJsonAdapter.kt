/*
 * Converts RegisterGeoDeviceResponse to and from JSON with Moshi. The constructor looks up one
 * adapter per value type from the supplied Moshi instance. The positions of the key names in
 * options select the branches of fromJson. fromJson reads each known key into a local variable,
 * then copies the locals onto a newly constructed response, keeping that object's defaults for
 * keys that never appeared. toJson writes the same nine keys back in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterGeoDeviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterGeoDeviceResponse>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson; for example "Success" is index 4 and "TokenRedirectUrl" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("GeoFencePassword",
            "GeoFenceId", "DidSeamlesslyLogin", "ErrorMessage", "Success",
            "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
            "TokenRedirectUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "geoDevicePassword")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "geoFenceId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "didSeamlesslyLogin")

    /**
     * Both nullable string keys share this adapter: ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Because it is looked up with the ForceStringToBoolean qualifier, "Success" is decoded by
     * whatever adapter Moshi has registered for that annotation, not by the plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "tokenStatus")

    override fun toString(): String = StringBuilder(47).append("GeneratedJsonAdapter(")
            .append("RegisterGeoDeviceResponse").append(')')
            .toString()

    /**
     * Returns a new response object and never mutates an existing one. If a key appears twice, the
     * later value wins because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): RegisterGeoDeviceResponse {
        var geoDevicePassword: String? = null
        var geoFenceId: Long? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The *Set flags separate an absent key from an explicit JSON null for the nullable
        // fields; only a key that was actually read may overwrite the object's default.
        var errorMessageSet = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false
        // Fails if the current JSON value is not an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values, so extra fields in the payload
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    geoDevicePassword = stringAdapter.fromJson(reader)
                    // An explicit null for a required field raises a JsonDataException naming both
                    // the property and the JSON key. A missing key does not throw and is handled
                    // when the object is built below.
                    if (geoDevicePassword == null) {
                        throw Util.unexpectedNull("geoDevicePassword", "GeoFencePassword",
                                reader)
                    }
                }
                1 -> {
                    geoFenceId = longAdapter.fromJson(reader)
                    if (geoFenceId == null) {
                        throw Util.unexpectedNull("geoFenceId", "GeoFenceId", reader)
                    }
                }
                2 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    }
                }
                3 -> {
                    // A null here is legal and is recorded as "set", so it will replace the
                    // default.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                6 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                7 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                8 -> {
                    // The JSON key "TokenRedirectUrl" is stored in the urlToken property.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        // Required fields fall back through ?: to the value the no-argument constructor gave them;
        // for example, a payload without "TokenStatus" leaves tokenStatus at its constructor
        // default.
        return RegisterGeoDeviceResponse().apply {
            this.geoDevicePassword = geoDevicePassword ?: this.geoDevicePassword
            this.geoFenceId = geoFenceId ?: this.geoFenceId
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // With {"ErrorMessage": null} the message becomes null; with no ErrorMessage key it
            // keeps its default.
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
     * A null response is rejected with a NullPointerException; callers that need to write null
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RegisterGeoDeviceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are written every time, in the same order as options. Whether null values
        // of the nullable fields appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("GeoFencePassword")
        stringAdapter.toJson(writer, value_.geoDevicePassword)
        writer.name("GeoFenceId")
        longAdapter.toJson(writer, value_.geoFenceId)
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
        // This mirrors fromJson, where urlToken is read back from "TokenRedirectUrl".
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
