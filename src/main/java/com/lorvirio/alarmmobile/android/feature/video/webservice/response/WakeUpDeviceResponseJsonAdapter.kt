/*
 * Converts between a JSON object and WakeUpDeviceResponse using Moshi, matching the saved-clips
 * adapter except that the response has no constructor arguments. fromJson reads the seven known
 * keys into locals and skips any others. It then creates the response with its no-argument
 * constructor and assigns each property afterwards. toJson writes the seven keys back in a fixed
 * order.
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

class WakeUpDeviceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WakeUpDeviceResponse>() {
    /**
     * The index of each key here is what selectName returns: DidSeamlesslyLogin is 0 and
     * TokenRedirectUrl is 6, one lower than in the saved-clips adapter because SavedClipsFound is
     * missing, and the when branches depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * DidSeamlesslyLogin uses this non-null Boolean adapter, so a JSON null throws rather than
     * becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "didSeamlesslyLogin",
        )

    /**
     * This adapter is shared by ErrorMessage and TokenRedirectUrl and accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorMessage",
        )

    /**
     * Success goes through the ForceStringToBoolean-qualified adapter rather than booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()),
            "isSuccess",
        )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(
            SeamlessLoginData::class.java,
            emptySet(),
            "seamlessLoginData",
        )

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(
            CustomerPermissionItem::class.java,
            emptySet(),
            "selectedCustomerPermissions",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "tokenStatus",
        )

    override fun toString(): String = "GeneratedJsonAdapter(WakeUpDeviceResponse)"

    override fun fromJson(reader: JsonReader): WakeUpDeviceResponse {
        // Because the non-null adapters reject a JSON null, a local that is still null after the
        // loop can only mean its key was absent.
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null

        reader.beginObject()
        // These flags record which nullable keys appeared, so an explicit JSON null replaces the
        // property's default while an absent key leaves the default in place.
        var gotErrorMessage = false
        var gotSeamlessLoginData = false
        var gotSelectedCustomerPermissions = false
        var gotUrlToken = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws JsonDataException naming the property didSeamlesslyLogin
                    // and the key DidSeamlesslyLogin.
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    gotErrorMessage = true
                }
                2 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                3 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    gotSeamlessLoginData = true
                }
                4 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    gotSelectedCustomerPermissions = true
                }
                5 -> {
                    // TokenStatus must be non-null in the same way, and intAdapter decides which
                    // JSON values count as an Int.
                    tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                6 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    gotUrlToken = true
                }
                -1 -> {
                    // For an unknown key (selectName returns -1), both the name and its value are
                    // skipped so hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The instance starts with its own defaults, and only keys that were read change them; for
        // example, {"Success":true} changes isSuccess and nothing else.
        return WakeUpDeviceResponse().apply {
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (gotErrorMessage) this.errorMessage = errorMessage
            this.isSuccess = isSuccess ?: this.isSuccess
            if (gotSeamlessLoginData) this.seamlessLoginData = seamlessLoginData
            if (gotSelectedCustomerPermissions) this.selectedCustomerPermissions = selectedCustomerPermissions
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (gotUrlToken) this.urlToken = urlToken
        }
    }

    override fun toJson(writer: JsonWriter, value_: WakeUpDeviceResponse?) {
        // A null response throws here, so callers writing nullable values must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The seven keys are written in options order, and null nullable properties follow the
        // writer's null policy.
        writer.beginObject()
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
        // urlToken is written under TokenRedirectUrl, the same key fromJson maps to it.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
