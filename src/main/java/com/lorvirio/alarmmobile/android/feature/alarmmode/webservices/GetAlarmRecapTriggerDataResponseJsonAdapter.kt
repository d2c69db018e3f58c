/*
 * Converts GetAlarmRecapTriggerDataResponse to and from a JSON object with PascalCase keys using
 * Moshi. The constructor gets one delegate adapter per field type from the given Moshi instance.
 * fromJson matches each key against the options table and stores the value in a local. It then
 * builds the response from the one required field, AlarmRecapTriggerInfo, and assigns the other
 * values as properties. toJson writes all eight keys in a fixed order, each through the same
 * delegate that reads it.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAlarmRecapTriggerDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlarmRecapTriggerDataResponse>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so inserting or
     * reordering a name means renumbering the when branches to match.
     */
    private val options = JsonReader.Options.of("AlarmRecapTriggerInfo", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")
    private val alarmRecapTriggerInfoAdapter: JsonAdapter<AlarmRecapTriggerInfo> = moshi.adapter(AlarmRecapTriggerInfo::class.java, emptySet(), "alarmRecapTriggerInfo")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")
    /**
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * The ForceStringToBoolean qualifier makes Moshi look up the adapter registered for that
     * annotation instead of the plain Boolean adapter, and Success is read and written through it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetAlarmRecapTriggerDataResponse" + ')'

    override fun fromJson(reader: JsonReader): GetAlarmRecapTriggerDataResponse? {
        var alarmRecapTriggerInfo: AlarmRecapTriggerInfo? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags tell a key sent as JSON null apart from a key that never appeared: a present
        // null overwrites the property with null, while an absent key leaves the value the
        // constructor set.
        var errorMessageIsSet = false
        var seamlessLoginDataIsSet = false
        var selectedCustomerPermissionsIsSet = false
        var urlTokenIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For non-null fields an explicit JSON null throws at once; only a missing key
                // falls back to a default.
                0 -> alarmRecapTriggerInfo = this.alarmRecapTriggerInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmRecapTriggerInfo", "AlarmRecapTriggerInfo", reader)
                1 -> didSeamlesslyLogin = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    errorMessageIsSet = true
                }
                3 -> isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataIsSet = true
                }
                5 -> {
                    selectedCustomerPermissions = this.nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsIsSet = true
                }
                6 -> tokenStatus = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    urlToken = this.nullableStringAdapter.fromJson(reader)
                    urlTokenIsSet = true
                }
                -1 -> {
                    // selectName returned -1 for a key not in options, so both its name and value
                    // are consumed; unknown server fields are ignored instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // AlarmRecapTriggerInfo is the only key that must be present; if no value was read for it,
        // parsing fails with a missing-property error.
        return GetAlarmRecapTriggerDataResponse(alarmRecapTriggerInfo = (alarmRecapTriggerInfo ?: throw Util.missingProperty("alarmRecapTriggerInfo", "AlarmRecapTriggerInfo", reader))).also {
            // A null local here can only mean the key was absent, because a JSON null already
            // threw. The elvis keeps the constructor default, so a body without DidSeamlesslyLogin
            // leaves didSeamlesslyLogin unchanged.
            it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
            if (errorMessageIsSet) {
                it.errorMessage = errorMessage
            }
            it.isSuccess = isSuccess ?: it.isSuccess
            if (seamlessLoginDataIsSet) {
                it.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsIsSet) {
                it.selectedCustomerPermissions = selectedCustomerPermissions
            }
            it.tokenStatus = tokenStatus ?: it.tokenStatus
            if (urlTokenIsSet) {
                it.urlToken = urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, response: GetAlarmRecapTriggerDataResponse?) {
        // A null response is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("AlarmRecapTriggerInfo")
        this.alarmRecapTriggerInfoAdapter.toJson(writer, response.alarmRecapTriggerInfo)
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
        // The urlToken property goes out under TokenRedirectUrl, the same key read at index 7.
        writer.name("TokenRedirectUrl")
        this.nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
