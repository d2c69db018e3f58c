/*
 * Converts the care-receiving settings response between JSON and
 * GetAmbientCareReceivingSettingsResponse using Moshi. The constructor asks Moshi once for a
 * delegate adapter per value type, and both fromJson and toJson send every property through those
 * delegates. fromJson accepts keys in any order, collects them in local variables and skips
 * unknown keys. It then copies the collected values onto a freshly constructed response, so absent
 * keys leave the constructor's defaults in place. toJson writes all nine keys in one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAmbientCareReceivingSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAmbientCareReceivingSettingsResponse>() {
    /**
     * Each name's position is the index selectName returns, and the branches 0 to 8 in fromJson
     * depend on this order, so inserting or reordering a name shifts every later branch;
     * TokenRedirectUrl at index 8 is read into urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AmbientCareReceiverPermissions", "careGivers", "DidSeamlesslyLogin",
        "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
        "TokenStatus", "TokenRedirectUrl")

    /**
     * Delegates are resolved once here instead of on every parse; the last argument is the
     * property name Moshi uses in its error report if it finds no adapter for the type.
     */
    private val ambientCareReceiverPermissionsAdapter: JsonAdapter<AmbientCareReceiverPermissions> =
        moshi.adapter(AmbientCareReceiverPermissions::class.java, kotlin.collections.emptySet(), "ambientCareReceiverPermissions")

    /**
     * The parameterized List<AmbientCareGiverItem> type lets Moshi build a list adapter whose
     * elements go through the AmbientCareGiverItem adapter; a raw List class would lose the
     * element type.
     */
    private val listOfAmbientCareGiverItemAdapter: JsonAdapter<List<AmbientCareGiverItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AmbientCareGiverItem::class.java), kotlin.collections.emptySet(), "careGivers")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, which are both read and written as nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "errorMessage")

    /**
     * Success goes through the adapter Moshi has registered for the ForceStringToBoolean
     * qualifier, not through the plain boolean adapter above.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, kotlin.collections.emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, kotlin.collections.emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "tokenStatus")

    override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("GetAmbientCareReceivingSettingsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetAmbientCareReceivingSettingsResponse {
        var ambientCareReceiverPermissions: AmbientCareReceiverPermissions? = null
        var careGivers: List<AmbientCareGiverItem>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // For nullable properties a null local cannot tell an absent key from an explicit JSON
        // null, so these flags record whether the key was seen at all.
        var errorMessageSet: Boolean = false
        var seamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissionsSet: Boolean = false
        var urlTokenSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key that is not in the list.
            when (reader.selectName(options)) {
                // Non-nullable properties reject an explicit JSON null: unexpectedNull builds an
                // exception naming the property, the JSON key and the reader path, and throwing it
                // ends the parse.
                0 -> ambientCareReceiverPermissions = ambientCareReceiverPermissionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ambientCareReceiverPermissions", "AmbientCareReceiverPermissions",
                        reader)
                1 -> careGivers = listOfAmbientCareGiverItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("careGivers", "careGivers", reader)
                2 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                4 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                7 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // For an unknown key the name and its whole value, nested objects or arrays
                    // included, are skipped, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just past this object for any
        // enclosing parser.
        reader.endObject()

        // The response is built with its no-argument constructor first, so its property defaults
        // serve as fallbacks for keys the JSON left out.
        return GetAmbientCareReceivingSettingsResponse().apply {
            // The elvis keeps the constructor default only when the key was absent, because a
            // present key already had any null rejected inside the loop.
            this.ambientCareReceiverPermissions = ambientCareReceiverPermissions ?: this.ambientCareReceiverPermissions
            this.careGivers = careGivers ?: this.careGivers
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // Nullable fields are only assigned when their key was present in the JSON
            if (errorMessageSet) {
                // For example, "ErrorMessage": null sets the flag and overwrites the default with
                // null, while leaving out ErrorMessage keeps the default unchanged.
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
            if (urlTokenSet) {
                this.urlToken = urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetAmbientCareReceivingSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out under the same JSON names fromJson matches in options, so output fed back
        // through fromJson lands each value on the same property.
        writer.beginObject()
        writer.name("AmbientCareReceiverPermissions")
        ambientCareReceiverPermissionsAdapter.toJson(writer, value_.ambientCareReceiverPermissions)
        writer.name("careGivers")
        listOfAmbientCareGiverItemAdapter.toJson(writer, value_.careGivers)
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
        // The urlToken property is written under the JSON name TokenRedirectUrl, the same name
        // fromJson reads it from.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
