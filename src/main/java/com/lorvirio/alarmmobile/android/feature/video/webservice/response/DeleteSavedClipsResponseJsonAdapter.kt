/*
 * Converts DeleteSavedClipsResponse to and from JSON by hand, in the shape of a Moshi generated
 * adapter. The options table fixes the JSON names and their indices, and the when branches in
 * fromJson must match them. The field adapters are fetched from the Moshi instance once, at
 * construction. fromJson first collects every known property into locals, then builds the response
 * from the one required value and copies over only the base-class fields the JSON carried, so
 * absent ones keep the defaults the base class sets. toJson writes all eight names in table order.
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

class DeleteSavedClipsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteSavedClipsResponse>() {
    /**
     * selectName returns indices in this order, so SavedClipsFound is 0 and TokenRedirectUrl is 7.
     * Adding or reordering a name means updating the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SavedClipsFound",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    /**
     * Shared by SavedClipsFound and DidSeamlesslyLogin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "savedClipsFound")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, and may return null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Success goes through the ForceStringToBoolean qualifier, so the adapter registered for that
     * qualifier reads it, not the plain Boolean one.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java,
            emptySet(), "seamlessLoginData")

    private val nullableSelectedCustomerPermissionsAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java,
            emptySet(), "selectedCustomerPermissions")

    /**
     * Uses the primitive int type for TokenStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "tokenStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DeleteSavedClipsResponse" + ")"
    }

    override fun fromJson(reader: JsonReader): DeleteSavedClipsResponse {

        // A null local marks a property not seen yet. The four nullable properties also need an
        // IsSet flag, because for them null is a valid value and cannot tell an absent key from an
        // explicit null.
        var savedClipsFound: Boolean? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions : CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var tokenRedirectUrl: String? = null

        var errorMessageIsSet = false
        var seamlessLoginDataIsSet = false
        var selectedCustomerPermissionsIsSet = false
        var tokenRedirectUrlIsSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For non-null properties, a JSON null throws unexpectedNull at once rather than
                // being stored.
                0 -> savedClipsFound = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("savedClipsFound", "SavedClipsFound", reader)
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageIsSet = true
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataIsSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableSelectedCustomerPermissionsAdapter.fromJson(reader)
                    selectedCustomerPermissionsIsSet = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    tokenRedirectUrl = nullableStringAdapter.fromJson(reader)
                    tokenRedirectUrlIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only SavedClipsFound is required, since it is the constructor argument; for example,
        // {"Success":true} fails here with missingProperty.
        if (savedClipsFound == null) throw Util.missingProperty("savedClipsFound", "SavedClipsFound", reader)

        val response: DeleteSavedClipsResponse = DeleteSavedClipsResponse(savedClipsFound)
        // An absent non-null field falls back to the value the new object already holds.
        response.didSeamlesslyLogin = didSeamlesslyLogin ?: response.didSeamlesslyLogin

        // An explicit null ErrorMessage overwrites the current value, while an absent one leaves
        // it untouched.
        if (errorMessageIsSet) {
            response.errorMessage = errorMessage
        }

        response.isSuccess = isSuccess ?: response.isSuccess

        if (seamlessLoginDataIsSet) {
            response.seamlessLoginData = seamlessLoginData
        }

        if (selectedCustomerPermissionsIsSet) {
            response.selectedCustomerPermissions = selectedCustomerPermissions
        }

        response.tokenStatus = tokenStatus ?: response.tokenStatus

        if (tokenRedirectUrlIsSet) {
            // TokenRedirectUrl is stored in the base field urlToken, and toJson writes urlToken
            // back under the same name.
            response.urlToken = tokenRedirectUrl
        }

        return response
    }

    override fun toJson(writer: JsonWriter, response: DeleteSavedClipsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written even when null, in the same order as the options table.
        writer.beginObject()
        writer.name("SavedClipsFound")
        booleanAdapter.toJson(writer, response.savedClipsFound)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, response.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, response.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, response.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, response.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableSelectedCustomerPermissionsAdapter.toJson(writer, response.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, response.tokenStatus)
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
