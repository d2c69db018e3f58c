/*
 * Converts GetAuthorizedDeviceModelsResponse to and from JSON with Moshi, mapping eight
 * capitalized JSON keys onto the response's properties. The constructor resolves one delegate
 * adapter per property type from the given Moshi, and fromJson and toJson send each key through
 * its matching delegate. fromJson reads values into locals, builds the response from the required
 * Models list, then copies the other values onto it, so absent keys keep the object's own
 * defaults. toJson always writes all eight keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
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
 * Generated-style JsonAdapter; the Success field is read through ForceStringToBoolean.
 */
class GetAuthorizedDeviceModelsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthorizedDeviceModelsResponse>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Models",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl"
    )

    /**
     * Each delegate is resolved once per adapter instance; the trailing string names the property
     * being adapted.
     */
    private val listOfDeviceModelAdapter: JsonAdapter<List<DeviceModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceModel::class.java),
            emptySet(), "deviceModelList")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    /**
     * Moshi picks the adapter registered for the ForceStringToBoolean qualifier here, so Success
     * is read and written through a different adapter than DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    /**
     * 55 is only the builder's starting capacity, not a length limit.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("GetAuthorizedDeviceModelsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAuthorizedDeviceModelsResponse {
        // Every local starts null so that fromJson can tell which keys never appeared.
        var deviceModelList: List<DeviceModel>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null

        // For nullable properties a null local can mean either an explicit JSON null or a missing
        // key. These flags record that the key was seen, so an explicit null still overwrites the
        // default. For example, {"Models":[],"ErrorMessage":null} sets errorMessage to null.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var urlTokenSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-null property fails at once. A repeated key simply
                // overwrites the earlier value.
                0 -> deviceModelList = listOfDeviceModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceModelList",
                            "Models",
                            reader)
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                                "DidSeamlesslyLogin",
                                reader
                        )
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                // Success uses the qualified adapter; if it yields null, reading fails just as it
                // does for the plain Boolean field.
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess",
                                "Success",
                                reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter
                        .fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus",
                            "TokenStatus",
                            reader
                    )
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }

        reader.endObject()

        // Models is the only constructor argument and has no fallback. An object without it,
        // including {}, fails with a missing-property error only after the whole object has been
        // consumed.
        return GetAuthorizedDeviceModelsResponse(
                deviceModelList = deviceModelList ?: throw Util
                    .missingProperty("deviceModelList", "Models", reader)).apply {
            // If a key for a non-null property was never seen, its local is still null, and ?:
            // keeps the value the constructor set.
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

    override fun toJson(writer: JsonWriter, value_: GetAuthorizedDeviceModelsResponse?) {
        // Null is refused here rather than written as a JSON null; wrapping the adapter with
        // nullSafe() is the way to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, so null optional fields come out as
        // explicit JSON nulls, which fromJson then treats as set.
        writer.beginObject()
        writer.name("Models")
        listOfDeviceModelAdapter.toJson(writer, value_.deviceModelList)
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
        // urlToken is written under the TokenRedirectUrl key, matching index 7 on the read side.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
