/*
 * Maps the all-participants status response to and from JSON with Moshi. The response carries a
 * participant list alongside the same status fields that the token result uses. Reading gathers
 * each recognized key into a local through the adapter for its type, then builds a new response
 * once the object ends and copies values across, so keys absent from the JSON leave the
 * constructor's defaults. Writing emits all eight keys in a fixed order from the response's
 * properties.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TwilioGetAllParticipantsStatusResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TwilioGetAllParticipantsStatusResponse>() {
    /**
     * The when in fromJson switches on these positions: participants is 0 and TokenRedirectUrl is
     * 7, so this list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "participants",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    /**
     * Types.newParameterizedType builds the List<ParticipantStatusResult> type, so Moshi supplies
     * a list adapter that decodes each element with the adapter registered for
     * ParticipantStatusResult.
     */
    private val listOfParticipantStatusResultAdapter: JsonAdapter<List<ParticipantStatusResult>> =
            moshi.adapter<List<ParticipantStatusResult>>(Types.newParameterizedType(List::class.java,
                    ParticipantStatusResult::class.java), emptySet(), "participants")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier routes Success through the adapter registered for that
     * annotation instead of the standard Boolean one.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java,
                    setOf(ForceStringToBoolean()),
                    "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java,
                    emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "tokenStatus")


    override fun toString(): String {
        // The capacity of 60 matches the result exactly: 21 for GeneratedJsonAdapter( plus 38 for
        // the type name plus 1 for the parenthesis.
        return StringBuilder(60)
                .append("GeneratedJsonAdapter(").append("TwilioGetAllParticipantsStatusResponse")
                .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): TwilioGetAllParticipantsStatusResponse {
        reader.beginObject()
        var participants: List<ParticipantStatusResult>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags record that a nullable key was present at all, which lets an explicit JSON
        // null overwrite a default while an absent key does not.
        var errorMessageSet: Int = 0
        var seamlessLoginDataSet: Int = 0
        var selectedCustomerPermissionsSet: Int = 0
        var urlTokenSet: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key is skipped together with its value, keeping the reader
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    participants = listOfParticipantStatusResultAdapter.fromJson(reader)
                    // An explicit null for participants aborts the parse, while an empty array is
                    // accepted and yields an empty list. A missing key falls through to the
                    // constructor default.
                    if (participants == null) {
                        throw Util.unexpectedNull("participants", "participants", reader)
                    }
                }
                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                    }
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }
                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = 1
                }
                5 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = 1
                }
                6 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = 1
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object.
        reader.endObject()
        return TwilioGetAllParticipantsStatusResponse().apply {
            // For the non-null fields, the elvis fallback keeps the constructor's value when the
            // key never appeared.
            this.participants = participants ?: this.participants
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet != 0) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            // For example, SeamlessLoginData with value null sets the flag to 1 and replaces the
            // default with null, while omitting the key keeps the default.
            if (seamlessLoginDataSet != 0) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet != 0) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet != 0) {
                this.urlToken = urlToken
            }
        }
    }
    
    override fun toJson(writer: JsonWriter, response: TwilioGetAllParticipantsStatusResponse?) {
        // A null response is rejected; the nullSafe wrapper is needed where one must be written.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participants")
        // The list goes out through the same parameterized adapter, so each element is written by
        // the ParticipantStatusResult adapter.
        listOfParticipantStatusResultAdapter.toJson(writer, response.participants)
        
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, response.didSeamlesslyLogin)
        
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, response.errorMessage)
        
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, response.isSuccess)
        
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, response.seamlessLoginData)
        
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, response.selectedCustomerPermissions)
        
        writer.name("TokenStatus")
        intAdapter.toJson(writer, response.tokenStatus)
        
        // The urlToken property goes out under TokenRedirectUrl, matching the read side so a
        // written response can be read back.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
