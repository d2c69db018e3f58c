/*
 * Converts JSON objects to and from GetDealerBrandingResponse with Moshi, covering 36 keys of
 * branding images, colors, dealer details, login state and status fields. The constructor resolves
 * one adapter per value kind from the given Moshi instance, and both directions share those
 * adapters. fromJson matches each key against a fixed options list, decodes values into local
 * variables, then builds a default instance and overwrites only what the JSON supplied. toJson
 * writes every key back in the same order. Non-nullable properties reject a decoded null, while
 * nullable ones record whether their key appeared, so that an explicit null can replace a default.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [GetDealerBrandingResponse]; the "Success" field is read and written
 * through an adapter qualified with [ForceStringToBoolean].
 */
class GetDealerBrandingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDealerBrandingResponse>() {
    /**
     * JSON key names in the exact order that fromJson's when branches expect. selectName returns
     * the position of the matched key here, so "PrimaryColor", at position 8, lands in branch 8.
     * Inserting, removing or reordering an entry shifts every later index, and the branches below
     * must then be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LegalAgreementsMessage",
            "InsufficientServicePlanMessage",
            "ApplicationIcon",
            "ApplicationLogo",
            "ApplicationLogoDark",
            "AndroidLoginLogo",
            "AndroidFooterLogo",
            "ApplicationRibbonName",
            "PrimaryColor",
            "PrimaryColorDark",
            "PrimaryColorHighContrast",
            "PrimaryColorDarkHighContrast",
            "AccentColor",
            "AccentColorDark",
            "AccentColorHighContrast",
            "AccentColorDarkHighContrast",
            "ActionColor",
            "ActionColorDark",
            "ActionColorHighContrast",
            "ActionColorDarkHighContrast",
            "ToolbarTextColor",
            "ApplicationLogoBackgroundColor",
            "ApplicationLogoBottomBorderColor",
            "DealerId",
            "DealerName",
            "HashCode",
            "FoundNewBranding",
            "PoweredByFooterState",
            "IsCommercial",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    /**
     * Adapter for properties declared as non-null String. The third argument is only the property
     * name Moshi puts in its error message if the lookup fails. The same String::class.java lookup
     * also backs nullableStringAdapter; the two differ only in the Kotlin type they are declared
     * with.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "legalAgreementsMessage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "applicationIcon")

    /**
     * Int::class.java is the JVM primitive int type, so Moshi resolves its adapter for int here.
     * All color, id, hash, footer-state and token-status keys share this single adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "primaryColor")

    /**
     * Resolved for the primitive boolean type and shared by FoundNewBranding, IsCommercial and
     * DidSeamlesslyLogin; Success does not use it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "foundNewBranding")

    /**
     * The annotation set with a ForceStringToBoolean instance makes Moshi look up an adapter
     * registered for that qualifier rather than the plain Boolean one. If no such adapter is
     * registered on this Moshi instance, the lookup fails while this adapter is being constructed.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    /**
     * Declared nullable because SeamlessLoginData is optional in the response. fromJson pairs it
     * with a _set flag so an explicit null is kept.
     */
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    /**
     * The capacity of 47 is exactly the result length: "GeneratedJsonAdapter(" has 21 characters,
     * "GetDealerBrandingResponse" has 25 and ")" has 1.
     */
    override fun toString(): String =
            StringBuilder(47).run { append("GeneratedJsonAdapter(").append("GetDealerBrandingResponse").append(')').toString() }

    @Suppress("LongMethod")
    override fun fromJson(reader: JsonReader): GetDealerBrandingResponse {
        // Every value starts as null so that fromJson can tell "key absent" apart from "key
        // present". For nullable properties, null is itself a valid value, so a separate _set flag
        // records presence instead.
        var legalAgreementsMessage: String? = null
        var insufficientServicePlanMessage: String? = null
        var applicationIcon: String? = null
        var applicationIcon_set = false
        var applicationLogo: String? = null
        var applicationLogo_set = false
        var applicationLogoDark: String? = null
        var applicationLogoDark_set = false
        var androidLoginLogo: String? = null
        var androidLoginLogo_set = false
        var androidFooterLogo: String? = null
        var androidFooterLogo_set = false
        var applicationRibbonName: String? = null
        var primaryColor: Int? = null
        var primaryColorDark: Int? = null
        var primaryColorHighContrast: Int? = null
        var primaryColorDarkHighContrast: Int? = null
        var accentColor: Int? = null
        var accentColorDark: Int? = null
        var accentColorHighContrast: Int? = null
        var accentColorDarkHighContrast: Int? = null
        var actionColor: Int? = null
        var actionColorDark: Int? = null
        var actionColorHighContrast: Int? = null
        var actionColorDarkHighContrast: Int? = null
        var toolbarTextColor: Int? = null
        var applicationLogoBackgroundColor: Int? = null
        var applicationLogoBottomBorderColor: Int? = null
        var dealerId: Int? = null
        var dealerName: String? = null
        var hashCode: Int? = null
        var foundNewBranding: Boolean? = null
        var poweredByFooterStateValue: Int? = null
        var isCommercial: Boolean? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var errorMessage_set = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginData_set = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissions_set = false
        var tokenStatus: Int? = null
        var url_token: String? = null
        var url_token_set = false
        // Fails unless the next token opens a JSON object, so a top-level array or scalar is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key occurs more than once, its branch simply runs again, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name; otherwise the next loop pass
                    // would try to read that value as a key.
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter returns null, Util.unexpectedNull builds an exception naming
                    // both the Kotlin property and the JSON key, and decoding stops there.
                    legalAgreementsMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalAgreementsMessage",
                            "LegalAgreementsMessage", reader)
                }
                1 -> {
                    insufficientServicePlanMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insufficientServicePlanMessage", "InsufficientServicePlanMessage", reader)
                }
                2 -> {
                    // A JSON null is accepted and stored as null. The flag makes the build step
                    // assign it even though it may replace a non-null default.
                    applicationIcon = nullableStringAdapter.fromJson(reader)
                    applicationIcon_set = true
                }
                3 -> {
                    applicationLogo = nullableStringAdapter.fromJson(reader)
                    applicationLogo_set = true
                }
                4 -> {
                    applicationLogoDark = nullableStringAdapter.fromJson(reader)
                    applicationLogoDark_set = true
                }
                5 -> {
                    androidLoginLogo = nullableStringAdapter.fromJson(reader)
                    androidLoginLogo_set = true
                }
                6 -> {
                    androidFooterLogo = nullableStringAdapter.fromJson(reader)
                    androidFooterLogo_set = true
                }
                7 -> {
                    // Like LegalAgreementsMessage, the ribbon name is treated as
                    // required-if-present: a null value aborts decoding, while a missing key keeps
                    // the default.
                    applicationRibbonName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationRibbonName", "ApplicationRibbonName", reader)
                }
                8 -> {
                    primaryColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColor", "PrimaryColor", reader)
                }
                9 -> {
                    primaryColorDark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColorDark", "PrimaryColorDark", reader)
                }
                10 -> {
                    primaryColorHighContrast = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColorHighContrast", "PrimaryColorHighContrast", reader)
                }
                11 -> {
                    primaryColorDarkHighContrast = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColorDarkHighContrast", "PrimaryColorDarkHighContrast", reader)
                }
                12 -> {
                    accentColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accentColor", "AccentColor", reader)
                }
                13 -> {
                    accentColorDark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accentColorDark", "AccentColorDark", reader)
                }
                14 -> {
                    accentColorHighContrast = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accentColorHighContrast", "AccentColorHighContrast", reader)
                }
                15 -> {
                    accentColorDarkHighContrast = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accentColorDarkHighContrast", "AccentColorDarkHighContrast", reader)
                }
                16 -> {
                    actionColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionColor", "ActionColor", reader)
                }
                17 -> {
                    actionColorDark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionColorDark", "ActionColorDark", reader)
                }
                18 -> {
                    actionColorHighContrast = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionColorHighContrast", "ActionColorHighContrast", reader)
                }
                19 -> {
                    actionColorDarkHighContrast = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionColorDarkHighContrast", "ActionColorDarkHighContrast", reader)
                }
                20 -> {
                    toolbarTextColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toolbarTextColor", "ToolbarTextColor", reader)
                }
                21 -> {
                    applicationLogoBackgroundColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationLogoBackgroundColor", "ApplicationLogoBackgroundColor", reader)
                }
                22 -> {
                    applicationLogoBottomBorderColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationLogoBottomBorderColor", "ApplicationLogoBottomBorderColor", reader)
                }
                23 -> {
                    // DealerId is read as an Int. A value outside Int range or a non-integer
                    // number is left to intAdapter to reject, and nothing here falls back.
                    dealerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealerId", "DealerId", reader)
                }
                24 -> {
                    dealerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealerName", "DealerName", reader)
                }
                25 -> {
                    hashCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashCode", "HashCode", reader)
                }
                26 -> {
                    // A null boolean is rejected here rather than being taken as false.
                    foundNewBranding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "foundNewBranding",
                            "FoundNewBranding", reader)
                }
                27 -> {
                    // The JSON key "PoweredByFooterState" fills the property
                    // poweredByFooterStateValue, so the error message lists both names.
                    poweredByFooterStateValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poweredByFooterStateValue", "PoweredByFooterState", reader)
                }
                28 -> {
                    isCommercial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCommercial", "IsCommercial", reader)
                }
                29 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                30 -> {
                    // ErrorMessage is optional; an explicit null replaces whatever default the
                    // model holds.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessage_set = true
                }
                31 -> {
                    // Use the ForceStringToBoolean adapter.
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                32 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginData_set = true
                }
                33 -> {
                    // SelectedCustomerPermissions holds a single CustomerPermissionItem, not a
                    // list, and a JSON null is kept as null.
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissions_set = true
                }
                34 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                35 -> {
                    // The key "TokenRedirectUrl" lands in url_token and is later assigned to
                    // urlToken.
                    url_token = nullableStringAdapter.fromJson(reader)
                    url_token_set = true
                }
            }
        }
        // Consumes the closing brace, so a reader that is nested inside a larger document is left
        // positioned just after this object.
        reader.endObject()
        // Requires GetDealerBrandingResponse to have a no-argument constructor and mutable
        // properties. Its constructor defaults supply every value the JSON does not.
        return GetDealerBrandingResponse().apply {
            // The elvis operator keeps the constructor default when the key was absent. A present
            // key never leaves a null here, because the read branch has already thrown in that
            // case.
            this.legalAgreementsMessage = legalAgreementsMessage ?: this.legalAgreementsMessage
            this.insufficientServicePlanMessage = insufficientServicePlanMessage ?: this.insufficientServicePlanMessage
            // Nullable properties are assigned only if their key appeared. For example,
            // "ApplicationIcon": null sets applicationIcon to null, while omitting the key leaves
            // the default untouched.
            if (applicationIcon_set) {
                this.applicationIcon = applicationIcon
            }
            if (applicationLogo_set) {
                this.applicationLogo = applicationLogo
            }
            if (applicationLogoDark_set) {
                this.applicationLogoDark = applicationLogoDark
            }
            if (androidLoginLogo_set) {
                this.androidLoginLogo = androidLoginLogo
            }
            if (androidFooterLogo_set) {
                this.androidFooterLogo = androidFooterLogo
            }
            this.applicationRibbonName = applicationRibbonName ?: this.applicationRibbonName
            this.primaryColor = primaryColor ?: this.primaryColor
            this.primaryColorDark = primaryColorDark ?: this.primaryColorDark
            this.primaryColorHighContrast = primaryColorHighContrast ?: this.primaryColorHighContrast
            this.primaryColorDarkHighContrast = primaryColorDarkHighContrast ?: this.primaryColorDarkHighContrast
            this.accentColor = accentColor ?: this.accentColor
            this.accentColorDark = accentColorDark ?: this.accentColorDark
            this.accentColorHighContrast = accentColorHighContrast ?: this.accentColorHighContrast
            this.accentColorDarkHighContrast = accentColorDarkHighContrast ?: this.accentColorDarkHighContrast
            this.actionColor = actionColor ?: this.actionColor
            this.actionColorDark = actionColorDark ?: this.actionColorDark
            this.actionColorHighContrast = actionColorHighContrast ?: this.actionColorHighContrast
            this.actionColorDarkHighContrast = actionColorDarkHighContrast ?: this.actionColorDarkHighContrast
            this.toolbarTextColor = toolbarTextColor ?: this.toolbarTextColor
            this.applicationLogoBackgroundColor = applicationLogoBackgroundColor ?: this.applicationLogoBackgroundColor
            this.applicationLogoBottomBorderColor = applicationLogoBottomBorderColor ?: this.applicationLogoBottomBorderColor
            this.dealerId = dealerId ?: this.dealerId
            this.dealerName = dealerName ?: this.dealerName
            this.hashCode = hashCode ?: this.hashCode
            // For {"FoundNewBranding": true}, foundNewBranding is true and replaces the default.
            // For {} it stays null, and the default survives.
            this.foundNewBranding = foundNewBranding ?: this.foundNewBranding
            this.poweredByFooterStateValue = poweredByFooterStateValue ?: this.poweredByFooterStateValue
            this.isCommercial = isCommercial ?: this.isCommercial
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            // Same presence rule as the image fields: only an ErrorMessage key that appeared, even
            // with a null value, overwrites the default.
            if (errorMessage_set) {
                this.errorMessage = errorMessage
            }
            // isSuccess is non-null after decoding only when a Success key was read through the
            // qualified adapter.
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginData_set) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissions_set) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            // The property is named urlToken, while both reading and writing use the key
            // "TokenRedirectUrl".
            if (url_token_set) {
                this.urlToken = url_token
            }
        }
    }

    /**
     * A null response object is refused outright. Callers that need to write null must use the
     * nullSafe wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: GetDealerBrandingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list and always all 36 of them, unlike
        // fromJson, which tolerates missing keys. Whether a null value in a nullable property
        // appears as an explicit JSON null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("LegalAgreementsMessage")
        stringAdapter.toJson(writer, value_.legalAgreementsMessage)
        writer.name("InsufficientServicePlanMessage")
        stringAdapter.toJson(writer, value_.insufficientServicePlanMessage)
        writer.name("ApplicationIcon")
        nullableStringAdapter.toJson(writer, value_.applicationIcon)
        writer.name("ApplicationLogo")
        nullableStringAdapter.toJson(writer, value_.applicationLogo)
        writer.name("ApplicationLogoDark")
        nullableStringAdapter.toJson(writer, value_.applicationLogoDark)
        writer.name("AndroidLoginLogo")
        nullableStringAdapter.toJson(writer, value_.androidLoginLogo)
        writer.name("AndroidFooterLogo")
        nullableStringAdapter.toJson(writer, value_.androidFooterLogo)
        writer.name("ApplicationRibbonName")
        stringAdapter.toJson(writer, value_.applicationRibbonName)
        writer.name("PrimaryColor")
        intAdapter.toJson(writer, value_.primaryColor)
        writer.name("PrimaryColorDark")
        intAdapter.toJson(writer, value_.primaryColorDark)
        writer.name("PrimaryColorHighContrast")
        intAdapter.toJson(writer, value_.primaryColorHighContrast)
        writer.name("PrimaryColorDarkHighContrast")
        intAdapter.toJson(writer, value_.primaryColorDarkHighContrast)
        writer.name("AccentColor")
        intAdapter.toJson(writer, value_.accentColor)
        writer.name("AccentColorDark")
        intAdapter.toJson(writer, value_.accentColorDark)
        writer.name("AccentColorHighContrast")
        intAdapter.toJson(writer, value_.accentColorHighContrast)
        writer.name("AccentColorDarkHighContrast")
        intAdapter.toJson(writer, value_.accentColorDarkHighContrast)
        writer.name("ActionColor")
        intAdapter.toJson(writer, value_.actionColor)
        writer.name("ActionColorDark")
        intAdapter.toJson(writer, value_.actionColorDark)
        writer.name("ActionColorHighContrast")
        intAdapter.toJson(writer, value_.actionColorHighContrast)
        writer.name("ActionColorDarkHighContrast")
        intAdapter.toJson(writer, value_.actionColorDarkHighContrast)
        writer.name("ToolbarTextColor")
        intAdapter.toJson(writer, value_.toolbarTextColor)
        writer.name("ApplicationLogoBackgroundColor")
        intAdapter.toJson(writer, value_.applicationLogoBackgroundColor)
        writer.name("ApplicationLogoBottomBorderColor")
        intAdapter.toJson(writer, value_.applicationLogoBottomBorderColor)
        writer.name("DealerId")
        intAdapter.toJson(writer, value_.dealerId)
        writer.name("DealerName")
        stringAdapter.toJson(writer, value_.dealerName)
        writer.name("HashCode")
        intAdapter.toJson(writer, value_.hashCode)
        writer.name("FoundNewBranding")
        booleanAdapter.toJson(writer, value_.foundNewBranding)
        writer.name("PoweredByFooterState")
        intAdapter.toJson(writer, value_.poweredByFooterStateValue)
        writer.name("IsCommercial")
        booleanAdapter.toJson(writer, value_.isCommercial)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        // Uses the same qualified adapter as fromJson, so the Success value is read and written
        // through one conversion.
        booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        // Written under "TokenRedirectUrl", the key that options index 35 reads, so a write
        // followed by a read restores urlToken.
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
