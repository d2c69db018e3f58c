/*
 * Converts a CreateNoonlightAlarmResponse to and from JSON with Moshi, passing the nested
 * "noonlightAlarm" object to the NoonlightAlarmResponse adapter and each other field to its own
 * delegate adapter. While reading, fromJson gathers values into locals and tracks which keys
 * appeared. It builds the object from the constructor's one parameter, then assigns the other
 * properties. A property whose key is missing keeps the value the constructor gave it. toJson
 * writes all eight keys in a fixed order.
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
import java.lang.reflect.Constructor

class CreateNoonlightAlarmResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateNoonlightAlarmResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 7 in fromJson must keep this order; matching is case-sensitive, and the names mix
     * camelCase and PascalCase.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("noonlightAlarm",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")
    private val noonlightAlarmResponseAdapter: JsonAdapter<NoonlightAlarmResponse> =
            moshi.adapter<NoonlightAlarmResponse>(NoonlightAlarmResponse::class.java, emptySet(),
                    "noonlightAlarm")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "didSeamlesslyLogin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "errorMessage")
    /**
     * "Success" is read through whatever adapter Moshi registers for the ForceStringToBoolean
     * qualifier, not through the plain booleanAdapter used for "DidSeamlesslyLogin".
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(),
            "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "tokenStatus")

    /**
     * This caches the reflective constructor that takes a mask. Two threads racing on first use
     * can each look it up and store it, and both store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateNoonlightAlarmResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateNoonlightAlarmResponse)"

    override fun fromJson(reader: JsonReader): CreateNoonlightAlarmResponse {
        var noonlightAlarm: NoonlightAlarmResponse? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Bit 0 of mask0 starts set and is cleared once "noonlightAlarm" is read. The *Set flags
        // record that a nullable key was present even when its value was JSON null, which a null
        // local alone cannot show.
        var mask0 = -1
        var errorMessageSet = 0
        var seamlessSet = 0
        var selectedPermSet = 0
        var urlSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Required non-null values: a JSON null here throws the JsonDataException from
                    // Util.unexpectedNull, naming both the property and the JSON key.
                    noonlightAlarm = noonlightAlarmResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "noonlightAlarm", "noonlightAlarm", reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessSet = 1
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedPermSet = 1
                }
                6 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
                        "TokenStatus", reader)
                7 -> {
                    // The "TokenRedirectUrl" key fills the urlToken property, reusing the same
                    // nullable string adapter as "ErrorMessage".
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the constructor-parameter bit cleared: call the primary constructor directly.
        val result = if (mask0 == -2) {
            // The cast holds because bit 0 is cleared only after a non-null value has been stored
            // in noonlightAlarm.
            CreateNoonlightAlarmResponse(noonlightAlarm as NoonlightAlarmResponse)
        } else {
            // This path runs only when "noonlightAlarm" was absent, so mask0 is still -1. The
            // constructor takes the set bit as a request for the parameter's default, and the
            // passed null is only a placeholder.
            val localConstructor: Constructor<CreateNoonlightAlarmResponse> = this.constructorRef
                    ?: CreateNoonlightAlarmResponse::class.java.getDeclaredConstructor(
                            NoonlightAlarmResponse::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(noonlightAlarm, mask0, null)
        }
        // Non-null properties use the elvis operator, so a key absent from the JSON leaves
        // whatever the constructor set. For example, a body without "TokenStatus" keeps result's
        // own tokenStatus.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        // Nullable properties are assigned only when their key appeared, so an explicit JSON null
        // overwrites the default but an absent key does not.
        if (errorMessageSet == 1) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessSet == 1) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (selectedPermSet == 1) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlSet == 1) {
            result.urlToken = urlToken
        }
        return result
    }

    /**
     * A null value is rejected instead of being written as JSON null; callers that need nulls use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CreateNoonlightAlarmResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noonlightAlarm")
        noonlightAlarmResponseAdapter.toJson(writer, value.noonlightAlarm)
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
