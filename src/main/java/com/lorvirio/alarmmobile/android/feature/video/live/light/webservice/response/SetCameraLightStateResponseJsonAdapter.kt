/*
 * Reads and writes SetCameraLightStateResponse as JSON with Moshi. fromJson walks the object once,
 * matching each name against options by its index and parsing the value with the adapter for that
 * field's type. It then builds the response from IsOn and copies the BaseResponse fields onto it,
 * keeping defaults for names that were absent. toJson writes all eight names back in the same
 * order as options.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION")
class SetCameraLightStateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetCameraLightStateResponse>() {
    /**
     * The position of each name is the index selectName returns, so the numbered when branches in
     * fromJson depend on this order; inserting a name means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsOn",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isOn")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Success is parsed through the ForceStringToBoolean qualifier, unlike IsOn and
     * DidSeamlesslyLogin, which share the plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    override fun toString(): String =
        "GeneratedJsonAdapter(SetCameraLightStateResponse)"

    override fun fromJson(reader: JsonReader): SetCameraLightStateResponse {
        // Null here means the name has not been seen yet; for the non-null fields a JSON null
        // throws instead, so null stays unambiguous.
        var isOn: Boolean? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var url: String? = null
        // These flags tell an explicit JSON null apart from an absent name for the nullable
        // fields: with {"IsOn":true,"ErrorMessage":null}, errorMessageSet becomes true and
        // errorMessage is set to null on the response, while a body without ErrorMessage leaves
        // BaseResponse's value untouched.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var tokenRedirectUrlSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for IsOn, as in {"IsOn":null}, throws unexpectedNull here, before
                // the end of the object is reached.
                0 -> isOn = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOn",
                                "IsOn",
                                reader)
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                                "DidSeamlesslyLogin",
                                reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess",
                                "Success",
                                reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus",
                                "TokenStatus",
                                reader)
                7 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    tokenRedirectUrlSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // IsOn is the only constructor argument, so a body without it throws missingProperty;
        // every other field is assigned afterwards in apply.
        return SetCameraLightStateResponse(
            isOn = isOn ?: throw Util.missingProperty("isOn",
                "IsOn",
                reader),
        ).apply {
            // The elvis keeps the response's own value when the name was absent; for example, with
            // no TokenStatus in the body, tokenStatus stays whatever BaseResponse set.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (tokenRedirectUrlSet) {
                // The TokenRedirectUrl value is stored on urlToken.
                this.urlToken = url
            }
        }
    }

    /**
     * Writes every field, null ones included, in the order of options; whether a null value
     * actually appears in the output is up to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SetCameraLightStateResponse?) {
        // A null response is refused here; writing one needs the adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("IsOn")
        booleanAdapter.toJson(writer, value.isOn)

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
