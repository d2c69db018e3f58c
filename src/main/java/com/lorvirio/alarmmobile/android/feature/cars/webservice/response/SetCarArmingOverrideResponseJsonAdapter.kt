package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE do not edit
 */
class SetCarArmingOverrideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetCarArmingOverrideResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ArmingState", "DeviceId",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "carArmingStateEnum")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")

    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SetCarArmingOverrideResponse").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<SetCarArmingOverrideResponse>? = null

    override fun fromJson(reader: JsonReader): SetCarArmingOverrideResponse {
        // Cleared bits mark constructor parameters that were present in the JSON
        var mask0: Int = -1
        var carArmingStateEnum: Int? = null
        var deviceId: Int? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var errorMessageSet: Boolean = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet: Boolean = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet: Boolean = false
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    carArmingStateEnum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    deviceId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }

                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSuccess", "Success", reader)
                }

                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                7 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
                            "TokenStatus", reader)
                }

                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            val result = SetCarArmingOverrideResponse(
                    carArmingStateEnum = carArmingStateEnum,
                    deviceId = deviceId
            )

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
        else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SetCarArmingOverrideResponse> =
                    this.constructorRef ?: SetCarArmingOverrideResponse::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(carArmingStateEnum, deviceId, mask0, null)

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
    }

    override fun toJson(writer: JsonWriter, value: SetCarArmingOverrideResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ArmingState")
        nullableIntAdapter.toJson(writer, value.carArmingStateEnum)
        writer.name("DeviceId")
        nullableIntAdapter.toJson(writer, value.deviceId)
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
