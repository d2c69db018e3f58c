/*
 * Reads and writes the JSON body of the stop-siren response with Moshi, mapping its seven
 * capitalized keys onto the mutable properties of a freshly constructed StopSirenResponse. The
 * property adapters are looked up once in the constructor, and both directions share them.
 * fromJson gathers values into locals while it walks the object and only then copies them onto the
 * result. Because of this, a key missing from the JSON leaves the constructor's default in place
 * rather than overwriting it.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StopSirenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StopSirenResponse>() {
    /**
     * The order of these keys fixes the index selectName returns (DidSeamlesslyLogin is 0,
     * TokenRedirectUrl is 6), which must match the when branches in fromJson, so reordering here
     * means renumbering there.
     */
    private val options = JsonReader.Options.of(
        "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
        "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl",
    )
    /**
     * The trailing string is the property name Moshi reports in errors; it does not select the
     * JSON key.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(),
        "didSeamlesslyLogin",
    )
    /**
     * Shared by ErrorMessage and TokenRedirectUrl, so both keys are read and written with the same
     * String adapter.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "errorMessage",
    )
    /**
     * Looked up with the ForceStringToBoolean qualifier, so Success goes through whatever adapter
     * is registered for that annotation instead of the plain Boolean one used for
     * DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        setOf<Annotation>(ForceStringToBoolean()), "isSuccess",
    )
    private val nullableSeamlessLoginDataAdapter = moshi.adapter<SeamlessLoginData>(
        SeamlessLoginData::class.java,
        emptySet(), "seamlessLoginData",
    )
    private val nullableCustomerPermissionItemAdapter = moshi.adapter<CustomerPermissionItem>(
        CustomerPermissionItem::class.java, emptySet(),
        "selectedCustomerPermissions",
    )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "tokenStatus",
    )

    /**
     * The capacity 39 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StopSirenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): StopSirenResponse {
        // Non-null properties use a nullable local where null means the key was absent; nullable
        // properties pair their local with a Set flag, because for them null is a valid value that
        // must still be told apart from absence.
        var didSeamlesslyLogin: Boolean? = null
        var isSuccess: Boolean? = null
        var errorMessageSet = false
        var errorMessage: String? = null
        var seamlessLoginDataSet = false
        var stopSirenResponseData: SeamlessLoginData? = null
        var selectedCustomerPermissionsSet = false
        var stopSirenResponseErrorCode: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlTokenSet = false
        var urlToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1; a key that appears twice is read twice, and the later
            // value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Both name and value are consumed so the reader stays aligned on the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails the whole parse with a
                    // JsonDataException naming both the property and the key.
                    if (didSeamlesslyLogin == null)
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    // Set even when the value read was null, so an explicit "ErrorMessage": null
                    // clears the default while an absent key keeps it.
                    errorMessageSet = true
                }
                2 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null)
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                3 -> {
                    stopSirenResponseData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                4 -> {
                    stopSirenResponseErrorCode = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                5 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null)
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                6 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        // The defaults come from the no-argument constructor and are then selectively overwritten.
        val result = StopSirenResponse()
        // Example: for {"Success": true}, didSeamlesslyLogin and tokenStatus stay at their
        // defaults and only isSuccess changes.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessageSet)
            result.errorMessage = errorMessage
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessLoginDataSet)
            result.seamlessLoginData = stopSirenResponseData
        if (selectedCustomerPermissionsSet)
            result.selectedCustomerPermissions = stopSirenResponseErrorCode
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlTokenSet)
            result.urlToken = urlToken
        return result
    }

    /**
     * Always writes all seven keys in the fixed order below; a null response is rejected rather
     * than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, stopSirenResponse: StopSirenResponse?) {
        if (stopSirenResponse == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, stopSirenResponse.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, stopSirenResponse.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, stopSirenResponse.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, stopSirenResponse.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, stopSirenResponse.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, stopSirenResponse.tokenStatus)
        // The urlToken property goes out under the TokenRedirectUrl key, mirroring index 6 in
        // fromJson.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, stopSirenResponse.urlToken)
        writer.endObject()
    }
}
