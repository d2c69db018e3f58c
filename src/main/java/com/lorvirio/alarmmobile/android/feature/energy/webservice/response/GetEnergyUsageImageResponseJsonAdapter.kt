/*
 * Converts between JSON and GetEnergyUsageImageResponse by hand, mapping eight capitalised JSON
 * keys to the response's properties. The constructor fetches one Moshi adapter per value type.
 * fromJson matches keys by their position in options, holds each value in a local, and copies
 * those values onto a default-constructed response at the end, so absent keys leave the defaults
 * in place and unknown keys are skipped. toJson writes the same eight keys in the same order, each
 * through the adapter used for reading it.
 */
package com.lorvirio.alarmmobile.android.feature.energy.webservice.response

import com.lorvirio.alarmmobile.android.feature.energy.businessobject.EnergyLegendListItem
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
 * [JsonAdapter] for [GetEnergyUsageImageResponse].
 */
class GetEnergyUsageImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetEnergyUsageImageResponse>() {
    /**
     * This order is the contract with the when branches in fromJson: selectName returns the index
     * of the matched key, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "LegendData", "DidSeamlesslyLogin", "ErrorMessage",
        "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
        "TokenStatus", "TokenRedirectUrl"
    )

    /**
     * The third argument to each adapter call is the Kotlin property name used in Moshi error
     * messages, not the JSON key.
     */
    private val nullableListOfEnergyLegendListItemAdapter: JsonAdapter<List<EnergyLegendListItem>?> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java, EnergyLegendListItem::class.java),
            emptySet(),
            "legend"
        )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi
        .adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "didSeamlesslyLogin"
        )
    /**
     * Shared by ErrorMessage and TokenRedirectUrl, which are both read as nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "errorMessage"
        )
    /**
     * Carries the ForceStringToBoolean qualifier, so Success is read by whatever adapter this
     * Moshi instance holds for that qualifier rather than by the plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi
        .adapter(
            Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()),
            "isSuccess"
        )
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi
        .adapter(
            SeamlessLoginData::class.java,
            emptySet(),
            "seamlessLoginData"
        )
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi
        .adapter(
            CustomerPermissionItem::class.java,
            emptySet(),
            "selectedCustomerPermissions"
        )
    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "tokenStatus"
        )

    /**
     * Example: {"LegendData":null,"Extra":1} sets legendSet, so the result's legend is overwritten
     * with null, and Extra is skipped. An object without LegendData keeps the legend the response
     * was constructed with.
     */
    override fun fromJson(reader: JsonReader): GetEnergyUsageImageResponse? {
        var legend: List<EnergyLegendListItem>? = null
        // Nullable properties need a separate Set flag to tell an explicit JSON null from an
        // absent key. The three non-null properties use null in their local as the absent marker
        // instead.
        var legendSet = false
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        reader.beginObject()
        var success: Boolean? = null
        var errorMessageSet = false
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // LegendData
                    legend = nullableListOfEnergyLegendListItemAdapter.fromJson(reader)
                    legendSet = true
                }

                // An explicit null for DidSeamlesslyLogin, Success or TokenStatus throws a
                // JsonDataException naming both the property and the JSON key, instead of leaving
                // the default.
                1 -> {
                    // DidSeamlesslyLogin
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "didSeamlesslyLogin", "DidSeamlesslyLogin", reader
                        )
                }

                2 -> {
                    // ErrorMessage
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                3 -> {
                    // Success
                    success = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSuccess", "Success", reader
                        )
                }

                4 -> {
                    // SeamlessLoginData
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                5 -> {
                    // SelectedCustomerPermissions
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                6 -> {
                    // TokenStatus
                    tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tokenStatus", "TokenStatus", reader
                        )
                }

                7 -> {
                    // TokenRedirectUrl
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipName and skipValue consume an unknown key's name and its whole value,
                    // nested structures included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Construct the new result and handle any unset properties appropriately
        val result = GetEnergyUsageImageResponse()
        // Only keys seen in the JSON overwrite the defaults, and the legend goes through setLegend
        // rather than a property assignment.
        if (legendSet) {
            result.setLegend(legend)
        }
        // The elvis fallback to the current value keeps the default when the key was absent, since
        // an explicit null has already thrown.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessageSet) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = success ?: result.isSuccess
        if (seamlessLoginDataSet) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissionsSet) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlTokenSet) {
            result.urlToken = urlToken
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: GetEnergyUsageImageResponse?) {
        // A null value throws rather than writing JSON null, so callers that need null must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Whether null properties appear in the output as JSON null or are dropped depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("LegendData")
        nullableListOfEnergyLegendListItemAdapter.toJson(writer, value.getLegend())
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetEnergyUsageImageResponse)"
    }
}
