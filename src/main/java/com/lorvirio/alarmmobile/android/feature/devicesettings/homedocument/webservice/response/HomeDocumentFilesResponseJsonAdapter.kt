/*
 * Converts HomeDocumentFilesResponse to and from a JSON object with Moshi, using child adapters
 * that are looked up once, when this adapter is built. It accepts ten keys: lowercase status,
 * error and documentPhotoFiles, plus the same capitalised fields that the delete-response adapter
 * handles. fromJson keeps the parsed values in locals and applies them to a freshly constructed
 * response only after the closing brace. Because of this, keys that are absent keep that object's
 * defaults. toJson always writes all ten keys in options order.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoFile
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeDocumentFilesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeDocumentFilesResponse>() {
    /**
     * selectName returns positions 0 to 9 from this list, and fromJson's branches depend on that
     * order; TokenRedirectUrl at index 9 fills the urlToken property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "error", "documentPhotoFiles", "DidSeamlesslyLogin", "ErrorMessage", "Success",
        "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl"
    )

    /**
     * The status and DidSeamlesslyLogin keys share this one Boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "status")

    /**
     * The error, ErrorMessage and TokenRedirectUrl keys share this one nullable string adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * A class literal cannot carry the element type, so Types.newParameterizedType builds
     * List<DocumentPhotoFile> at runtime; each element is then parsed by DocumentPhotoFile's own
     * adapter.
     */
    private val listOfDocumentPhotoFileAdapter: JsonAdapter<List<DocumentPhotoFile>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DocumentPhotoFile::class.java
        ), emptySet(), "documentPhotoFiles"
    )

    /**
     * Success is handled by the adapter registered for the ForceStringToBoolean qualifier rather
     * than by booleanAdapter, so that adapter decides which JSON forms are accepted.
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

    override fun fromJson(reader: JsonReader): HomeDocumentFilesResponse {
        reader.beginObject()

        // Non-null properties such as status need no flag: a JSON null throws in their branch, so
        // a null left here only means the key was absent.
        var status: Boolean? = null

        var error: String? = null
        // The flag tells an explicit null apart from a missing key: {"error": null} sets error to
        // null, while {} keeps the default.
        var errorSet = false

        // An empty array is accepted and becomes an empty list; only a JSON null for this key
        // fails.
        var documentPhotoFiles: List<DocumentPhotoFile>? = null

        var didSeamlesslyLogin: Boolean? = null

        var errorMessage: String? = null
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
                // If a key is repeated, its branch runs again and the last value is kept.
                0 -> {
                    // status
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                }

                1 -> {
                    // error
                    error = nullableStringAdapter.fromJson(reader)
                    errorSet = true
                }

                2 -> {
                    // documentPhotoFiles
                    documentPhotoFiles = listOfDocumentPhotoFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "documentPhotoFiles", "documentPhotoFiles", reader
                    )
                }

                3 -> {
                    // didSeamlesslyLogin
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin", "DidSeamlesslyLogin", reader
                    )
                }

                4 -> {
                    // errorMessage
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                5 -> {
                    // isSuccess
                    isSuccess =
                        booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSuccess", "Success", reader
                        )
                }

                6 -> {
                    // seamlessLoginData
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                7 -> {
                    // selectedCustomerPermissions
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                8 -> {
                    // tokenStatus
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenStatus", "TokenStatus", reader
                    )
                }

                9 -> {
                    // urlToken
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value, including any nested structure, must be consumed, or the next
                    // selectName would read from inside it.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is left just past this object.
        reader.endObject()

        // Properties absent from the JSON keep the response's defaults.
        return HomeDocumentFilesResponse().apply {
            // A null here means status was absent, so Elvis keeps the constructor default.
            this.status = status ?: this.status

            // Assigns whenever the key was present, even when its value was null.
            if(errorSet) {
                this.error = error
            }

            // If documentPhotoFiles was missing, the response's default list stays in place rather
            // than becoming null.
            this.documentPhotoFiles = documentPhotoFiles ?: this.documentPhotoFiles

            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin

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
     * Throws on null instead of writing a JSON null; nullSafe() is needed to serialise nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: HomeDocumentFilesResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes every key under the name fromJson recognises, so urlToken is emitted as
        // TokenRedirectUrl.
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)

        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)

        writer.name("documentPhotoFiles")
        listOfDocumentPhotoFileAdapter.toJson(writer, value_.documentPhotoFiles)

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
     * The capacity of 47 is the exact length: 21 characters for "GeneratedJsonAdapter(", 25 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("HomeDocumentFilesResponse").append(')')
    }
}
