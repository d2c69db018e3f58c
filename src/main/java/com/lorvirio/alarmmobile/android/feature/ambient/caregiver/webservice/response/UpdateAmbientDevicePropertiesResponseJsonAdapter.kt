/*
 * Converts between JSON objects and UpdateAmbientDevicePropertiesResponse for Moshi. The
 * constructor asks the given Moshi for one adapter per value type, once. fromJson walks the
 * object's keys, hands each value to its adapter and keeps the results in locals; only after
 * endObject does it build a default response and copy over what was read. toJson writes the same
 * seven keys back in a fixed order, using the same adapters.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateAmbientDevicePropertiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateAmbientDevicePropertiesResponse>() {

    /**
     * The position of each key here is the index selectName returns, so this list must stay
     * aligned with the when branches in fromJson; for example the seventh key, TokenRedirectUrl,
     * is index 6 and fills urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
        "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, which are both read and written through this
     * one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Kept apart from booleanAdapter because this lookup carries the ForceStringToBoolean
     * qualifier, so Moshi may return a different adapter for Success than for DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"UpdateAmbientDevicePropertiesResponse"})"
    }

    override fun fromJson(reader: JsonReader): UpdateAmbientDevicePropertiesResponse {
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags record that a nullable key was present at all. A null check on the value
        // could not tell an explicit JSON null from an absent key, and only the explicit null
        // should overwrite the default.
        var errorMessageSet: Int = 0
        var seamlessLoginDataSet: Int = 0
        var selectedCustomerPermissionsSet: Int = 0
        var urlTokenSet: Int = 0

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key is simply read again, so its last occurrence wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the name and the value drops an unknown key and keeps the
                    // reader in step for the next one.
                    reader.skipName()
                    reader.skipValue()
                }


                0 -> {
                    didSeamlesslyLogin = this.booleanAdapter.fromJson(reader)
                    // A JSON null for a non-nullable field fails the whole parse instead of being
                    // stored.
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin",
                            "DidSeamlesslyLogin", reader)
                    }
                }

                1 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }

                2 -> {
                    isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }

                }

                3 -> {
                    seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = 1
                }

                4 -> {
                    selectedCustomerPermissions = this.nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = 1
                }

                5 -> {
                    tokenStatus = this.intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }

                }

                6 -> {
                    urlToken = this.nullableStringAdapter.fromJson(reader)
                    urlTokenSet = 1
                }
            }
        }

        reader.endObject()
        // Starting from the no-argument object lets absent keys keep its defaults. Non-nullable
        // fields fall back through the elvis operator, and nullable ones are assigned only when
        // flagged. For example, {"ErrorMessage":null} sets errorMessageSet to 1 and clears
        // errorMessage, while leaving the key out keeps the default.
        return UpdateAmbientDevicePropertiesResponse().apply {
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet != 0) {
                this@apply.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet != 0) {
                this@apply.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet != 0) {
                this@apply.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet != 0) {
                this@apply.urlToken = urlToken
            }
        }
    }


    override fun toJson(
        writer: JsonWriter,
        response: UpdateAmbientDevicePropertiesResponse?
    ) {
        // A null top-level value is rejected here; callers who need null output must wrap this
        // adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written under its JSON key whatever its value, in the same order as
        // the options list.
        writer.beginObject()
        writer.name("DidSeamlesslyLogin")
        this.booleanAdapter.toJson(writer, response.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, response.errorMessage)
        writer.name("Success")
        this.booleanAtForceStringToBooleanAdapter.toJson(writer, response.isSuccess)
        writer.name("SeamlessLoginData")
        this.nullableSeamlessLoginDataAdapter.toJson(writer, response.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        this.nullableCustomerPermissionItemAdapter.toJson(writer, response.selectedCustomerPermissions)
        writer.name("TokenStatus")
        this.intAdapter.toJson(writer, response.tokenStatus)
        writer.name("TokenRedirectUrl")
        this.nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
