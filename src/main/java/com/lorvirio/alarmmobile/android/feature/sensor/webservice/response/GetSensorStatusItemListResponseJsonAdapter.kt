/*
 * Converts GetSensorStatusItemListResponse to and from JSON with Moshi, mapping the sensor list
 * and seven properties that are set after construction to fixed JSON keys. fromJson reads the
 * object once, matching each key to an index in options and decoding its value with one of the
 * typed adapters resolved when the adapter is created. It then builds the instance, using one bit
 * mask to note whether the sensors key was present and a second mask to note which nullable keys
 * appeared, and copies the remaining values onto it. toJson writes all eight keys in the same
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.sensor.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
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

@Suppress("DEPRECATION")
class GetSensorStatusItemListResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetSensorStatusItemListResponse>() {
    /**
     * The order of these keys fixes the indices that selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "OpenClosedAndBypassibleSensors", "DidSeamlesslyLogin", "ErrorMessage", "Success",
        "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * Each typed adapter is looked up once when this adapter is created and reused on every call.
     */
    private val listOfSensorStatusItemAdapter: JsonAdapter<List<SensorStatusItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SensorStatusItem::class.java),
            emptySet(), "sensors")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by the ErrorMessage and TokenRedirectUrl keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Looked up with the ForceStringToBoolean qualifier, so Moshi uses the adapter registered for
     * that annotation instead of the plain Boolean one.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()),
            "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "tokenStatus")

    @Volatile
    private var constructorRef: Constructor<GetSensorStatusItemListResponse>? = null

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("GetSensorStatusItemListResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetSensorStatusItemListResponse? {
        reader.beginObject()
        // All bits set means every defaulted constructor parameter is still missing; clearing bit
        // 0 marks sensors as supplied.
        var mask0 = -1
        var sensors: List<SensorStatusItem>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Bits 1, 2, 4 and 8 record whether ErrorMessage, SeamlessLoginData,
        // SelectedCustomerPermissions and TokenRedirectUrl had a key.
        var mask1 = 0
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unlisted keys are skipped together with their values, which keeps the reader
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sensors = this.listOfSensorStatusItemAdapter.fromJson(reader)
                    if (sensors == null) {
                        // An explicit JSON null for the list is an error; only a missing key falls
                        // back to the default list.
                        throw Util.unexpectedNull("sensors", "OpenClosedAndBypassibleSensors", reader)
                    } else {
                        mask0 = mask0 and 1.inv()
                    }
                }
                1 -> {
                    // A JSON null throws here, while a missing key leaves the instance's own value
                    // in place after construction.
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    }
                }
                2 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    // The bit is set even when the value read is null, so a JSON null overwrites
                    // the property and a missing key does not.
                    mask1 = mask1 or 1
                }
                3 -> {
                    isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                4 -> {
                    seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
                    mask1 = mask1 or 2
                }
                5 -> {
                    selectedCustomerPermissions = this.nullableCustomerPermissionItemAdapter.fromJson(reader)
                    mask1 = mask1 or 4
                }
                6 -> {
                    tokenStatus = this.intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                7 -> {
                    urlToken = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 8
                }
            }
        }
        reader.endObject()
        // When sensors was read, mask0 is -1 with bit 0 cleared, which is -2, so the primary
        // constructor can be called directly.
        val result = mask0 == -2
        val instance: GetSensorStatusItemListResponse
        if (result) {
            instance = GetSensorStatusItemListResponse(sensors!!)
        } else {
            // Otherwise Kotlin's default-arguments constructor takes the list, the mask and a
            // marker. For example, {"Success":true} leaves mask0 at -1, so bit 0 is set and the
            // null sensors argument is replaced by emptyList().
            val localConstructor = constructorRef ?:
                    (GetSensorStatusItemListResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                    })
            instance = localConstructor.newInstance(sensors, mask0, null)
        }
        // For non-null properties, a missing key keeps the value the new object already holds.
        instance.didSeamlesslyLogin = didSeamlesslyLogin ?: instance.didSeamlesslyLogin
        // Nullable properties are assigned only when their mask1 bit shows the key was present.
        if (mask1 and 0x1 != 0) {
            instance.errorMessage = errorMessage
        }
        instance.isSuccess = isSuccess ?: instance.isSuccess
        if (mask1 and 0x2 != 0) {
            instance.seamlessLoginData = seamlessLoginData
        }
        if (mask1 and 0x4 != 0) {
            instance.selectedCustomerPermissions = selectedCustomerPermissions
        }
        instance.tokenStatus = tokenStatus ?: instance.tokenStatus
        if (mask1 and 0x8 != 0) {
            instance.urlToken = urlToken
        }
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: GetSensorStatusItemListResponse?) {
        // A null top-level value is rejected; callers who need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, nullable ones included, in the same order as options.
        writer.beginObject()
        writer.name("OpenClosedAndBypassibleSensors")
        this.listOfSensorStatusItemAdapter.toJson(writer, value_.sensors)
        writer.name("DidSeamlesslyLogin")
        this.booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        this.booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        this.nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        this.nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus")
        this.intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        this.nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
