/*
 * Converts between JSON objects and GetEventHistoryV2ActivityResponse with Moshi, using one
 * delegate adapter per field type, each obtained once from the Moshi instance at construction.
 * Reading matches keys against a fixed options table, stores each decoded value in a local, then
 * applies the locals to a newly constructed response, so absent keys leave the constructor's
 * defaults in place. Writing emits the same nine keys in table order through the same delegate
 * adapters. The JSON key TokenRedirectUrl maps to the urlToken property, and both string
 * properties share one adapter.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetEventHistoryV2ActivityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventHistoryV2ActivityResponse>() {
    /**
     * The key order here defines the indices that selectName returns in fromJson, so reordering or
     * inserting a name means renumbering every branch of the when. Matching is case-sensitive, so
     * a key spelled success instead of Success goes to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ActivityFlags",
            "HistoryDays", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * The last argument to each moshi.adapter call is the Kotlin property name, which Moshi uses
     * only in its error messages.
     */
    private val nullableActivityFlagsAdapter: JsonAdapter<ActivityFlags?> =
            moshi.adapter(ActivityFlags::class.java, emptySet(), "activityFlags")

    private val listOfEventHistoryDayItemAdapter: JsonAdapter<List<EventHistoryDayItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EventHistoryDayItem::class.java), emptySet(), "historyDays")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Requested with the ForceStringToBoolean qualifier, so Moshi returns the adapter registered
     * for that annotation instead of the plain Boolean adapter used for DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
                    "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "tokenStatus")

    override fun toString(): String = StringBuilder(55)
            .append("GeneratedJsonAdapter(")
            .append("GetEventHistoryV2ActivityResponse")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): GetEventHistoryV2ActivityResponse {
        reader.beginObject()
        // Flags recording which nullable properties were present in the JSON
        var activityFlags1 = false
        var errorMessage1 = false
        var seamlessLoginData1 = false
        var selectedCustomerPermissions1 = false
        var urlToken1 = false
        // Non-null properties are also held in nullable locals, so null here means the key never
        // appeared, and the result keeps its default.
        var activityFlags: ActivityFlags? = null
        var historyDays: List<EventHistoryDayItem>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    activityFlags = nullableActivityFlagsAdapter.fromJson(reader)
                    activityFlags1 = true
                }
                1 -> {
                    // A JSON null for a non-null property throws a JsonDataException naming both
                    // the property and the JSON key, rather than falling back to the default.
                    historyDays =
                            listOfEventHistoryDayItemAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull(
                                            "historyDays", "HistoryDays", reader)
                }
                2 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                                    "DidSeamlesslyLogin", reader)
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessage1 = true
                }
                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginData1 = true
                }
                6 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissions1 = true
                }
                7 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                8 -> {
                    // TokenRedirectUrl lands in urlToken and is decoded with the same String
                    // adapter as ErrorMessage.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlToken1 = true
                }
            }
        }
        reader.endObject()
        // The response is built with its no-argument constructor and then mutated, so any default
        // values come from that class.
        val result = GetEventHistoryV2ActivityResponse()
        // Nullable properties use the presence flag rather than a null check. An explicit JSON
        // null therefore overwrites the default with null, while a missing key leaves the default
        // untouched. For example, an object with ErrorMessage set to null clears errorMessage, and
        // an empty object keeps whatever the constructor set.
        if (activityFlags1) {
            result.activityFlags = activityFlags
        }
        // For non-null properties the elvis operator keeps the constructor value only when the key
        // was absent. A present false or 0 still overwrites it, because only null triggers the
        // fallback.
        result.historyDays = historyDays ?: result.historyDays
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessage1) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessLoginData1) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissions1) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlToken1) {
            result.urlToken = urlToken
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: GetEventHistoryV2ActivityResponse?) {
        // Null input is rejected, so callers that need null support must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options-table order, whichever keys were present when the object
        // was read. For nullable properties, whether a null name-value pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ActivityFlags")
        nullableActivityFlagsAdapter.toJson(writer, value_.activityFlags)
        writer.name("HistoryDays")
        listOfEventHistoryDayItemAdapter.toJson(writer, value_.historyDays)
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
