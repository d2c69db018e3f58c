/*
 * Converts between JSON objects and UpdateNoonlightAlarmLocationResponse using Moshi, handing each
 * of eight keys to a per-type adapter that is looked up once from the supplied Moshi instance.
 * Reading first collects values into locals. It then builds the object through a constructor that
 * takes only noonlightAlarm, and assigns the other seven properties on the new instance. A bit
 * mask records whether noonlightAlarm was present, so the constructor can fall back to its default
 * through a cached reflective constructor. Writing emits the same eight keys in a fixed order from
 * the object's current property values.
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

class UpdateNoonlightAlarmLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateNoonlightAlarmLocationResponse>() {
    /**
     * Filled on the first read that lacks noonlightAlarm. Concurrent first reads may each look it
     * up and store an equivalent constructor, which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateNoonlightAlarmLocationResponse>? = null

    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the numbered branches in fromJson. Keys compare case-sensitively, and TokenRedirectUrl
     * feeds the urlToken property.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("noonlightAlarm", "DidSeamlesslyLogin", "ErrorMessage",
            "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")
    private val noonlightAlarmResponseAdapter: JsonAdapter<NoonlightAlarmResponse> =
            moshi.adapter(NoonlightAlarmResponse::class.java, emptySet(), "noonlightAlarm")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "didSeamlesslyLogin")
    /**
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * The ForceStringToBoolean qualifier makes Moshi pick the adapter registered for that
     * annotation, so Success is read and written differently from DidSeamlesslyLogin, which uses
     * the plain Boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!,
           (setOf(ForceStringToBoolean())), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "tokenStatus")

    override fun toString(): String {
        // The capacity 58 is the exact output length: 21 characters for GeneratedJsonAdapter(, 36
        // for the class name and 1 for the closing parenthesis.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("UpdateNoonlightAlarmLocationResponse").append(')')
        }
    }

    /**
     * Unknown keys are skipped. A key that repeats in the input leaves its last value, because
     * each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): UpdateNoonlightAlarmLocationResponse {
        var noonlightAlarm: NoonlightAlarmResponse? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Bit cleared for each constructor parameter read; set bits fall back to defaults
        var mask0 = -1
        // These flags tell an explicit JSON null apart from a missing key for the nullable
        // properties. A present null still overwrites the constructor's value, while a missing key
        // leaves that value in place.
        var tmpErrorMessage = false
        var tmpSeamlessLoginData = false
        var tmpSelectedCustomerPermissions = false
        var tmpUrlToken = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    noonlightAlarm = noonlightAlarmResponseAdapter.fromJson(reader)
                    if (noonlightAlarm == null) {
                        // Util.unexpectedNull builds a JsonDataException naming the property, the
                        // JSON key and the reader path, so a literal null here fails the whole
                        // read.
                        throw Util.unexpectedNull("noonlightAlarm", "noonlightAlarm", reader)
                    }
                    // Clearing bit 0 turns mask0 from -1 (all bits set) into -2, the value tested
                    // after the loop.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                    }
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    tmpErrorMessage = true
                }
                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    tmpSeamlessLoginData = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    tmpSelectedCustomerPermissions = true
                }
                6 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    tmpUrlToken = true
                }
            }
        }
        reader.endObject()
        val result: UpdateNoonlightAlarmLocationResponse
        // Only bit 0 is ever cleared, so mask0 is -2 when noonlightAlarm was read and -1 when it
        // was absent.
        if (mask0 == -2) {
            // The cast cannot fail, because the branch that cleared bit 0 already rejected null.
            result = UpdateNoonlightAlarmLocationResponse(
              noonlightAlarm as NoonlightAlarmResponse
            )
        } else {
            // Use the synthetic defaults constructor when noonlightAlarm was absent
            val localConstructor = this.constructorRef
                    ?: UpdateNoonlightAlarmLocationResponse::class.java.getDeclaredConstructor(
                            NoonlightAlarmResponse::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes null for noonlightAlarm together with mask0 -1. Its set bit 0 tells the
            // constructor to use that parameter's default, and the trailing null fills the marker
            // parameter.
            result = localConstructor.newInstance(noonlightAlarm, mask0, null)
        }
        // Non-null properties keep whatever the constructor set when their key was absent.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (tmpErrorMessage) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (tmpSeamlessLoginData) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (tmpSelectedCustomerPermissions) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (tmpUrlToken) {
            result.urlToken = urlToken
        }
        return result
    }

    /**
     * Every property is written under its JSON key in the order below, whatever its value. This
     * order is independent of options, so reordering one list does not affect the other.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateNoonlightAlarmLocationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noonlightAlarm")
        noonlightAlarmResponseAdapter.toJson(writer, value_.noonlightAlarm)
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
