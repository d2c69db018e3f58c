/*
 * Reads and writes GetNoiseSensorsListResponse as JSON with Moshi. fromJson matches each key
 * against a fixed table of eight names, reads its value with a type-specific adapter, and records
 * in two bit masks which keys were seen. NoiseSensorsList is the only constructor parameter, so
 * the primary constructor is called when that key was present and a reflected default-arguments
 * constructor is used otherwise. The other seven keys set inherited BaseResponse properties
 * afterwards, and only keys that appeared replace the values the new object already holds. toJson
 * writes all eight keys in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response

import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetNoiseSensorsListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetNoiseSensorsListResponse>() {
    /**
     * The position of each name here is what selectName returns, so the when branches in fromJson
     * depend on this exact order. A new key must be appended and handled under its matching index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("NoiseSensorsList", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val listOfNoiseSensorItemAdapter: JsonAdapter<List<NoiseSensorItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NoiseSensorItem::class.java),
        emptySet(), "noiseMonitors")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Reads "Success" through whichever adapter Moshi resolves for the ForceStringToBoolean
     * qualifier, separately from the plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(
        SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
        "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "tokenStatus")

    /**
     * The constructor is cached after the first reflective lookup. It is volatile so that a
     * reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<GetNoiseSensorsListResponse>? = null

    /**
     * The capacity 49 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * the class name is 27, and ")" is 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter").append('(').append("GetNoiseSensorsListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetNoiseSensorsListResponse {
        var noiseMonitors: List<NoiseSensorItem>? = null

        var didSeamlesslyLogin: Boolean? = null

        var errorMessage: String? = null

        var isSuccess: Boolean? = null

        var seamlessLoginData: SeamlessLoginData? = null

        var selectedCustomerPermissions: CustomerPermissionItem? = null

        var tokenStatus: Int? = null

        var urlToken: String? = null
        // A cleared bit marks a nullable property that was present in the JSON
        var mask1 = -1
        // A cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list throws; only a missing key falls back to
                    // the default.
                    noiseMonitors =
                            listOfNoiseSensorItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noiseMonitors",
                                    "NoiseSensorsList", reader)
                    // Clearing bit 0 turns mask0 from -1 into -2, which is 0xFFFFFFFE, the value
                    // checked after the loop.
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    // Non-null properties such as this one get no mask bit. Null in this local
                    // means the key was absent, while a JSON null throws.
                    didSeamlesslyLogin =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                                    "DidSeamlesslyLogin", reader)
                }
                2 -> {
                    // A JSON null is stored as null and still clears the bit, so it later
                    // overwrites the object's existing value.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x1.inv())
                }
                3 -> {
                    isSuccess =
                            booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
                                    "Success", reader)
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    mask1 = mask1 and (0x2.inv())
                }
                5 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    mask1 = mask1 and (0x4.inv())
                }
                6 -> {
                    tokenStatus =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
                                    "TokenStatus", reader)
                }
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x8.inv())
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When NoiseSensorsList was present, no default is needed and the primary constructor is
        // called directly, without reflection.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return GetNoiseSensorsListResponse(
                noiseMonitors = noiseMonitors!!
            ).apply {
                // If the key was missing, the value the object already holds is kept.
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                // Bit 0x1 of mask1 is clear only when ErrorMessage appeared, even as null. A
                // missing key leaves the existing errorMessage untouched.
                if ((mask1 and 0x1) == 0) {
                    this.errorMessage = errorMessage
                }
                this.isSuccess = isSuccess ?: this.isSuccess
                if ((mask1 and 0x2) == 0) {
                    this.seamlessLoginData = seamlessLoginData
                }
                if ((mask1 and 0x4) == 0) {
                    this.selectedCustomerPermissions = selectedCustomerPermissions
                }
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                if ((mask1 and 0x8) == 0) {
                    this.urlToken = urlToken
                }
            }
        }
        // The synthetic default-arguments constructor fills in missing parameters
        val localConstructor = constructorRef ?:
                GetNoiseSensorsListResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        // mask0 is still -1 here, so its set bit 0 tells the constructor to use the default empty
        // list for noiseMonitors. The trailing null fills the marker parameter. For example,
        // {"TokenStatus": 1} yields an empty list with tokenStatus 1.
        return localConstructor.newInstance(noiseMonitors, mask0, null).apply {
            // This is the same property copying as in the direct-constructor path above, so both
            // blocks must be changed together.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if ((mask1 and 0x1) == 0) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if ((mask1 and 0x2) == 0) {
                this.seamlessLoginData = seamlessLoginData
            }
            if ((mask1 and 0x4) == 0) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if ((mask1 and 0x8) == 0) {
                this.urlToken = urlToken
            }
        }
    }

    /**
     * A null value is rejected; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GetNoiseSensorsListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the order of the options table, and TokenRedirectUrl is taken from
        // the urlToken property.
        writer.name("NoiseSensorsList")
        listOfNoiseSensorItemAdapter.toJson(writer, value_.noiseMonitors)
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
