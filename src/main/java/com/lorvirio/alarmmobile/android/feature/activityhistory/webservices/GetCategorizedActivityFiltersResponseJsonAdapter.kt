/*
 * Converts GetCategorizedActivityFiltersResponse to and from a JSON object with Moshi, using one
 * adapter per field type, each built once from the supplied Moshi instance. Reading walks the
 * object's keys, matches each one by index against the fixed name list, and passes each value to
 * its field's adapter; unknown keys are skipped. The values are held in locals and then copied
 * onto a newly constructed response, so any key that is absent keeps the default from the
 * no-argument constructor. Writing emits all eight keys in the same order as the name list.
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

class GetCategorizedActivityFiltersResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCategorizedActivityFiltersResponse>() {

    /**
     * The position of each name is the index that selectName returns, and fromJson's branches 0 to
     * 7 depend on it, so reordering or inserting a name means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "catalog",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl")

    private val listOfActivityFilterCategoryAdapter: JsonAdapter<List<ActivityFilterCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActivityFilterCategory::class.java),
            emptySet(), "catalog")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "didSeamlesslyLogin")
    /**
     * This adapter is shared by ErrorMessage and TokenRedirectUrl, because both are nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")
    /**
     * Success is looked up with the ForceStringToBoolean qualifier, so the Moshi instance needs an
     * adapter registered for that annotation.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()),
            "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "tokenStatus")


    override fun toString(): String =
        StringBuilder(59)
            .append("GeneratedJsonAdapter(").append("GetCategorizedActivityFiltersResponse")
            .append(')').toString()


    /**
     * Builds the response only after the whole object has been consumed, because the response is
     * created through its no-argument constructor rather than from the parsed values.
     */
    override fun fromJson(reader: JsonReader): GetCategorizedActivityFiltersResponse {
        reader.beginObject()
        var data: List<ActivityFilterCategory>? = null
        var data1: Boolean? = null
        var data2: String? = null
        var data3: Boolean? = null
        var data4: SeamlessLoginData? = null
        var data5: CustomerPermissionItem? = null
        var data6: Int? = null
        var data7: String? = null
        // These flags track the four nullable fields separately from their values, so an explicit
        // JSON null can be told apart from a missing key: a null overwrites the default, while a
        // missing key leaves it alone.
        var isset: Boolean = false
        var isset1: Boolean = false
        var isset2: Boolean = false
        var isset3: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listOfActivityFilterCategoryAdapter.fromJson(reader)
                    // For fields that cannot be null, an explicit JSON null raises a
                    // JsonDataException that names the property and the JSON key; leaving the key
                    // out is not an error.
                    if (data == null) throw Util.unexpectedNull("catalog", "catalog", reader)
                }
                1 -> {
                    data1 = booleanAdapter.fromJson(reader)
                    if (data1 == null) throw Util.unexpectedNull("didSeamlesslyLogin",
                        "DidSeamlesslyLogin", reader)
                }
                2 -> {
                    data2 = nullableStringAdapter.fromJson(reader)
                    isset = true
                }
                3 -> {
                    data3 = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (data3 == null) throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                4 -> {
                    data4 = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    isset1 = true
                }
                5 -> {
                    data5 = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    isset2 = true
                }
                6 -> {
                    data6 = intAdapter.fromJson(reader)
                    if (data6 == null) throw Util.unexpectedNull("tokenStatus", "TokenStatus",
                        reader)
                }
                // The TokenRedirectUrl key is stored in urlToken.
                7 -> {
                    data7 = nullableStringAdapter.fromJson(reader)
                    isset3 = true
                }
            }
        }
        reader.endObject()

        val data8: GetCategorizedActivityFiltersResponse = GetCategorizedActivityFiltersResponse()

        // If the key was missing, the constructor value survives; for example, with no TokenStatus
        // in the input, data6 stays null and tokenStatus keeps its default.
        data8.catalog = data ?: data8.catalog
        data8.didSeamlesslyLogin = data1 ?: data8.didSeamlesslyLogin
        if (isset) {
            data8.errorMessage = data2
        }
        data8.isSuccess = data3 ?: data8.isSuccess
        if (isset1) {
            data8.seamlessLoginData = data4
        }
        if (isset2) {
            data8.selectedCustomerPermissions = data5
        }
        data8.tokenStatus = data6 ?: data8.tokenStatus
        if (isset3) {
            data8.urlToken = data7
        }
        return data8
    }


    /**
     * A null response is rejected, so writing an optional response needs a nullSafe() wrapper;
     * nullable fields are passed to their adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value: GetCategorizedActivityFiltersResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("catalog")
        listOfActivityFilterCategoryAdapter.toJson(writer, value.catalog)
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
}
