/*
 * Converts HomeDocumentFilesDeleteResponse to and from a JSON object with Moshi, handing each
 * property to a child adapter that is looked up once, when this adapter is built. fromJson matches
 * each key against the options table and keeps the values in locals. Only after the closing brace
 * does it copy them onto a newly constructed response, so keys missing from the payload leave that
 * object's defaults in place. toJson writes all seven keys in one fixed order, whatever was read.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeDocumentFilesDeleteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeDocumentFilesDeleteResponse>() {
    /**
     * selectName returns a key's position in this list, so the order must match branches 0 to 6 in
     * fromJson; the TokenRedirectUrl key at index 6 fills the urlToken property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
        "TokenStatus", "TokenRedirectUrl"
    )

    /**
     * The last argument only names the property if Moshi reports a failure while finding the
     * adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")

    /**
     * Both ErrorMessage and TokenRedirectUrl use this adapter, for reading and for writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Success is handled by the adapter Moshi finds for the ForceStringToBoolean qualifier, not by
     * booleanAdapter, so that qualified adapter decides which JSON forms are accepted.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf(ForceStringToBoolean()), "isSuccess"
    )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun fromJson(reader: JsonReader): HomeDocumentFilesDeleteResponse {
        reader.beginObject()

        // Non-null properties need no presence flag: a JSON null throws in their branch, so a null
        // left here means the key never appeared.
        var didSeamlesslyLogin: Boolean? = null

        var errorMessage: String? = null
        // Nullable properties track presence separately so that an explicit null overwrites the
        // default but a missing key does not; {"ErrorMessage": null} sets errorMessage to null,
        // while {} leaves it alone.
        var errorMessageSet = false

        var isSuccess: Boolean? = null

        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false

        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false

        var tokenStatus: Int? = null

        var urlToken: String? = null
        var urlTokenSet = false


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, its branch runs again and the later value wins.
                0 -> {
                    // didSeamlesslyLogin
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin", "DidSeamlesslyLogin", reader
                    )
                }

                1 -> {
                    // errorMessage
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                2 -> {
                    // isSuccess
                    isSuccess =
                        booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSuccess", "Success", reader
                        )
                }

                3 -> {
                    // seamlessLoginData
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                4 -> {
                    // selectedCustomerPermissions
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                5 -> {
                    // tokenStatus
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenStatus", "TokenStatus", reader
                    )
                }

                6 -> {
                    // urlToken
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value, including any nested object or array, must be consumed, or
                    // the next selectName would start inside it.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for the caller.
        reader.endObject()

        // Properties absent from the JSON keep the response's defaults.
        return HomeDocumentFilesDeleteResponse().apply {
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin

            // Assigns whenever the key was present, even when its value was null.
            if(errorMessageSet) {
                this.errorMessage = errorMessage
            }

            this.isSuccess = isSuccess ?: this.isSuccess

            if(seamlessLoginDataSet) {
                this.seamlessLoginData = seamlessLoginData
            }

            if(selectedCustomerPermissionsSet) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }

            this.tokenStatus = tokenStatus ?: this.tokenStatus

            if(urlTokenSet) {
                this.urlToken = urlToken
            }
        }
    }

    /**
     * Throws on null instead of writing a JSON null; wrapping the adapter with nullSafe() makes it
     * accept null values.
     */
    override fun toJson(writer: JsonWriter, value_: HomeDocumentFilesDeleteResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in options order under the names fromJson recognises, so urlToken goes
        // out as TokenRedirectUrl.
        writer.beginObject()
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

    /**
     * The capacity of 53 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 31
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("HomeDocumentFilesDeleteResponse").append(')')
    }
}
