/*
 * Reads and writes GetSavedClipsHistoryResponse as JSON with Moshi. fromJson walks the object
 * once, matching keys by their position in a name table and reading each value through an adapter
 * built once per type. The clip list is required and goes through the constructor. The base
 * response fields are applied afterwards, and only where the reply supplied them. toJson writes
 * the same keys back in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsHistoryItem
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSavedClipsHistoryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSavedClipsHistoryResponse>() {

    /**
     * The order here fixes the indices 0 to 7 that fromJson's when branches use, so names and
     * branches must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "SavedClipsHistoryItems",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl",
    )

    /**
     * Builds the type List<SavedClipsHistoryItem> at runtime, because the element type is erased
     * in List::class.java and Moshi needs it to pick the item adapter.
     */
    private val listOfSavedClipsHistoryItemAdapter: JsonAdapter<List<SavedClipsHistoryItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SavedClipsHistoryItem::class.java),
        emptySet(),
        "savedClipsHistoryItems"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "didSeamlesslyLogin"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "errorMessage"
    )

    /**
     * Resolved with the ForceStringToBoolean qualifier, unlike DidSeamlesslyLogin, so Success is
     * read by whichever adapter that qualifier is registered with.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf(ForceStringToBoolean()),
        "isSuccess"
    )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(
        SeamlessLoginData::class.java,
        emptySet(),
        "seamlessLoginData"
    )

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(
        CustomerPermissionItem::class.java,
        emptySet(),
        "selectedCustomerPermissions"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "tokenStatus"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GetSavedClipsHistoryResponse)"

    /**
     * Holders start null, and the four isProvided flags mark nullable keys that appeared, so an
     * explicit null can be told from a missing key.
     */
    override fun fromJson(reader: JsonReader): GetSavedClipsHistoryResponse? {
        var result0: List<SavedClipsHistoryItem>? = null
        var result1: Boolean? = null
        var result2: String? = null
        var result3: Boolean? = null
        var result4: SeamlessLoginData? = null
        var result5: CustomerPermissionItem? = null
        var result6: Int? = null
        var result7: String? = null
        var isProvided2 = false
        var isProvided4 = false
        var isProvided5 = false
        var isProvided7 = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the single-item response, a JSON null for the list throws here. An empty
                // array is accepted and gives an empty list.
                0 -> result0 = listOfSavedClipsHistoryItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("savedClipsHistoryItems", "SavedClipsHistoryItems", reader)
                1 -> result1 = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    isProvided2 = true
                }
                3 -> result3 = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    result4 = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    isProvided4 = true
                }
                5 -> {
                    result5 = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    isProvided5 = true
                }
                // TokenStatus is a non-null Int, so {"TokenStatus":null} throws, while leaving the
                // key out keeps the base class value.
                6 -> result6 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                // Shares the nullable string adapter with ErrorMessage, and the flag lets an
                // explicit null clear urlToken.
                7 -> {
                    result7 = nullableStringAdapter.fromJson(reader)
                    isProvided7 = true
                }
                -1 -> {
                    // An unrecognized key is dropped, name and then value, and reading goes on
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the list key never appeared, result0 is still null and missingProperty throws after
        // the whole object is read. For example, {"Success":true} alone fails here.
        val result = GetSavedClipsHistoryResponse(
            savedClipsHistoryItems = result0
                ?: throw Util.missingProperty("savedClipsHistoryItems", "SavedClipsHistoryItems", reader)
        )
        // Non-null fields fall back to the value already on the object when absent. Nullable ones
        // are overwritten only when their flag is set.
        result.run {
            this.didSeamlesslyLogin = result1 ?: didSeamlesslyLogin
            if (isProvided2) {
                this.errorMessage = result2
            }
            this.isSuccess = result3 ?: isSuccess
            if (isProvided4) {
                this.seamlessLoginData = result4
            }
            if (isProvided5) {
                this.selectedCustomerPermissions = result5
            }
            this.tokenStatus = result6 ?: tokenStatus
            if (isProvided7) {
                this.urlToken = result7
            }
        }
        return result
    }

    /**
     * Emits every key, including TokenRedirectUrl taken from urlToken. A null response throws
     * instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetSavedClipsHistoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SavedClipsHistoryItems")
        listOfSavedClipsHistoryItemAdapter.toJson(writer, value_.savedClipsHistoryItems)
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
