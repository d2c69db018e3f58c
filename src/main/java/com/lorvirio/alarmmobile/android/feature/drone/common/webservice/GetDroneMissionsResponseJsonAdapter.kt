/*
 * Reads and writes GetDroneMissionsResponse as JSON with Moshi. One Options table maps the eight
 * JSON keys to indexes, and fromJson walks the object once, keeping each recognized value in a
 * local. It then builds the response from Missions and copies the inherited fields onto it. The
 * per-type adapters are built once from the Moshi instance passed in and are reused, and the
 * nullable string adapter serves both ErrorMessage and TokenRedirectUrl. toJson writes all eight
 * keys in the same order as the Options table.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetDroneMissionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetDroneMissionsResponse>()  {
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("GetDroneMissionsResponse").append(')') }

    /**
     * The position of each name here is its case number in fromJson's when, so reordering this
     * list without renumbering those cases would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Missions",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    private val listOfDroneMissionDataModelAdapter: JsonAdapter<List<DroneMissionDataModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DroneMissionDataModel::class.java),
            emptySet(), "missions")

    /**
     * DidSeamlesslyLogin is read as a non-null boolean, and a null read here fails the whole parse
     * through unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Success is looked up with the ForceStringToBoolean qualifier, so Moshi uses whatever adapter
     * is registered for that annotation rather than the plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "tokenStatus")

    /**
     * Each local starts null. After the loop, a null local for a required type means the key was
     * absent. For a nullable type, the matching Set flag shows whether the key appeared.
     */
    override fun fromJson(reader: JsonReader): GetDroneMissionsResponse {
        var missions: List<DroneMissionDataModel>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null

        reader.beginObject()
        // These flags tell an explicit null apart from a missing key: "ErrorMessage": null clears
        // errorMessage, while leaving ErrorMessage out keeps whatever value BaseResponse already
        // holds.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var urlTokenSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Missions may appear anywhere in the object. A null value throws at once, and a
                // missing key throws after the loop.
                0 ->
                    missions = listOfDroneMissionDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("missions", "Missions", reader)
                1 ->
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 ->
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 ->
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name. Without it,
                    // the next selectName would land on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only missions goes through the constructor. The inherited fields are assigned afterwards
        // in apply.
        return GetDroneMissionsResponse(
                missions = missions ?: throw Util.missingProperty("missions", "Missions", reader)
        ).apply {
            // For non-null fields, ?: keeps the current property value when the key was missing.
            // For example, a reply without TokenStatus leaves tokenStatus as it was.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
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
     * A null response is rejected here. Wrapping the adapter with nullSafe lets it emit a JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value: GetDroneMissionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Missions")
        listOfDroneMissionDataModelAdapter.toJson(writer, value.missions)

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
        // urlToken is written under TokenRedirectUrl, the same key fromJson reads it from at index
        // 7.
        nullableStringAdapter.toJson(writer, value.urlToken)

        writer.endObject()
    }
}
