/*
 * Converts between JSON objects and GetOpenEyeStreamPropertiesV2Response through Moshi, with one
 * sub-adapter per property type taken from the Moshi instance at construction. fromJson matches
 * each key against a fixed option list, holds values in locals, then builds the response with the
 * OespStreamEndpoint value as its only constructor argument and assigns the other properties
 * afterwards. Absent keys leave the response's own defaults, while the nullable ones also record
 * whether they appeared, so an explicit JSON null still overwrites a default. toJson writes the
 * same eight keys in option order.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.OpenEyeStreamPropertiesDataModel
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetOpenEyeStreamPropertiesV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetOpenEyeStreamPropertiesV2Response>() {
    /**
     * The position of each name is the index selectName returns, so 0 is OespStreamEndpoint and 7
     * is TokenRedirectUrl; reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OespStreamEndpoint", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")
    private val openEyeStreamPropertiesDataModelAdapter: JsonAdapter<OpenEyeStreamPropertiesDataModel> = moshi.adapter(OpenEyeStreamPropertiesDataModel::class.java, emptySet(), "openEyeStreamProperties")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * The ForceStringToBoolean qualifier makes Moshi supply a different Boolean adapter from
     * booleanAdapter, so Success is read and written by whatever adapter is registered for that
     * qualifier.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun fromJson(reader: JsonReader): GetOpenEyeStreamPropertiesV2Response {
        var openEyeStreamProperties: OpenEyeStreamPropertiesDataModel? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        reader.beginObject()
        // These flags tell an explicit JSON null apart from a missing key: only keys that
        // appeared, null or not, overwrite the defaults set by the constructor.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var urlTokenSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values so the reader stays at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The non-null properties throw on a JSON null, and the error names both the
                    // Kotlin property and the JSON key; a repeated key simply overwrites the
                    // earlier value.
                    openEyeStreamProperties = openEyeStreamPropertiesDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openEyeStreamProperties", "OespStreamEndpoint", reader)
                }
                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                7 -> {
                    // TokenRedirectUrl is stored in urlToken, reusing the String adapter that also
                    // serves ErrorMessage.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        // OespStreamEndpoint is the one required key; if it never appeared, the missing-property
        // error is raised only after the whole object has been consumed.
        val result = GetOpenEyeStreamPropertiesV2Response(
                openEyeStreamProperties ?: throw Util.missingProperty("openEyeStreamProperties", "OespStreamEndpoint", reader)
        )
        // When DidSeamlesslyLogin is absent the property keeps its default, and Success and
        // TokenStatus below work the same way.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessageSet) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessLoginDataSet) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissionsSet) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlTokenSet) {
            result.urlToken = urlToken
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: GetOpenEyeStreamPropertiesV2Response?) {
        // Null is rejected here, so callers that must write a null response have to wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out with the same names and adapters used for reading, so written output can be
        // parsed back by fromJson.
        writer.beginObject()
        writer.name("OespStreamEndpoint")
        openEyeStreamPropertiesDataModelAdapter.toJson(writer, value_.openEyeStreamProperties)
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

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
        append("GetOpenEyeStreamPropertiesV2Response")
        append(')')
    }
}
