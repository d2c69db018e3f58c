/*
 * Converts MobileCredentialAuthenticationResponse to and from JSON with Moshi. fromJson walks the
 * object once, matches each key against a fixed name table, decodes the value with a per-type
 * delegate adapter and holds it in a local variable. Only after the object closes does it build a
 * default response and copy those locals over it. toJson writes every property back under the same
 * JSON names, in the table's order. The delegate adapters are looked up once, when the adapter is
 * constructed from the given Moshi instance, and both directions share them.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

internal class MobileCredentialAuthenticationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MobileCredentialAuthenticationResponse>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the
     * branches in fromJson; for example, "Kmd" is 2. "AuthenticationStatus" and
     * "authenticationStatus" are separate keys that feed two different properties, because names
     * are matched exactly, including case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "WaveLynxDeviceId",
        "GlobalMobileCredentialId",
        "Kmd",
        "CredentialPayload",
        "FirstName",
        "LastName",
        "AuthenticationStatus",
        "authenticationStatus",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl"
    )

    /**
     * The trailing string in each lookup is only a label for reporting a failed lookup and does
     * not choose a JSON key. This one adapter decodes five non-null string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "waveLynxDeviceId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "globalMobileCredentialId")

    /**
     * Shared by AuthenticationStatus (index 6) and TokenStatus (index 13).
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "authenticationStatusField")

    private val authenticationStatusAdapter: JsonAdapter<AuthenticationStatus?> =
        moshi.adapter(AuthenticationStatus::class.java, emptySet(), "authenticationStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi use the adapter registered for that
     * annotation instead of the plain Boolean one, so the JSON forms accepted for Success are
     * decided there.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java,
            emptySet(), "selectedCustomerPermissions")
    /**
     * Each local starts as null, so after the loop a null means the key never appeared; a key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MobileCredentialAuthenticationResponse {
        var waveLynxDeviceId: String? = null
        var globalMobileCredentialId: Long? = null
        var kmd: String? = null
        var credentialPayload: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var authenticationStatusField: Int? = null
        var authenticationStatus: AuthenticationStatus? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The *Set flags belong to fields that may be null in JSON. They let an explicit null
        // replace the default, while an absent key leaves the default alone.
        var errorMessageSet: Boolean = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For non-null fields a JSON null throws the error built by unexpectedNull, naming
                // both the property and the key; for example, "Kmd": null aborts the whole parse.
                0 -> waveLynxDeviceId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("waveLynxDeviceId",
                        "WaveLynxDeviceId", reader)
                1 -> globalMobileCredentialId = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("globalMobileCredentialId",
                        "GlobalMobileCredentialId", reader)
                2 -> kmd = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("kmd",
                        "Kmd", reader)
                3 -> credentialPayload = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("credentialPayload",
                        "CredentialPayload", reader)
                4 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("firstName",
                        "FirstName", reader)
                5 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("lastName",
                        "LastName", reader)
                6 -> authenticationStatusField = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("authenticationStatusField",
                        "AuthenticationStatus", reader)
                // The lowercase key is decoded as the enum, separately from the integer read at
                // index 6; if both keys appear, both properties are set.
                7 -> authenticationStatus = authenticationStatusAdapter.fromJson(reader)
                    ?: throw unexpectedNull("authenticationStatus",
                        "authenticationStatus", reader)
                8 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("didSeamlesslyLogin",
                        "DidSeamlesslyLogin", reader)
                // A null here is accepted and recorded as set.
                9 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                10 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isSuccess",
                        "Success", reader)
                11 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                12 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                13 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("tokenStatus",
                        "TokenStatus", reader)
                14 -> {
                    // TokenRedirectUrl is stored in urlToken.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too leaves the reader on the next name; a nested object
                    // or array under an unknown key is skipped whole, so unknown keys never fail
                    // the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The response starts from its no-argument constructor, so every absent key keeps that
        // constructor's default. For example, a body holding only "Success" sets isSuccess and
        // leaves kmd and the rest as the class initialises them.
        return MobileCredentialAuthenticationResponse().apply {
            this.waveLynxDeviceId = waveLynxDeviceId ?: this.waveLynxDeviceId
            this.globalMobileCredentialId = globalMobileCredentialId
                ?: this.globalMobileCredentialId
            this.kmd = kmd ?: this.kmd
            this.credentialPayload = credentialPayload ?: this.credentialPayload
            this.firstName = firstName ?: this.firstName
            this.lastName = lastName ?: this.lastName
            this.authenticationStatusField = authenticationStatusField
                ?: this.authenticationStatusField
            this.authenticationStatus = authenticationStatus ?: this.authenticationStatus
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // Assigned even when the value is null, because the key was present in the JSON.
            if (errorMessageSet){
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet){
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet){
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet){
                this.urlToken = urlToken
            }
        }
    }

    /**
     * Writes all fifteen keys in the name table's order, so the output uses the same names
     * fromJson reads: the integer field goes under AuthenticationStatus and the enum under
     * authenticationStatus.
     */
    override fun toJson(writer: JsonWriter, value: MobileCredentialAuthenticationResponse?) {
        // A null response is refused rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("WaveLynxDeviceId")
        stringAdapter.toJson(writer, value.waveLynxDeviceId)
        writer.name("GlobalMobileCredentialId")
        longAdapter.toJson(writer, value.globalMobileCredentialId)
        writer.name("Kmd")
        stringAdapter.toJson(writer, value.kmd)
        writer.name("CredentialPayload")
        stringAdapter.toJson(writer, value.credentialPayload)
        writer.name("FirstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("LastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("AuthenticationStatus")
        intAdapter.toJson(writer, value.authenticationStatusField)
        writer.name("authenticationStatus")
        authenticationStatusAdapter.toJson(writer, value.authenticationStatus)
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
        // urlToken is written under TokenRedirectUrl, matching index 14 on the read side.
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(60).append("GeneratedJsonAdapter(").append("MobileCredentialAuthenticationResponse")
            .append(')').toString()
    }
}
