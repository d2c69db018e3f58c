/*
 * Converts BaaDashboardCardDataResponse to and from JSON with Moshi, looking up each value adapter
 * once from the Moshi instance when the adapter is built. fromJson matches every key against a
 * fixed name table and keeps each value in a local. After the object ends, it builds the response
 * from overlayType and cardsList, then copies the inherited BaseResponse fields onto it. toJson
 * writes the same nine keys in table order.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BaaDashboardCardDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BaaDashboardCardDataResponse>() {
    /**
     * Position in this table is the number selectName returns, so the when branches in fromJson
     * depend on this order; for example "Success" is index 4 and "TokenRedirectUrl" index 8. Names
     * must match exactly, so a key spelled "success" falls to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("overlayType", "baaDashboardCardDataCouplings",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
            "TokenStatus", "TokenRedirectUrl")

    /**
     * Shared by overlayType and tokenStatus, which are both read and written through it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "overlayType")

    private val nullableListOfBaaCardGroupAdapter: JsonAdapter<List<BaaCardGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    BaaCardGroup::class.java), emptySet(), "cardsList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "errorMessage")

    /**
     * Uses the Boolean adapter registered under the ForceStringToBoolean qualifier, so the Success
     * value is decoded by that qualified adapter rather than the plain Boolean one.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    override fun fromJson(reader: JsonReader): BaaDashboardCardDataResponse {
        var overlayType: Int? = null
        var cardsList: List<BaaCardGroup>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags tell an explicit JSON null apart from an absent key for the nullable
        // inherited fields: only a key that was present overwrites the default already held by the
        // new response.
        var errorMessageSet: Boolean? = false
        var seamlessLoginDataSet: Boolean? = false
        var selectedCustomerPermissionsSet: Boolean? = false
        var urlTokenSet: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins.
            when (reader.selectName(options)) {
                // A JSON null for a non-null field throws through unexpectedNull, naming both the
                // property and its JSON key, instead of being stored.
                0 -> {
                    // overlayType
                    val _fromJson: Int = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("overlayType", "overlayType", reader)
                    overlayType = _fromJson
                    continue
                }

                // cardsList needs no flag because null and an absent key both end up as null in
                // the constructor.
                1 ->
                    // cardsList
                    cardsList = nullableListOfBaaCardGroupAdapter.fromJson(reader)

                2 -> {
                    // didSeamlesslyLogin
                    val _fromJson: Boolean = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    didSeamlesslyLogin = _fromJson
                    continue
                }

                3 -> {
                    // errorMessage
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                    continue
                }

                4 -> {
                    // isSuccess
                    val _fromJson: Boolean = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                    isSuccess = _fromJson
                    continue
                }

                5 -> {
                    // seamlessLoginData
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                    continue
                }

                6 -> {
                    // selectedCustomerPermissions
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                    continue
                }

                7 -> {
                    // tokenStatus
                    val _fromJson: Int = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    tokenStatus = _fromJson
                    continue
                }

                8 -> {
                    // urlToken
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                    continue
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the table are dropped together with their values, so extra
                    // fields from the server do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only overlayType is required: if the key never appeared, missingProperty throws; a
        // present key holding null was already rejected above.
        return BaaDashboardCardDataResponse(
                overlayType = overlayType ?: throw Util.missingProperty("overlayType", "overlayType", reader),
                cardsList = cardsList
        ).apply {
            // For the non-null inherited fields, a missing key keeps the value BaseResponse
            // already set, through the elvis fallback to the current property.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // Example: {"overlayType":1,"ErrorMessage":null} sets errorMessageSet and writes null,
            // while a body without ErrorMessage leaves errorMessage as BaseResponse set it.
            if (errorMessageSet == true) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet == true) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet == true) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet == true) {
                this.urlToken = urlToken
            }
        }
    }

    /**
     * A null response can only be written through Moshi's nullSafe wrapper; this method throws on
     * null instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BaaDashboardCardDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overlayType")
        // Each key is spelled as in the options table, so fromJson recognizes every key this
        // method writes.
        intAdapter.toJson(writer, value.overlayType)
        writer.name("baaDashboardCardDataCouplings")
        nullableListOfBaaCardGroupAdapter.toJson(writer, value.cardsList)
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

    /**
     * The 50 only presizes the buffer; the text is the fixed adapter label with the class name.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BaaDashboardCardDataResponse").append(')')
    }
}
