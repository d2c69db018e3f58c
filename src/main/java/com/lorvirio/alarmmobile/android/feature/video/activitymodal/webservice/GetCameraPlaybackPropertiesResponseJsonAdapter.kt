/*
 * Converts GetCameraPlaybackPropertiesResponse to and from JSON, matching each key to a typed
 * sub-adapter. fromJson reads every name, keeps the last value seen per key and requires
 * CameraPlaybackProperties. It then builds the object and copies the inherited BaseResponse fields
 * onto it, so absent keys keep the defaults set by BaseResponse. toJson writes the same eight keys
 * in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.CameraPlaybackPropertiesDataModel
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCameraPlaybackPropertiesResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetCameraPlaybackPropertiesResponse>() {
    /**
     * Order matters: selectName returns the position in this list, so 0 is
     * CameraPlaybackProperties and 7 is TokenRedirectUrl, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CameraPlaybackProperties",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * The last argument to moshi.adapter names the Kotlin property, and Moshi uses it only in
     * error messages.
     */
    private val cameraPlaybackPropertiesDataModelAdapter:
            JsonAdapter<CameraPlaybackPropertiesDataModel> =
            moshi.adapter<CameraPlaybackPropertiesDataModel>(
                    CameraPlaybackPropertiesDataModel::class.java, emptySet(),
                    "cameraPlaybackProperties")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
            kotlin.Boolean::class.javaPrimitiveType!!, emptySet(), "didSeamlesslyLogin")

    /**
     * Serves both ErrorMessage and TokenRedirectUrl, whose values land in errorMessage and
     * urlToken.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(
            String::class.java, emptySet(), "errorMessage")

    /**
     * Success is read through whatever adapter Moshi resolves for Boolean with the
     * ForceStringToBoolean qualifier, so that adapter decides how the JSON value is read.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(
                    kotlin.Boolean::class.javaPrimitiveType!!,
                    setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter<SeamlessLoginData>(
                    SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter<CustomerPermissionItem>(
                    CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            kotlin.Int::class.javaPrimitiveType!!, emptySet(), "tokenStatus")

    /**
     * 57 is only the initial StringBuilder capacity and does not limit the text.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GetCameraPlaybackPropertiesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetCameraPlaybackPropertiesResponse {
        reader.beginObject()
        var cameraPlaybackProperties: CameraPlaybackPropertiesDataModel? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The *Set flags tell a key sent as null apart from a missing key: an explicit null clears
        // the field, while a missing key keeps the BaseResponse default.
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
            // Example: {"TokenStatus":2,"Extra":1} selects index 6 for TokenStatus and -1 for
            // Extra, which is skipped with its value. If a key appears twice, the second value
            // overwrites the first.
            when (reader.selectName(options)) {
                // An explicit null here throws unexpectedNull, while a missing key fails only
                // later, at the constructor call, with missingProperty.
                0 -> cameraPlaybackProperties = cameraPlaybackPropertiesDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cameraPlaybackProperties",
                                "CameraPlaybackProperties", reader)
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                                "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only cameraPlaybackProperties goes through the constructor; the other fields are
        // BaseResponse properties that are set afterwards inside also.
        return GetCameraPlaybackPropertiesResponse(
                cameraPlaybackProperties = cameraPlaybackProperties ?: throw Util.missingProperty(
                        "cameraPlaybackProperties", "CameraPlaybackProperties", reader)
        ).also {
            // For the non-null fields, a null local means the key never appeared, so the value
            // already on the new object is kept.
            it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
            if (errorMessageSet) {
                it.errorMessage = errorMessage
            }
            it.isSuccess = isSuccess ?: it.isSuccess
            if (seamlessLoginDataSet) {
                it.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet) {
                it.selectedCustomerPermissions = selectedCustomerPermissions
            }
            it.tokenStatus = tokenStatus ?: it.tokenStatus
            if (urlTokenSet) {
                it.urlToken = urlToken
            }
        }
    }

    /**
     * Writes all eight keys in options order. Whether null fields appear in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GetCameraPlaybackPropertiesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CameraPlaybackProperties")
        cameraPlaybackPropertiesDataModelAdapter.toJson(writer, value.cameraPlaybackProperties)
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
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
