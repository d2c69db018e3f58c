/*
 * Converts a GetDronePoisResponse to and from a JSON object with Moshi, using one sub-adapter per
 * field. fromJson matches each key against a fixed option table by index, keeps values in locals,
 * then builds the object from the required Pois list and copies the rest onto it. Optional fields
 * only replace the object's own values when the JSON supplied them, so missing keys keep whatever
 * the class sets. toJson writes the same eight keys in a fixed order, so written output reads back
 * through fromJson.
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

/**
 * Generated [JsonAdapter] for [GetDronePoisResponse]
 */
class GetDronePoisResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetDronePoisResponse>() {
    /**
     * The position of each name here is the index selectName returns, which the when branches in
     * fromJson match as 0 to 7, so reordering or inserting names shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Pois", "DidSeamlesslyLogin",
            "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
            "TokenStatus", "TokenRedirectUrl")
    private val poisAdapter: JsonAdapter<List<DronePoiDataModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DronePoiDataModel::class.java),
            emptySet(), "pois")
    private val didSeamlesslyLoginAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")
    /**
     * This adapter serves both ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val errorMessageAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * Because of the ForceStringToBoolean qualifier, Moshi looks up the adapter registered for
     * that annotation instead of the plain Boolean adapter.
     */
    private val isSuccessAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")
    private val seamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val selectedCustomerPermissionsAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    private val tokenStatusAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetDronePoisResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetDronePoisResponse {
        var pois: List<DronePoiDataModel>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // Each Set flag tells an explicit JSON null apart from a missing key: a null value still
        // sets the flag and later overwrites the property, while a missing key leaves the property
        // untouched.
        var errorMessageSet = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var tokenRedirectUrl: String? = null
        var tokenRedirectUrlSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1 and are skipped with their values, so extra fields from
            // the server do not break parsing.
            when (reader.selectName(options)) {
                // Pois, DidSeamlesslyLogin, Success and TokenStatus reject an explicit null by
                // throwing, because their Kotlin types are non-null.
                0 -> pois = poisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pois",
                        "Pois", reader)
                1 -> didSeamlesslyLogin = didSeamlesslyLoginAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                        reader)
                2 -> {
                    errorMessage = errorMessageAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> isSuccess = isSuccessAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = seamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = selectedCustomerPermissionsAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> tokenStatus = tokenStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    tokenRedirectUrl = errorMessageAdapter.fromJson(reader)
                    tokenRedirectUrlSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Pois is the only constructor argument, so an object with no Pois key fails with a
        // missing-property error even if every other field is present.
        return GetDronePoisResponse(
                pois = pois ?: throw Util.missingProperty("pois", "Pois", reader)
        ).apply {
            // A null here can only mean the key was absent, so the elvis keeps the property's own
            // value; for example, JSON without TokenStatus leaves tokenStatus as the class
            // initialised it.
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
            if (tokenRedirectUrlSet) {
                // The JSON key TokenRedirectUrl is stored on the urlToken property and written
                // back from it in toJson.
                this.urlToken = tokenRedirectUrl
            }
        }
    }

    /**
     * A null response cannot be written here; callers that may hold null use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GetDronePoisResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names listed in options, so output from this method
        // parses back with fromJson.
        writer.beginObject()
        writer.name("Pois")
        poisAdapter.toJson(writer, value_.pois)
        writer.name("DidSeamlesslyLogin")
        didSeamlesslyLoginAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        isSuccessAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        seamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        selectedCustomerPermissionsAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus")
        tokenStatusAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        errorMessageAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
