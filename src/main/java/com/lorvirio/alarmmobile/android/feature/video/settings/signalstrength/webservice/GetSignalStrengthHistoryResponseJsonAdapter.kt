/*
 * Converts the signal-strength history reply between JSON and GetSignalStrengthHistoryResponse
 * with Moshi. One Options table lists the eight JSON names, and fromJson maps each selectName
 * index to a typed delegate adapter built once in the constructor. Decoding collects values into
 * locals and builds the object from the one required field, HistoryItems. It then copies the
 * others in apply, so fields missing from the JSON keep the defaults the response class gives
 * them. toJson writes the same eight names in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice

import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthHistoryResponse.Item
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetSignalStrengthHistoryResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetSignalStrengthHistoryResponse>() {
    /**
     * The order of these names fixes the indexes in fromJson's when branches: HistoryItems is 0
     * and TokenRedirectUrl is 7. Reordering them without renumbering the branches would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("HistoryItems",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val listOfItemAdapter: JsonAdapter<List<Item>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java),
            emptySet(), "historyItems")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Success is read through the adapter Moshi has for the ForceStringToBoolean qualifier rather
     * than the plain boolean adapter, so the JSON forms it accepts are whatever that qualified
     * adapter accepts.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "tokenStatus")

    /**
     * The capacity 54 is the exact length of the result: 21 characters of prefix, 32 of class name
     * and one closing parenthesis.
     */
    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("GetSignalStrengthHistoryResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): GetSignalStrengthHistoryResponse? {
        var historyItems: List<Item>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The _set flags tell an explicit JSON null apart from an absent key for the nullable
        // fields. An explicit null sets the flag and overwrites the default, while an absent key
        // leaves both untouched.
        var errorMessage_set: Boolean = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var seamlessLoginData_set: Boolean = false
        var selectedCustomerPermissions_set: Boolean = false
        var urlToken_set: Boolean = false

        reader.beginObject()
        // If a name appears twice, the later value wins, because each branch simply reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    historyItems = listOfItemAdapter.fromJson(reader)
                    if (historyItems == null) {
                        throw Util.unexpectedNull("historyItems", "HistoryItems", reader)
                    }
                }

                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    // A JSON null for a non-nullable field fails at once, naming both the Kotlin
                    // and the JSON name, instead of falling back to the default.
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                    }
                }

                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessage_set = true
                }

                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }

                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginData_set = true
                }

                5 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissions_set = true
                }

                6 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }

                7 -> {
                    // TokenRedirectUrl is stored in the urlToken property and shares the nullable
                    // string adapter with ErrorMessage.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlToken_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // HistoryItems is the only field that must be present. If it is absent, missingProperty
        // throws even when every other key was read.
        return GetSignalStrengthHistoryResponse(
            historyItems = historyItems ?: throw Util.missingProperty("historyItems",
                    "HistoryItems", reader)
        ).apply {
            // For the non-nullable fields, null here can only mean the key was absent, since
            // explicit nulls already threw, so the elvis keeps the value the constructor set.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessage_set) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginData_set) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissions_set) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlToken_set) {
                this.urlToken = urlToken
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GetSignalStrengthHistoryResponse?):
            Unit {
        if (value_ == null) {
            // Writing a null response is refused. Wrapping this adapter with nullSafe() makes
            // Moshi write a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, null ones included. Whether the nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("HistoryItems")
        listOfItemAdapter.toJson(writer, value_.historyItems)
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
