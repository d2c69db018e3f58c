/*
 * Converts between JSON objects and GetDeviceInstallationProgressResponse with Moshi. The
 * constructor asks the Moshi instance for one delegate adapter per field type. fromJson matches
 * each key against a fixed name table and passes its value to the matching delegate. It then
 * builds the response from the required device list and applies whichever other values were read.
 * toJson writes all eight keys in table order through the same delegates, and no per-call state is
 * kept in fields between reads or writes.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetDeviceInstallationProgressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceInstallationProgressResponse>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so inserting or
     * reordering a name means renumbering the when branches too. The last key, TokenRedirectUrl,
     * maps to the urlToken property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("InstallingDevices",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val listOfInstallingDeviceAdapter: JsonAdapter<List<InstallingDevice>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InstallingDevice::class.java),
            emptySet(), "devices")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, both of which may legitimately be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Same Boolean type as booleanAdapter but qualified with ForceStringToBoolean, so Moshi
     * resolves whatever adapter is registered for that annotation; only Success is read through
     * it, while DidSeamlesslyLogin uses the plain one.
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
            emptySet(), "tokenStatus")

    override fun toString(): String = buildString(59) {
                append("GeneratedJsonAdapter(").append("GetDeviceInstallationProgressResponse")
                        .append(')') }

    /**
     * Every local starts null so absence can be told apart afterwards. For non-nullable fields, a
     * null right after reading means the JSON held an explicit null, which is rejected. Example:
     * {"InstallingDevices":[],"TokenStatus":3} yields a response with tokenStatus 3 and every
     * other property left at its constructor default.
     */
    override fun fromJson(reader: JsonReader): GetDeviceInstallationProgressResponse {
        var devices: List<InstallingDevice>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Nullable fields are only applied when present, so the response's defaults survive otherwise
        var errorMessageSet = false
        // A null that was read still counts as set, so an explicit "SeamlessLoginData": null
        // overwrites the default with null, whereas a missing key leaves it alone.
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var urlTokenSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    devices = listOfInstallingDeviceAdapter.fromJson(reader)
                    if (devices == null) {
                        throw Util.unexpectedNull("devices", "InstallingDevices", reader)
                    }
                }
                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    }
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // InstallingDevices is the only key whose absence fails the read; everything else falls
        // back to the value the constructor already set.
        return GetDeviceInstallationProgressResponse(
                devices ?: throw Util.missingProperty("devices", "InstallingDevices", reader)
                ).apply {
            // Explicit nulls threw earlier, so a null local here can only mean the key was absent,
            // and the elvis keeps the property's default.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet) {
                this.urlToken = urlToken
            }
        }
    }

    /**
     * Callers that need to write a null response must wrap this adapter with nullSafe(). Every key
     * is always written, and nullable properties are handed to their delegates unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: GetDeviceInstallationProgressResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("InstallingDevices")
        listOfInstallingDeviceAdapter.toJson(writer, value_.devices)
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
        // urlToken goes out under TokenRedirectUrl, mirroring index 7 in fromJson, so a write
        // followed by a read keeps the same key names.
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
