/*
 * Converts AssociateDeviceWithVideoDeviceResponse to and from JSON with Moshi, mapping capitalised
 * wire keys such as "Success" and "TokenRedirectUrl" onto Kotlin properties. Each field uses a
 * delegate adapter built once from the Moshi instance passed in. The Success flag goes through an
 * adapter qualified with ForceStringToBoolean. fromJson accepts keys in any order and collects
 * them in locals, then copies them onto a freshly constructed response, so keys missing from the
 * JSON leave that object's defaults in place. toJson writes all seven keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssociateDeviceWithVideoDeviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssociateDeviceWithVideoDeviceResponse>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson's branches
     * depend on it: "DidSeamlesslyLogin" is 0 and "TokenRedirectUrl" is 6. Reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DidSeamlesslyLogin",
            "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
            "TokenStatus", "TokenRedirectUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, setOf(), "didSeamlesslyLogin")

    /**
     * Shared by both nullable string fields, ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, setOf(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi return the adapter registered for that
     * annotation, not the plain Boolean adapter used for DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, setOf(
                    ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter:
        JsonAdapter<SeamlessLoginData?> = moshi.adapter<SeamlessLoginData?>(
            SeamlessLoginData::class.java, setOf(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter:
        JsonAdapter<CustomerPermissionItem?> = moshi.adapter<CustomerPermissionItem?>(
        CustomerPermissionItem::class.java, setOf(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.java, setOf(), "tokenStatus")

    override fun fromJson(reader: JsonReader): AssociateDeviceWithVideoDeviceResponse {
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // These flags tell a key that was present with a null value apart from a key that was
        // absent. A present null overwrites the default, while an absent key keeps it.
        var errorMessageSet = false
        var seamlessLoginIsSet = false
        var selectedPermissionisSet = false
        var urlTokenIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Non-null fields reject a JSON null with unexpectedNull, which names both the
                    // Kotlin property and the JSON key.
                    didSeamlesslyLogin = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                1 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                2 -> {
                    isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess",
                                    "Success", reader)
                }
                3 -> {
                    seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginIsSet = true
                }
                4 -> {
                    selectedCustomerPermissions = this.nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedPermissionisSet = true
                }
                5 -> {
                    tokenStatus = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tokenStatus", "TokenStatus", reader)
                }
                6 -> {
                    urlToken = this.nullableStringAdapter.fromJson(reader)
                    urlTokenIsSet = true
                }
                -1 -> {
                    // An unmatched name is left unread by selectName, so both the name and its
                    // value are skipped to keep the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssociateDeviceWithVideoDeviceResponse().apply {
            // For non-null fields a null local means the key never appeared, so the constructor
            // default is kept. For example, {"Success":true} sets isSuccess but leaves
            // didSeamlesslyLogin and tokenStatus at their defaults.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if(errorMessageSet) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if(seamlessLoginIsSet) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedPermissionisSet) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenIsSet) {
                this.urlToken = urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AssociateDeviceWithVideoDeviceResponse?) {
        // A null response cannot be written directly; a nullable value needs the adapter wrapped
        // with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written. A null nullable field becomes a JSON null, or its name is dropped
        // when the writer does not serialize nulls.
        writer.name("DidSeamlesslyLogin")
        this.booleanAdapter.toJson(writer, value.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("Success")
        this.booleanAtForceStringToBooleanAdapter.toJson(writer, value.isSuccess)
        writer.name("SeamlessLoginData")
        this.nullableSeamlessLoginDataAdapter.toJson(writer, value.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        this.nullableCustomerPermissionItemAdapter.toJson(writer, value.selectedCustomerPermissions)
        writer.name("TokenStatus")
        this.intAdapter.toJson(writer, value.tokenStatus)
        writer.name("TokenRedirectUrl")
        this.nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"AssociateDeviceWithVideoDeviceResponse"})"
}
