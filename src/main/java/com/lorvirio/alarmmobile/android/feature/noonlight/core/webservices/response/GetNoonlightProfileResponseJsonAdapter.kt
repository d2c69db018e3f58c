/*
 * Converts GetNoonlightProfileResponse to and from JSON with Moshi. fromJson reads each known key
 * through a type-specific adapter. It builds the object from noonlightProfiles alone, then copies
 * the other seven values onto properties of the built result. Per-field masks and null checks
 * decide whether a value read from JSON replaces the property's existing value. toJson writes all
 * eight keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetNoonlightProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetNoonlightProfileResponse>() {
    /**
     * Index order here must match the when branches in fromJson; selectName returns a key's
     * position, or -1 for a name not listed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("noonlightProfiles", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val listOfNoonlightProfileResponseAdapter: JsonAdapter<List<NoonlightProfileResponse>> =
        moshi.adapter<List<NoonlightProfileResponse>>(Types.newParameterizedType(List::class.java, NoonlightProfileResponse::class.java), emptySet(), "noonlightProfiles")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "errorMessage")

    /**
     * Same Boolean type as booleanAdapter but looked up with the ForceStringToBoolean qualifier,
     * so Moshi returns whichever adapter is registered for that annotation.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "tokenStatus")

    @Volatile
    private var constructorRef: Constructor<GetNoonlightProfileResponse>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetNoonlightProfileResponse").append(')') }

    override fun fromJson(reader: JsonReader): GetNoonlightProfileResponse {
        val result: GetNoonlightProfileResponse
        var noonlightProfiles: List<NoonlightProfileResponse>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Starts with every bit set; bit 0 stands for noonlightProfiles and is cleared once the
        // key is read, so a set bit means the constructor default is used.
        var mask0 = -1
        // Each of these masks only records whether its nullable key appeared, so an explicit JSON
        // null still overwrites while a missing key keeps the default.
        var mask1 = 0x00000000
        var mask2 = 0x00000000
        var mask3 = 0x00000000
        var mask4 = 0x00000000

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
            // A JSON null for this list throws rather than falling back to the empty default.
            noonlightProfiles = listOfNoonlightProfileResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noonlightProfiles", "noonlightProfiles", reader)
            // Clear the bit so the default value is not used
            mask0 = mask0 and 0x00000001.inv()
            }
            // Non-null fields throw on explicit null; when absent they stay null here and the
            // default is kept below.
            1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
            2 -> {
            errorMessage = nullableStringAdapter.fromJson(reader)
            mask1 = 0x00000001
            }
            3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
            4 -> {
            seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
            mask2 = 0x00000001
            }
            5 -> {
            selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
            mask3 = 0x00000001
            }
            6 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
            7 -> {
            urlToken = nullableStringAdapter.fromJson(reader)
            mask4 = 0x00000001
            }
            -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
            }
        }
        }
        reader.endObject()
        // Example: if noonlightProfiles was read, mask0 is -1 with bit 0 cleared, 0xfffffffe, so
        // the plain constructor is used; if it was missing, mask0 stays -1 and the default path
        // runs.
        result = if (mask0 == 0xfffffffe.toInt()) {
            GetNoonlightProfileResponse(
                noonlightProfiles = noonlightProfiles!!
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = GetNoonlightProfileResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                        Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this@GetNoonlightProfileResponseJsonAdapter.constructorRef = localConstructor
            }
            // Passing mask0 with bit 0 set makes the constructor ignore the null list and apply
            // emptyList().
            localConstructor.newInstance(
         /* noonlightProfiles */ noonlightProfiles,
            mask0,
         /* constructor marker */ null
            )
        }

        // A missing key leaves the value null, and the elvis keeps the property's current value.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        // A nonzero mask means ErrorMessage was present, even as null, so it is copied as read.
        if (mask1 != 0x00000000) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (mask2 != 0x00000000) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (mask3 != 0x00000000) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (mask4 != 0x00000000) {
            result.urlToken = urlToken
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: GetNoonlightProfileResponse?) {
        // This adapter rejects a null value; a nullable result needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("noonlightProfiles")
        listOfNoonlightProfileResponseAdapter.toJson(writer, value_.noonlightProfiles)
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
        // urlToken is stored under TokenRedirectUrl, mirroring options index 7 in fromJson.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
