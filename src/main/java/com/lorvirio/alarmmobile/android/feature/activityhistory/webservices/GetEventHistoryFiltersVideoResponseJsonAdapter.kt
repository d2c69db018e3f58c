/*
 * Converts GetEventHistoryFiltersVideoResponse to and from JSON with Moshi. The constructor gets
 * one delegate adapter per property type from the Moshi instance. fromJson matches each key
 * against the options table, and toJson writes the same eight keys in the same order. Success is
 * read and written through the ForceStringToBoolean-qualified Boolean adapter. After reading,
 * values go onto a new response only when their key appeared, so absent keys keep the response's
 * own defaults.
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
class GetEventHistoryFiltersVideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventHistoryFiltersVideoResponse>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson rely on this
     * exact order: 0 is FilterList and 7 is TokenRedirectUrl. Reordering the list without changing
     * the branches would send values to the wrong properties.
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
     * MutableList::class.java is java.util.List, so this resolves Moshi's adapter for
     * List<EventFilterItem>. The "filterList" name labels errors from this adapter.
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
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Moshi must have an adapter registered for Boolean with this qualifier; without one, building
     * this class throws.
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

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    /**
     * The StringBuilder capacity of 60 fits the fixed label that names the response type.
     */
    override fun toString(): String {
        val sb = StringBuilder(60)
        sb.append("GeneratedJsonAdapter(").append("GetEventHistoryFiltersVideoResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): GetEventHistoryFiltersVideoResponse {
        reader.beginObject()
        // For nullable properties, a "Set" flag tells an explicit JSON null apart from a missing
        // key. Non-null properties use null alone to mean "not read".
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

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    filterListSet = true
                    filterList = nullableListOfEventFilterItemAdapter.fromJson(reader)
                }

                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    // A null here means the JSON value was null. Util.unexpectedNull builds a
                    // JsonDataException that names both the property and the JSON key.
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
                    // Success is read only through the qualified adapter, so the same conversion
                    // applies when reading and when writing.
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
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

                // The TokenRedirectUrl key is stored in the urlToken property.
                7 -> {
                    urlTokenSet = true
                    urlToken = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value lets unknown server fields pass,
                    // including nested objects and arrays, without failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from a default-constructed response means missing keys leave the defaults in
        // place. For example, JSON with only "Success" leaves filterList, errorMessage and
        // tokenStatus as the constructor set them.
        return GetEventHistoryFiltersVideoResponse().also { response ->
            if (filterListSet) response.filterList = filterList
            // The elvis operator keeps the response's default when DidSeamlesslyLogin was missing;
            // the same pattern covers Success and TokenStatus.
            response.didSeamlesslyLogin = didSeamlesslyLogin ?: response.didSeamlesslyLogin
            if (errorMessageSet) response.errorMessage = errorMessage
            response.isSuccess = isSuccess ?: response.isSuccess
            if (seamlessLoginDataSet) response.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet) {
                response.selectedCustomerPermissions = selectedCustomerPermissions
            }
            response.tokenStatus = tokenStatus ?: response.tokenStatus
            if (urlTokenSet) response.urlToken = urlToken
        }
    }

    /**
     * A null response throws; wrapping the adapter with nullSafe() is the way to write nulls.
     * Every key is named here, but whether null values appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetEventHistoryFiltersVideoResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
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
        // Writes urlToken back under TokenRedirectUrl, matching branch 7 of fromJson so a round
        // trip keeps the value.
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
