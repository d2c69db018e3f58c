/*
 * Converts GetCameraBatteryLevelResponse to and from JSON with Moshi, handing each field to an
 * adapter for its type. fromJson matches each JSON name against the options table and stores the
 * decoded values in locals. Nullable fields are paired with set-flags so that an explicit null can
 * be told apart from a missing field. It then builds the object, directly or through a cached
 * reflective constructor depending on whether BatteryLevel was present, and assigns the remaining
 * properties afterwards. toJson writes the same nine names in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCameraBatteryLevelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCameraBatteryLevelResponse>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson; note that TokenRedirectUrl maps to urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BatteryLevel",
            "cameraRequestStatus", "DidSeamlesslyLogin", "ErrorMessage", "Success",
            "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * Shared by BatteryLevel, cameraRequestStatus and TokenStatus; fromJson turns a null from it
     * into an unexpectedNull error for those fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "batteryLevel")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Looked up with the ForceStringToBoolean qualifier, so Moshi returns the adapter registered
     * for that annotation rather than the plain Boolean adapter used for DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
                    "selectedCustomerPermissions")

    /**
     * Caches the defaults constructor after its first reflective lookup; volatile makes the cached
     * value visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetCameraBatteryLevelResponse>? = null

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("GetCameraBatteryLevelResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GetCameraBatteryLevelResponse {
        // Placeholder for BatteryLevel; when the field is missing this 0 is still passed, but bit
        // 0 of the mask tells the constructor to use its own default.
        var result0: Int? = 0

        reader.beginObject()
        // All bits start set, meaning every constructor parameter still uses its default; reading
        // BatteryLevel clears bit 0, giving 0xfffffffe (-2).
        var mask0 = -1
        var result1: Int? = null
        var result2: Boolean? = null
        var result3: String? = null
        // Needed because result3 alone can't show whether ErrorMessage was absent or an explicit
        // null; only a present field overwrites the property, even with null.
        var result3Set = false
        var result4: Boolean? = null
        var result5: SeamlessLoginData? = null
        var result5Set = false
        var result6: CustomerPermissionItem? = null
        var result6Set = false
        // Non-null fields need no flag, because a null in the JSON throws, so null here can only
        // mean the field was absent.
        var result7: Int? = null
        var result8: String? = null
        var result8Set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the reader would be left
                    // in the middle of the unknown member.
                    reader.skipValue()
                }

                0 -> {
                    // BatteryLevel is non-null
                    result0 = nullableIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("batteryLevel", "BatteryLevel", reader)
                    // Marks the only constructor parameter as supplied; the other fields are
                    // properties set after construction, so they need no mask bits.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // cameraRequestStatus is non-null
                    result1 = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cameraRequestStatus", "cameraRequestStatus", reader)
                }

                2 -> {
                    // DidSeamlesslyLogin is non-null
                    result2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }

                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    result3Set = true
                }

                4 -> {
                    // Success is non-null
                    result4 = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }

                5 -> {
                    result5 = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    result5Set = true
                }

                6 -> {
                    result6 = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    result6Set = true
                }

                7 -> {
                    // TokenStatus is non-null
                    result7 = nullableIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }

                8 -> {
                    result8 = nullableStringAdapter.fromJson(reader)
                    result8Set = true
                }
            }
        }
        reader.endObject()
        // Exactly bit 0 cleared means BatteryLevel was read, so the ordinary one-argument
        // constructor can be called without reflection.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return GetCameraBatteryLevelResponse(result0 as Int).apply {
                // Absent non-null fields fall back to the value the new instance already holds
                // rather than being overwritten.
                this.cameraRequestStatus = result1 ?: this.cameraRequestStatus
                this.didSeamlesslyLogin = result2 ?: this.didSeamlesslyLogin
                if (result3Set) {
                    this.errorMessage = result3
                }
                this.isSuccess = result4 ?: this.isSuccess
                if (result5Set) {
                    this.seamlessLoginData = result5
                }
                if (result6Set) {
                    this.selectedCustomerPermissions = result6
                }
                this.tokenStatus = result7 ?: this.tokenStatus
                if (result8Set) {
                    this.urlToken = result8
                }
            }
        } else {
            // Resolves the Kotlin defaults constructor (value, mask, marker) once and stores it
            // for later calls.
            val localConstructor: Constructor<GetCameraBatteryLevelResponse> =
                    this.constructorRef ?: GetCameraBatteryLevelResponse::class.java.getDeclaredConstructor(
                            Int::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With bit 0 still set in mask0, the constructor ignores the placeholder result0 and
            // applies its default; the marker argument is passed as null.
            return localConstructor.newInstance(
                    result0,
                    mask0, null).apply {
                this.cameraRequestStatus = result1 ?: this.cameraRequestStatus
                this.didSeamlesslyLogin = result2 ?: this.didSeamlesslyLogin
                if (result3Set) {
                    this.errorMessage = result3
                }
                this.isSuccess = result4 ?: this.isSuccess
                if (result5Set) {
                    this.seamlessLoginData = result5
                }
                if (result6Set) {
                    this.selectedCustomerPermissions = result6
                }
                this.tokenStatus = result7 ?: this.tokenStatus
                if (result8Set) {
                    this.urlToken = result8
                }
            }
        }
    }

    /**
     * Null values are rejected here; callers that need them must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GetCameraBatteryLevelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BatteryLevel")
        // Field names follow the options table, so a written object can be read back by fromJson.
        nullableIntAdapter.toJson(writer, value_.batteryLevel)
        writer.name("cameraRequestStatus")
        nullableIntAdapter.toJson(writer, value_.cameraRequestStatus)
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
        nullableIntAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
