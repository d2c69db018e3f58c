/*
 * Converts GetContinuousRecordingEventsV2Response to and from JSON with Moshi, handing each of the
 * eight JSON names to a per-field delegate adapter built once from the supplied Moshi instance.
 * fromJson walks the object's names and collects each value into a local. It then constructs the
 * response from the required event list and copies the other values onto the new instance. Absent
 * non-nullable values keep the instance's own defaults, while nullable ones are copied only when
 * their name appeared, even with a null value. toJson emits the names in one fixed order, whatever
 * was present when read.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.ContinuousRecordingEventV2DataModel
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetContinuousRecordingEventsV2ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetContinuousRecordingEventsV2Response>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so the when
     * branches depend on this order; TokenRedirectUrl is read into and written from the urlToken
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ContinuousRecordingEvents",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * Delegates are resolved once per adapter instance; the trailing string is the property name
     * Moshi puts in its error messages.
     */
    private val listOfContinuousRecordingEventV2DataModelAdapter:
            JsonAdapter<List<ContinuousRecordingEventV2DataModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ContinuousRecordingEventV2DataModel::class.java), emptySet(),
                    "continuousRecordingEventList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(),
            "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(),
            "errorMessage")

    /**
     * Same primitive type as booleanAdapter, but looked up with the ForceStringToBoolean
     * qualifier, so Moshi returns whichever adapter is registered for that annotation; only
     * Success uses it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()),
                    "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
                    "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(),
            "tokenStatus")

    override fun toString(): String =
            buildString(60) {
                append("GeneratedJsonAdapter(").append("GetContinuousRecordingEventsV2Response")
                append(')')
            }

    override fun fromJson(reader: JsonReader): GetContinuousRecordingEventsV2Response {
        var continuousRecordingEventList:
                List<ContinuousRecordingEventV2DataModel>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags tell a name present with a null value apart from an absent name; without
        // them an explicit null could not replace a value already on the response.
        var errorMessage_set = false
        var seamlessLoginData_set = false
        var selectedCustomerPermissions_set = false
        var urlToken_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the next name when it matches options; -1 means no match, so the
            // name and its whole value are skipped rather than failing the parse.
            when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // A JSON null here throws unexpectedNull at once, whereas a missing name is only
                // caught after the loop.
                continuousRecordingEventList =
                        listOfContinuousRecordingEventV2DataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("continuousRecordingEventList",
                                "ContinuousRecordingEvents", reader)
            }
            1 -> {
                didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
            }
            2 -> {
                errorMessage = nullableStringAdapter.fromJson(reader)
                errorMessage_set = true
            }
            3 -> {
                isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isSuccess", "Success", reader)
            }
            4 -> {
                seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                seamlessLoginData_set = true
            }
            5 -> {
                selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                selectedCustomerPermissions_set = true
            }
            6 -> {
                tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
                        "TokenStatus", reader)
            }
            7 -> {
                urlToken = nullableStringAdapter.fromJson(reader)
                urlToken_set = true
            }
        }
        }
        reader.endObject()
        // Only the event list goes through the constructor, so it is the one name whose absence
        // throws missingProperty; {"Success":true} fails here, while
        // {"ContinuousRecordingEvents":[]} yields a response with every other property at its
        // default.
        return GetContinuousRecordingEventsV2Response(
                continuousRecordingEventList
                ?: throw Util.missingProperty("continuousRecordingEventList", "ContinuousRecordingEvents", reader)
        ).apply {
            // A missing boolean falls back to the value the instance already holds; isSuccess and
            // tokenStatus follow the same pattern.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // For example, "ErrorMessage":null sets errorMessage_set, so null overwrites the
            // property; an absent ErrorMessage leaves it untouched.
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

    override fun toJson(writer: JsonWriter, value_: GetContinuousRecordingEventsV2Response?) {
        if (value_ == null) {
            // Writing a null response needs the nullSafe wrapper; this adapter accepts only
            // non-null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names go out in options order; whether a null-valued name survives depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ContinuousRecordingEvents")
        listOfContinuousRecordingEventV2DataModelAdapter.toJson(writer,
                value_.continuousRecordingEventList)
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
