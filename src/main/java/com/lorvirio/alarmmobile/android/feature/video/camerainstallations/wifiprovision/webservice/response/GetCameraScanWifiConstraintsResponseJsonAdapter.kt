/*
 * Converts between the eight-key JSON object of a camera Wi-Fi scan constraints response and a
 * GetCameraScanWifiConstraintsResponse, using Moshi. fromJson reads the keys in any order into
 * locals and records which optional values were present. It then builds the object through either
 * the one-argument constructor or a cached reflective defaults constructor. Afterwards it assigns
 * the remaining properties only where the JSON supplied them. toJson writes every key back in a
 * fixed order, so TokenRedirectUrl is written from urlToken.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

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

class GetCameraScanWifiConstraintsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCameraScanWifiConstraintsResponse>() {
    /**
     * selectName returns an index into this list, so the order here must match the branch numbers
     * 0 to 7 in fromJson; any key not listed yields -1.
     */
    private val options = JsonReader.Options.of(
        "UnsupportedSsidFormatList",
        "DidSeamlesslyLogin", "ErrorMessage", "Success",
        "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
        "TokenRedirectUrl"
    )

    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "unsupportedSsidFormatList"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(), "didSeamlesslyLogin"
    )

    /**
     * This one adapter is shared by ErrorMessage and TokenRedirectUrl, because both are nullable
     * strings.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "errorMessage"
    )

    /**
     * The Success key is read and written through whatever adapter Moshi has registered for the
     * ForceStringToBoolean qualifier, not through the plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        setOf(ForceStringToBoolean()), "isSuccess"
    )

    private val nullableSeamlessLoginDataAdapter = moshi.adapter<SeamlessLoginData>(
        SeamlessLoginData::class.java, emptySet(),
        "seamlessLoginData"
    )

    private val nullableCustomerPermissionItemAdapter = moshi.adapter<CustomerPermissionItem>(
        CustomerPermissionItem::class.java,
        emptySet(), "selectedCustomerPermissions"
    )

    private val intAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    /**
     * Caches the reflective constructor after its first lookup. Concurrent first calls may each
     * perform the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetCameraScanWifiConstraintsResponse>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "GetCameraScanWifiConstraintsResponse" + ")"

    override fun fromJson(reader: JsonReader): GetCameraScanWifiConstraintsResponse {
        var unsupportedSsidFormatList: List<String>? = null
        var didSeamlesslyLogin: Boolean? = null
        // These underscore flags separate a key that was absent from a key that was given as JSON
        // null. An absent key keeps the object's default, while an explicit null overwrites it.
        var errorMessage_ = false
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData_ = false
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions_ = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken_ = false
        var urlToken: String? = null
        // Bit 0 of this mask stays set while UnsupportedSsidFormatList is unread. The defaults
        // constructor treats a set bit as "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so that parsing continues, and
                    // they have no effect on the result.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for this key throws through Util.unexpectedNull rather than
                    // falling back to the default.
                    unsupportedSsidFormatList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unsupportedSsidFormatList", "UnsupportedSsidFormatList",
                        reader
                    )
                    // For example, mask0 starts at -1 (all bits set), and after this line it
                    // becomes 0xfffffffe, which is the value the check below looks for.
                    mask0 = mask0 and 1.inv()
                }
                // For a non-null property, a null local later means the key was absent, so no
                // separate flag is needed.
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "didSeamlesslyLogin", "DidSeamlesslyLogin",
                    reader
                )
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessage_ = true
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSuccess", "Success", reader
                )
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginData_ = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissions_ = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenStatus", "TokenStatus",
                    reader
                )
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlToken_ = true
                }
            }
        }
        reader.endObject()
        // A body such as {"UnsupportedSsidFormatList":["x"],"Success":true} leaves only bit 0
        // cleared, so it takes this branch and then sets isSuccess to true. Every other property
        // keeps its default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GetCameraScanWifiConstraintsResponse(unsupportedSsidFormatList!!).also {
                // The elvis operator reassigns the object's own value when the key was absent,
                // which leaves that value unchanged.
                it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
                if (errorMessage_) {
                    it.errorMessage = errorMessage
                }
                it.isSuccess = isSuccess ?: it.isSuccess
                if (seamlessLoginData_) {
                    it.seamlessLoginData = seamlessLoginData
                }
                if (selectedCustomerPermissions_) {
                    it.selectedCustomerPermissions = selectedCustomerPermissions
                }
                it.tokenStatus = tokenStatus ?: it.tokenStatus
                if (urlToken_) {
                    it.urlToken = urlToken
                }
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetCameraScanWifiConstraintsResponse> =
                this.constructorRef ?: GetCameraScanWifiConstraintsResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If the list key was missing, null is passed with bit 0 still set, so the constructor
            // substitutes its default list. The trailing null fills the DefaultConstructorMarker
            // parameter.
            localConstructor.newInstance(unsupportedSsidFormatList, mask0, null).also {
                it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
                if (errorMessage_) {
                    it.errorMessage = errorMessage
                }
                it.isSuccess = isSuccess ?: it.isSuccess
                if (seamlessLoginData_) {
                    it.seamlessLoginData = seamlessLoginData
                }
                if (selectedCustomerPermissions_) {
                    it.selectedCustomerPermissions = selectedCustomerPermissions
                }
                it.tokenStatus = tokenStatus ?: it.tokenStatus
                if (urlToken_) {
                    it.urlToken = urlToken
                }
            }
        }
    }

    /**
     * The adapter is not null-safe itself, so a null value throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetCameraScanWifiConstraintsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UnsupportedSsidFormatList")
        // Every key is written on every call. Nullable values go through their adapters, so
        // whether a null appears depends on those adapters and on the writer's settings.
        listOfStringAdapter.toJson(writer, value_.unsupportedSsidFormatList)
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
        // The JSON key name differs from the property it serialises, matching the branch 7 mapping
        // in fromJson.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
