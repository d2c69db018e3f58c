/*
 * Converts JSON objects to GetRtspStreamPropertiesResponse and back using Moshi, with one child
 * adapter per value type resolved once in the constructor. fromJson reads the object's keys in a
 * single pass, matching each name to its index in options and handing the value to the matching
 * adapter, while unknown keys are skipped. Only RtspStreamProperties is passed to the constructor
 * and is required; every other field is assigned onto the built object afterwards, so an absent
 * key keeps the class's default. Non-null fields reject an explicit JSON null, while nullable
 * fields use "seen" flags so that an explicit null still overwrites the default. toJson writes all
 * eight keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.RtspStreamPropertiesDataModel
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRtspStreamPropertiesResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetRtspStreamPropertiesResponse>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so adding or
     * reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RtspStreamProperties",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")
    private val rtspStreamPropertiesDataModelAdapter: JsonAdapter<RtspStreamPropertiesDataModel> =
            moshi.adapter(RtspStreamPropertiesDataModel::class.java, emptySet(),
                    "rtspStreamProperties")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "didSeamlesslyLogin")
    /**
     * This one adapter reads and writes both ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * Success is read through the adapter Moshi finds for Boolean with the ForceStringToBoolean
     * qualifier, not through the plain booleanAdapter used for DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()),
                    "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
                    "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "tokenStatus")

    /**
     * 53 is only the builder's starting capacity; the result is
     * "GeneratedJsonAdapter(GetRtspStreamPropertiesResponse)".
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("GetRtspStreamPropertiesResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetRtspStreamPropertiesResponse {
        reader.beginObject()
        // Null here means the key has not been read yet, because explicit JSON nulls for non-null
        // fields throw before they are stored.
        var rtspStreamProperties: RtspStreamPropertiesDataModel? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Nullable properties are only overwritten when their key was present, even if its value was null
        var seenErrorMessage = false
        var seenSeamlessLoginData = false
        var seenSelectedCustomerPermissions = false
        var seenTokenRedirectUrl = false
        while (reader.hasNext()){
            when (reader.selectName(options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws unexpectedNull here; a missing key instead throws
                    // missingProperty after the loop.
                    rtspStreamProperties = rtspStreamPropertiesDataModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rtspStreamProperties",
                                    "RtspStreamProperties", reader)
                }
                1 -> {
                    // A JSON null is rejected rather than leaving the default in place.
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",    reader)
                }
                2 -> {
                    // Null is accepted, and the flag records that the key was present.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    seenErrorMessage = true
                }
                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isSuccess", "Success", reader)
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seenSeamlessLoginData = true
                }
                5 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    seenSelectedCustomerPermissions = true
                }
                6 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                7 -> {
                    // The TokenRedirectUrl key is stored in the urlToken property.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    seenTokenRedirectUrl = true
                }
            }
        }
        reader.endObject()
        // rtspStreamProperties is the only constructor argument, so an object without
        // RtspStreamProperties fails here even if every other key parsed.
        return GetRtspStreamPropertiesResponse(
                rtspStreamProperties = rtspStreamProperties ?: throw Util.missingProperty(
                        "rtspStreamProperties", "RtspStreamProperties", reader),
        ).apply {
            // The Elvis operator keeps the constructor's default when the key was absent, because
            // a non-null field never holds null after parsing.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // For example, {"ErrorMessage": null} sets errorMessage to null, while omitting the
            // key leaves the default untouched.
            if (seenErrorMessage) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seenSeamlessLoginData) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (seenSelectedCustomerPermissions) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (seenTokenRedirectUrl) {
                this.urlToken = urlToken
            }
        }
    }

    /**
     * A null response is refused here; callers who need null output must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GetRtspStreamPropertiesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key names match those in options, so output from toJson can be read back by
        // fromJson.
        writer.name("RtspStreamProperties")
        rtspStreamPropertiesDataModelAdapter.toJson(writer, value_.rtspStreamProperties)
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
