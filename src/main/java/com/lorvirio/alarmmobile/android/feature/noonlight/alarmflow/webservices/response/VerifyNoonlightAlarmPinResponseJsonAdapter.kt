/*
 * Converts between JSON objects and VerifyNoonlightAlarmPinResponse using Moshi, handing each of
 * seven keys to a per-type adapter that is looked up once from the supplied Moshi instance. The
 * constructor takes no arguments, so reading collects every value into locals, creates the object
 * and then assigns the properties. Properties whose keys were absent keep their constructor
 * values. Writing emits the same seven keys in a fixed order from the object's current values, and
 * unlike the location-update adapter no bit mask or reflective constructor is involved.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyNoonlightAlarmPinResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<VerifyNoonlightAlarmPinResponse>() {
    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the numbered branches in fromJson. Keys compare case-sensitively, and TokenRedirectUrl
     * feeds the urlToken property.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("DidSeamlesslyLogin", "ErrorMessage", "Success",
                    "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "didSeamlesslyLogin")
    /**
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * The ForceStringToBoolean qualifier makes Moshi pick the adapter registered for that
     * annotation, so Success is handled differently from DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!,
           (setOf(ForceStringToBoolean())), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "tokenStatus")

    override fun toString(): String {
        // The capacity 53 is the exact output length: 21 characters for GeneratedJsonAdapter(, 31
        // for the class name and 1 for the closing parenthesis.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("VerifyNoonlightAlarmPinResponse").append(')')
        }
    }

    /**
     * A key that repeats in the input leaves its last value, because each branch simply overwrites
     * its local. An empty object yields an instance carrying only constructor values.
     */
    override fun fromJson(reader: JsonReader): VerifyNoonlightAlarmPinResponse {
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags tell an explicit JSON null apart from a missing key for the nullable
        // properties. Only a key that was present overwrites the constructor's value, even when
        // its value is null.
        var tmpErrorMessage = false
        var tmpSeamlessLoginData = false
        var tmpSelectedCustomerPermissions = false
        var tmpUrlToken = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        // Util.unexpectedNull builds a JsonDataException naming the property, the
                        // JSON key and the reader path, so a literal null for a non-null property
                        // fails the whole read.
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                    }
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    tmpErrorMessage = true
                }
                2 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                3 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    tmpSeamlessLoginData = true
                }
                4 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    tmpSelectedCustomerPermissions = true
                }
                5 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                6 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    tmpUrlToken = true
                }
            }
        }
        reader.endObject()
        // All properties are assigned after this point, so the instance's initial values survive
        // only for keys missing from the JSON.
        val result = VerifyNoonlightAlarmPinResponse(
          
        )
        // Non-null properties fall back to their current value when the key was absent, because
        // their locals are still null.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        // A present ErrorMessage overwrites the property even when its JSON value is null.
        if (tmpErrorMessage) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (tmpSeamlessLoginData) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (tmpSelectedCustomerPermissions) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (tmpUrlToken) {
            result.urlToken = urlToken
        }
        return result
    }

    /**
     * Every property is written under its JSON key in the order below, whatever its value. This
     * order is independent of options, so reordering one list does not affect the other.
     */
    override fun toJson(writer: JsonWriter, value_: VerifyNoonlightAlarmPinResponse?) {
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
