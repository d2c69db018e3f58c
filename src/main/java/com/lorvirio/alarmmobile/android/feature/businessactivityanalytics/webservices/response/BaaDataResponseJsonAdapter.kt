/*
 * Converts BaaDataResponse objects to and from JSON with Moshi, mapping capitalized JSON keys to
 * the Kotlin properties. The constructor gets one delegate adapter per property type from the
 * supplied Moshi instance. fromJson reads the object in a single pass and stores each recognized
 * value in a local. It then builds the response from its two constructor properties and assigns
 * the rest afterwards. toJson writes all nine keys in a fixed order with the same delegates, and
 * one nullable string adapter serves both ErrorMessage and TokenRedirectUrl.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BarGraphCouplings
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BaaDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaaDataResponse>() {
    /**
     * Each option's index matches a branch of the when in fromJson, from 0 for
     * BarGraphCouplingCollections to 8 for TokenRedirectUrl. selectName returns -1 for any other
     * key, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BarGraphCouplingCollections",
            "CircleGraphCoupling",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    private val listOfBarGraphCouplingsAdapter: JsonAdapter<List<BarGraphCouplings>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BarGraphCouplings::class.java),
            emptySet(), "barGraphCouplingCollection")

    private val baaCardGroupAdapter: JsonAdapter<BaaCardGroup> = moshi.adapter(BaaCardGroup::class.java,
            emptySet(), "circleGraphCoupling")

    /**
     * The primitive boolean type is used, so this adapter handles only non-null values; fromJson
     * adds its own null check for DidSeamlesslyLogin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * This asks for the same Boolean type as booleanAdapter but with the ForceStringToBoolean
     * qualifier, so Moshi resolves whichever adapter is registered for that annotation. It is used
     * only for the Success key.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()),
            "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "tokenStatus")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BaaDataResponse").append(')') }

    /**
     * An explicit JSON null for a non-null property fails at once. A missing required key fails
     * only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): BaaDataResponse {
        var barGraphCouplingCollection: List<BarGraphCouplings>? = null
        var circleGraphCoupling: BaaCardGroup? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags tell an explicit JSON null apart from an absent key for the nullable
        // properties. If the key is absent, the constructor default is kept; if it is present with
        // null, null is assigned.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var tokenRedirectUrlSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier local, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // The error names both the Kotlin property and the JSON key, for example
                    // barGraphCouplingCollection and BarGraphCouplingCollections.
                    barGraphCouplingCollection = listOfBarGraphCouplingsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("barGraphCouplingCollection", "BarGraphCouplingCollections", reader)
                }
                1 -> {
                    circleGraphCoupling = baaCardGroupAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("circleGraphCoupling", "CircleGraphCoupling", reader)
                }
                2 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                7 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    tokenRedirectUrlSet = true
                }
                -1 -> {
                    // Unknown keys are consumed, including any nested value, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only these two properties are required. If either key never appeared, missingProperty
        // throws here instead of returning a partial object.
        val result = BaaDataResponse(
                barGraphCouplingCollection = barGraphCouplingCollection ?:
                        throw Util.missingProperty("barGraphCouplingCollection", "BarGraphCouplingCollections", reader),
                circleGraphCoupling = circleGraphCoupling ?:
                        throw Util.missingProperty("circleGraphCoupling", "CircleGraphCoupling", reader)
        )

        // For non-null optional properties, a null local can only mean the key was absent, so the
        // value the constructor already set is kept. For example, a payload without TokenStatus
        // leaves result.tokenStatus unchanged.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessageSet) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessLoginDataSet) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissionsSet) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (tokenRedirectUrlSet) {
            result.urlToken = urlToken
        }
        return result
    }

    /**
     * A null value is rejected instead of being written as JSON null. Callers that need null
     * output wrap the adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: BaaDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BarGraphCouplingCollections")
        listOfBarGraphCouplingsAdapter.toJson(writer, value_.barGraphCouplingCollection)
        writer.name("CircleGraphCoupling")
        baaCardGroupAdapter.toJson(writer, value_.circleGraphCoupling)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        // Nullable properties are written even when null, so every output object contains all nine
        // keys in the same order as the options list.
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
