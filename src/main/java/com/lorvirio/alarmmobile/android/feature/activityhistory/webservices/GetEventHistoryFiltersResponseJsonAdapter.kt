/*
 * Reads and writes GetEventHistoryFiltersResponse with Moshi, using the same eight keys and rules
 * as the activity response adapter. In fromJson, options maps each key to a branch, the matching
 * delegate decodes the value into a local, and all locals are applied to a new response at the
 * end. toJson emits the same keys in the same order, so the two directions stay symmetric.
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

/**
 * Moshi JsonAdapter that reads and writes `Success` through the ForceStringToBoolean adapter.
 */
class GetEventHistoryFiltersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventHistoryFiltersResponse>() {
    /**
     * selectName returns positions in this list, so its order must match the numbered branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "FilterList",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl"
        )

    /**
     * Describes java.util.List<EventFilterItem>; "filterList" only appears in Moshi's error
     * messages.
     */
    private val nullableListOfEventFilterItemAdapter: JsonAdapter<List<EventFilterItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                EventFilterItem::class.java
            ),
            emptySet(),
            "filterList"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    /**
     * The same delegate decodes ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Success is decoded and encoded by whatever adapter is registered for the
     * ForceStringToBoolean qualifier, not by the default boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            setOf<Annotation>(ForceStringToBoolean()),
            "isSuccess"
        )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(
            CustomerPermissionItem::class.java,
            emptySet(),
            "selectedCustomerPermissions"
        )

    /**
     * A primitive int adapter, so TokenStatus must be a JSON number; a null is refused in
     * fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    override fun toString(): String {
        // 52 matches the output length: 21 for the prefix, 30 for "GetEventHistoryFiltersResponse"
        // and 1 for ')'.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(").append("GetEventHistoryFiltersResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): GetEventHistoryFiltersResponse {
        reader.beginObject()
        // Nullable properties pair a value with a flag, so an absent key and an explicit null stay
        // distinguishable when the response is built.
        var filterListSet = false
        var filterList: List<EventFilterItem>? = null

        var didSeamlesslyLogin: Boolean? = null

        var errorMessageSet = false
        var errorMessage: String? = null

        var isSuccess: Boolean? = null

        var seamlessLoginDataSet = false
        var seamlessLoginData: SeamlessLoginData? = null

        var selectedCustomerPermissionsSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null

        var tokenStatus: Int? = null

        var urlTokenSet = false
        var urlToken: String? = null

        // Consumes keys until the object ends; a duplicated key is decoded again and overwrites
        // the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    filterListSet = true
                    filterList = nullableListOfEventFilterItemAdapter.fromJson(reader)
                }

                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    // Turns a null DidSeamlesslyLogin into a JsonDataException that reports the
                    // property name and the JSON key.
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull(
                            "didSeamlesslyLogin",
                            "DidSeamlesslyLogin",
                            reader
                        )
                    }
                }

                2 -> {
                    errorMessageSet = true
                    errorMessage = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    // Success may not be null; parsing stops with the property and key named in
                    // the error.
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }

                4 -> {
                    seamlessLoginDataSet = true
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                }

                5 -> {
                    selectedCustomerPermissionsSet = true
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                }

                6 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }

                7 -> {
                    urlTokenSet = true
                    // TokenRedirectUrl from the JSON ends up in urlToken.
                    urlToken = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name is skipped together with its value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        // Fails if the object is not fully consumed, which keeps the reader positioned after this
        // object for the enclosing parse.
        reader.endObject()
        // Only fields that were read replace the constructor defaults; for {"Success": true},
        // isSuccess is set and every other property keeps its default.
        return GetEventHistoryFiltersResponse().also { response ->
            if (filterListSet) response.filterList = filterList
            response.didSeamlesslyLogin = didSeamlesslyLogin ?: response.didSeamlesslyLogin
            if (errorMessageSet) response.errorMessage = errorMessage
            // When Success was absent, isSuccess is reassigned its own current value.
            response.isSuccess = isSuccess ?: response.isSuccess
            if (seamlessLoginDataSet) response.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet) {
                response.selectedCustomerPermissions = selectedCustomerPermissions
            }
            response.tokenStatus = tokenStatus ?: response.tokenStatus
            if (urlTokenSet) response.urlToken = urlToken
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetEventHistoryFiltersResponse?) {
        // Writing a null response throws here instead of emitting JSON null; nullSafe() handles
        // that case.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Writes all keys unconditionally; for a null field, the writer's serializeNulls setting
        // decides whether the key is kept.
        writer.name("FilterList")
        nullableListOfEventFilterItemAdapter.toJson(writer, value_.filterList)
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
