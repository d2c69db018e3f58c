/*
 * Converts GetDroneStateResponse to and from a JSON object with PascalCase keys, handing each
 * value to a Moshi adapter fetched once when the adapter is built. fromJson matches each key
 * against a fixed options table and keeps values in local variables. It builds the response from
 * ErrorCode and DroneState through the constructor, then assigns the other properties, so keys
 * that are missing leave the object's own defaults in place. toJson writes all nine keys in one
 * fixed order. Success alone goes through an adapter qualified with ForceStringToBoolean.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetDroneStateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetDroneStateResponse>() {
    /**
     * The order of these names sets the indexes used by the when in fromJson, from 0 for ErrorCode
     * to 8 for TokenRedirectUrl, so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ErrorCode", "DroneState",
        "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
        "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * The last argument is the property name Moshi shows in error messages, not a JSON key.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "errorCode")

    private val nullableDroneStateDataModelAdapter: JsonAdapter<DroneStateDataModel?> =
        moshi.adapter(DroneStateDataModel::class.java, emptySet(), "state")

    /**
     * Non-null Boolean adapter, so a JSON null for DidSeamlesslyLogin makes fromJson throw instead
     * of storing null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "errorMessage")

    /**
     * Same Boolean type as booleanAdapter, but the qualifier makes Moshi look up the adapter
     * registered for ForceStringToBoolean, and only the Success key uses it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBooleanImpl()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
        "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "tokenStatus")

    override fun toString(): String = StringBuilder(43).apply {
        append("GeneratedJsonAdapter(").append("GetDroneStateResponse")
        append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): GetDroneStateResponse {
        var errorCode: Int? = null
        var state: DroneStateDataModel? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // These Set flags tell a key sent as null apart from a key that is missing, so an explicit
        // null overwrites the default and a missing key does not.
        var isErrorMessageSet: Boolean = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var isSeamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var isSelectedCustomerPermissionsSet: Boolean = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var isUrlTokenSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A -1 result means the name is not in options, so both the name and its value
                    // are skipped to keep the reader aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> errorCode = this.nullableIntAdapter.fromJson(reader)
                1 -> state = this.nullableDroneStateDataModelAdapter.fromJson(reader)
                // A JSON null here throws an exception that names both the property and the JSON
                // key.
                2 -> didSeamlesslyLogin = this.booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                3 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    isErrorMessageSet = true
                }
                4 -> isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isSuccess", "Success", reader)
                5 -> {
                    seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
                    isSeamlessLoginDataSet = true
                }
                6 -> {
                    selectedCustomerPermissions =
                        this.nullableCustomerPermissionItemAdapter.fromJson(reader)
                    isSelectedCustomerPermissionsSet = true
                }
                7 -> tokenStatus = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                8 -> {
                    urlToken = this.nullableStringAdapter.fromJson(reader)
                    isUrlTokenSet = true
                }
                else -> {
                    // Ignore and continue.
                }
            }
        }
        reader.endObject()
        // Non-null fields fall back to the default value with ?:. For example,
        // {"ErrorCode":null,"TokenStatus":3} yields errorCode null and tokenStatus 3, and every
        // other property keeps its default.
        return GetDroneStateResponse(errorCode, state).apply {
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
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
                this.urlToken = urlToken
            }
        }
    }

    /**
     * A null response is rejected. Every key is written even when its value is null, and each
     * field's adapter decides how that null is written.
     */
    override fun toJson(writer: JsonWriter, response: GetDroneStateResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ErrorCode")
        this.nullableIntAdapter.toJson(writer, response.errorCode)
        writer.name("DroneState")
        this.nullableDroneStateDataModelAdapter.toJson(writer, response.state)
        writer.name("DidSeamlesslyLogin")
        this.booleanAdapter.toJson(writer, response.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, response.errorMessage)
        writer.name("Success")
        this.booleanAtForceStringToBooleanAdapter.toJson(writer, response.isSuccess)
        writer.name("SeamlessLoginData")
        this.nullableSeamlessLoginDataAdapter.toJson(writer, response.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        this.nullableCustomerPermissionItemAdapter.toJson(writer, response.selectedCustomerPermissions)
        writer.name("TokenStatus")
        this.intAdapter.toJson(writer, response.tokenStatus)
        writer.name("TokenRedirectUrl")
        this.nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
