/*
 * Converts SilencePanelResponse to and from JSON with Moshi, mapping the capitalized wire names to
 * its properties. fromJson reads each recognized key into a local variable, then builds a
 * default-constructed SilencePanelResponse and copies in only the values the JSON actually
 * supplied. toJson writes all ten names in a fixed order. Non-nullable fields reject an explicit
 * JSON null, while nullable fields carry a companion flag so that an explicit null still
 * overwrites the default.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi generated adapter for [SilencePanelResponse]
 */
internal class SilencePanelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SilencePanelResponse>() {

    /**
     * The position of each name here is the branch number in fromJson's when; for example index 9,
     * TokenRedirectUrl, fills urlToken, so reordering this list without renumbering the branches
     * would put values into the wrong properties.
     */
    private val options = JsonReader.Options.of("AlertsEnabled", "SnoozedUntil", "AlertSilencedUntil", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * Reused for both AlertsEnabled and DidSeamlesslyLogin; the name argument only labels the
     * adapter.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "alertsEnabled")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "snoozedUntil")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl, the two string fields that may be null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi supply whatever adapter is registered for
     * that annotation, so Success can be decoded differently from the two plain boolean fields.
     */
    private val booleanAtForceStringToBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, setOf(
            ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter = moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter = moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("SilencePanelResponse").append(')')
        }

    /**
     * Throws if a required field holds an explicit null; a key that is simply absent never throws
     * and leaves that property at its constructor default.
     */
    override fun fromJson(reader: JsonReader): SilencePanelResponse {
        var alertsEnabled: Boolean? = null
        var snoozedUntil: String? = null
        var alertSilencedUntil: String? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The Set flags separate an absent key from an explicit null, which a nullable local alone
        // cannot do.
        var errorMessageSet: Boolean = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet: Boolean = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any key not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null here throws, and the exception names both the property and
                    // the JSON key, which helps trace which field of the payload was bad.
                    alertsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertsEnabled", "AlertsEnabled", reader)
                }

                1 -> {
                    snoozedUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snoozedUntil", "SnoozedUntil", reader)
                }

                2 -> {
                    alertSilencedUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertSilencedUntil", "AlertSilencedUntil", reader)
                }

                3 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }

                4 -> {
                    // A JSON null is accepted here and is recorded as deliberately set.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                5 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }

                6 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                7 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                8 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }

                9 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue keep the reader in step, so an unknown key and
                    // its whole value, even a nested object, are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This needs a no-argument constructor; each elvis keeps the constructor default when the
        // key was missing, for example {"Success":true} leaves alertsEnabled and tokenStatus
        // untouched.
        return SilencePanelResponse().apply {
            this.alertsEnabled = alertsEnabled ?: this.alertsEnabled
            this.snoozedUntil = snoozedUntil ?: this.snoozedUntil
            this.alertSilencedUntil = alertSilencedUntil ?: this.alertSilencedUntil
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // With {"ErrorMessage":null} the flag is true and the default is replaced by null;
            // with no ErrorMessage key the default stays.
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
     * A null value is refused outright rather than written as JSON null, unless the adapter is
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SilencePanelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AlertsEnabled")
        booleanAdapter.toJson(writer, value_.alertsEnabled)
        writer.name("SnoozedUntil")
        stringAdapter.toJson(writer, value_.snoozedUntil)
        writer.name("AlertSilencedUntil")
        stringAdapter.toJson(writer, value_.alertSilencedUntil)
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
        // urlToken goes out under TokenRedirectUrl, the same key fromJson reads into it, so a
        // round trip keeps the value.
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
