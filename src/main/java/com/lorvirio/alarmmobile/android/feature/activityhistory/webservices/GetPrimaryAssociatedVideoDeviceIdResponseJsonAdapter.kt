/*
 * Converts the GetPrimaryAssociatedVideoDeviceIdResponse web service payload between JSON and the
 * Kotlin object using Moshi. fromJson matches each key against a fixed name table and stores its
 * value in a local, along with a "set" flag for the nullable fields. It then builds the response
 * through one of two constructors, depending on whether the device id was present, and copies the
 * other collected values onto the mutable properties. toJson writes all eight keys in a fixed
 * order. The cached reflective constructor is the only state kept between calls.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPrimaryAssociatedVideoDeviceIdResponseJsonAdapter(moshi: Moshi): JsonAdapter<GetPrimaryAssociatedVideoDeviceIdResponse>() {
    /**
     * Each name's position here is the case number selectName returns in fromJson, so reordering
     * this list changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PrimaryAssociatedVideoDeviceId",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")
    /**
     * Shared by the device id and TokenStatus. Because it is the boxed Int adapter, a JSON null
     * reads back as null, and fromJson then rejects it with unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "primaryAssociatedVideoDeviceId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "didSeamlesslyLogin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "errorMessage")
    /**
     * The ForceStringToBoolean qualifier routes the Success value through whatever adapter Moshi
     * has registered for that annotation, not the plain boolean adapter above.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java,
            emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java,
            emptySet(), "selectedCustomerPermissions")

    @Volatile
    private var constructorRef: Constructor<GetPrimaryAssociatedVideoDeviceIdResponse>? = null

    override fun toString(): String {
        return buildString(63) {
            append("GeneratedJsonAdapter(")
            append("GetPrimaryAssociatedVideoDeviceIdResponse")
            append(')')
        }
    }

    /**
     * Unknown keys are skipped. A JSON null in the device id, DidSeamlesslyLogin, Success or
     * TokenStatus throws through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): GetPrimaryAssociatedVideoDeviceIdResponse {
        var primaryAssociatedVideoDeviceId = 0
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // These flags separate "key absent" from "key present with null". An explicit null
        // overwrites the property's default, while an absent key leaves the default in place.
        var errorMessageSet = false
        var areSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false
        reader.beginObject()
        // Marks which constructor parameters should take their default value. It starts with every
        // bit set, and bit 0 is cleared once the device id is read. For example, with the device
        // id present the mask becomes 0xFFFFFFFE and the direct constructor is used; with it
        // absent the mask stays -1 and the synthetic constructor supplies the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped before its value, or the reader would stay on the
                    // unrecognised key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    primaryAssociatedVideoDeviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryAssociatedVideoDeviceId", "PrimaryAssociatedVideoDeviceId", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> areSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        val result: GetPrimaryAssociatedVideoDeviceIdResponse = if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GetPrimaryAssociatedVideoDeviceIdResponse(primaryAssociatedVideoDeviceId)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            (constructorRef ?: GetPrimaryAssociatedVideoDeviceIdResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }).newInstance(primaryAssociatedVideoDeviceId, mask0, null)
        }
        // Non-null properties get a new value only if one was read; otherwise the elvis operator
        // writes back the value the constructor already gave them.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessageSet) result.errorMessage = errorMessage
        result.isSuccess = areSuccess ?: result.isSuccess
        if (seamlessLoginDataSet) result.seamlessLoginData = seamlessLoginData
        if (selectedCustomerPermissionsSet) result.selectedCustomerPermissions = selectedCustomerPermissions
        // TokenStatus is never null once read, so a null here means only that the key was absent,
        // and the constructor's value is kept.
        tokenStatus?.let { result.tokenStatus = it }
        if (urlTokenSet) result.urlToken = urlToken
        return result
    }

    /**
     * Each property is written under the same JSON key that fromJson reads it from, including
     * urlToken under TokenRedirectUrl, so the output can be parsed back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GetPrimaryAssociatedVideoDeviceIdResponse?) {
        // A null response cannot be written directly; callers that may pass null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PrimaryAssociatedVideoDeviceId")
        intAdapter.toJson(writer, value_.primaryAssociatedVideoDeviceId)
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
