/*
 * Converts SeamlessLoginNewResponse objects to and from JSON with Moshi, mapping capitalized JSON
 * keys onto the response's properties. The constructor looks up one delegate adapter per distinct
 * value type, and both directions share those adapters. fromJson reads key by key, turns each name
 * into an index through the options table, and keeps decoded values in locals. It then builds a
 * default response and overwrites only the properties the JSON supplied, so absent keys keep the
 * class defaults. toJson writes every property back under the same keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverData
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.business.CallerIDPhoneMapping
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.PushGeoDevice
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Holds one delegate adapter per value type rather than per property, so properties of the same
 * type reuse one adapter. All lookups happen once, when the adapter is built from a Moshi instance
 * that can resolve every nested type.
 */
@Suppress("unused")
class SeamlessLoginNewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeamlessLoginNewResponse>() {
    /**
     * The position of each name is the index selectName returns: 0 is "DefaultCustomerId" and 22
     * is "AmbientCareReceiverData". Inserting or reordering a name shifts every later index and
     * must be mirrored in the when branches of fromJson. Matching is on the exact string, so a key
     * that differs only in letter case returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DefaultCustomerId",
        "LoginId",
        "AccountSetupUrl",
        "CustomerPermissions",
        "EnterpriseProperties",
        "SessionToken",
        "LoginResult",
        "ClientVersionStatus",
        "NewVersionDownloadUrl",
        "TwoFactorAuthenticationRequired",
        "TwoFactorInstructionsText",
        "TwoFactorStatus",
        "CustomerLoginInfo",
        "LegalAgreementsMessage",
        "HasAcceptedLegalAgreements",
        "CanRequestNewTwoFactorCode",
        "HasLoggedInRecently",
        "UserEngagementState",
        "PushGeoDevices",
        "NewUserSetupData",
        "CallerIdPhoneMappings",
        "AnalyticsActions",
        "AmbientCareReceiverData"
    )

    /**
     * Primitive int adapter shared by all six Int properties: defaultCustomerId, loginId,
     * loginResult, clientVersionStatus, twoFactorStatus and userEngagementState. The
     * "defaultCustomerId" label names only the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "defaultCustomerId"
    )

    /**
     * Shared by the five nullable String properties: accountSetupUrl, sessionToken,
     * newVersionDownloadUrl, tfaInstructionsText and legalAgreementsMessage.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "accountSetupUrl"
    )

    /**
     * Built from the parameterized type List<CustomerPermissionItem> so that Moshi picks the
     * element adapter for each array entry.
     */
    private val nullableListOfCustomerPermissionItemAdapter: JsonAdapter<List<CustomerPermissionItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CustomerPermissionItem::class.java
            ),
            emptySet(), "customerPermissions"
        )

    private val nullableEnterprisePropertiesAdapter:
        JsonAdapter<EnterpriseProperties?> = moshi.adapter(
        EnterpriseProperties::class.java,
        emptySet(), "enterpriseProperties"
    )

    /**
     * Primitive boolean adapter shared by isChallengeCodeRequired, hasAcceptedLegalAgreements,
     * canRequestNewTfaCode and hasLoggedInRecently.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isChallengeCodeRequired"
    )

    private val nullableCustomerLoginInfoAdapter: JsonAdapter<CustomerLoginInfo?> = moshi.adapter(
        CustomerLoginInfo::class.java, emptySet(), "customerLoginInfo"
    )

    private val nullableListOfPushGeoDeviceAdapter: JsonAdapter<List<PushGeoDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PushGeoDevice::class.java
            ),
            emptySet(), "pushGeoDevices"
        )

    private val nullableNewUserSetupDataAdapter: JsonAdapter<NewUserSetupData?> = moshi.adapter(
        NewUserSetupData::class.java, emptySet(), "newUserSetupData"
    )

    private val nullableListOfCallerIDPhoneMappingAdapter:
        JsonAdapter<List<CallerIDPhoneMapping>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CallerIDPhoneMapping::class.java
        ),
        emptySet(), "callerIDPhoneMapping"
    )

    /**
     * Uses the boxed Integer type because a generic type argument cannot be the primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(), "analyticsActionsRaw"
    )

    private val nullableAmbientCareReceiverDataAdapter: JsonAdapter<AmbientCareReceiverData?> =
        moshi.adapter(
            AmbientCareReceiverData::class.java, emptySet(), "ambientCareReceiverData"
        )

    /**
     * The capacity 46 matches the exact length of
     * "GeneratedJsonAdapter(SeamlessLoginNewResponse)": 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SeamlessLoginNewResponse")
            .append(')')
    }

    /**
     * Reads one JSON object in a single pass. Unknown keys are skipped, and a duplicate key
     * overwrites the earlier value because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SeamlessLoginNewResponse {
        // A null here means the key has not been seen yet. For the non-null Int and Boolean
        // properties, a null left after the loop means the key was absent.
        var defaultCustomerId: Int? = null
        var loginId: Int? = null
        var accountSetupUrl: String? = null
        var customerPermissions: List<CustomerPermissionItem>? = null
        var enterpriseProperties: EnterpriseProperties? = null
        var sessionToken: String? = null
        var loginResult: Int? = null
        var clientVersionStatus: Int? = null
        var newVersionDownloadUrl: String? = null
        var isChallengeCodeRequired: Boolean? = null
        var tfaInstructionsText: String? = null
        var twoFactorStatus: Int? = null
        var customerLoginInfo: CustomerLoginInfo? = null
        var legalAgreementsMessage: String? = null
        var hasAcceptedLegalAgreements: Boolean? = null
        var canRequestNewTfaCode: Boolean? = null
        var hasLoggedInRecently: Boolean? = null
        var userEngagementState: Int? = null
        var pushGeoDevices: List<PushGeoDevice>? = null
        var newUserSetupData: NewUserSetupData? = null
        var callerIDPhoneMapping: List<CallerIDPhoneMapping>? = null
        var analyticsActionsRaw: List<Int>? = null
        var ambientCareReceiverData: AmbientCareReceiverData? = null

        // Null is a legal value for these nullable properties, so a separate flag records that the
        // key appeared. For example, {"SessionToken": null} sets sessionTokenSet to 1 and writes
        // null into the result. If the key is omitted, the flag stays 0 and the class default is
        // kept.
        var accountSetupUrlSet = 0
        var customerPermissionsSet = 0
        var enterprisePropertiesSet = 0
        var sessionTokenSet = 0
        var newVersionDownloadUrlSet = 0
        var tfaInstructionsTextSet = 0
        var customerLoginInfoSet = 0
        var legalAgreementsMessageSet = 0
        var pushGeoDevicesSet = 0
        var newUserSetupDataSet = 0
        var callerIDPhoneMappingSet = 0
        var analyticsActionsRawSet = 0
        var ambientCareReceiverDataSet = 0

        // The top-level JSON value must be an object. Any other token makes beginObject throw
        // before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                // Required primitive branch: a JSON null here fails the whole parse with an error
                // that names both the property and the JSON key. It does not fall back to the
                // default.
                0 -> defaultCustomerId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultCustomerId", "DefaultCustomerId", reader)
                1 -> loginId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loginId", "LoginId", reader)
                2 -> {
                    accountSetupUrl = nullableStringAdapter.fromJson(reader)
                    accountSetupUrlSet = 1
                }
                3 -> {
                    customerPermissions =
                        nullableListOfCustomerPermissionItemAdapter.fromJson(reader)
                    customerPermissionsSet = 1
                }
                4 -> {
                    enterpriseProperties =
                        nullableEnterprisePropertiesAdapter.fromJson(reader)
                    enterprisePropertiesSet = 1
                }
                5 -> {
                    sessionToken = nullableStringAdapter.fromJson(reader)
                    sessionTokenSet = 1
                }
                6 -> loginResult = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loginResult", "LoginResult", reader)
                7 -> clientVersionStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "clientVersionStatus",
                        "ClientVersionStatus",
                        reader
                    )
                8 -> {
                    newVersionDownloadUrl = nullableStringAdapter.fromJson(reader)
                    newVersionDownloadUrlSet = 1
                }
                // The JSON key "TwoFactorAuthenticationRequired" fills the property
                // isChallengeCodeRequired, so the two names differ.
                9 -> isChallengeCodeRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isChallengeCodeRequired",
                        "TwoFactorAuthenticationRequired", reader
                    )
                10 -> {
                    tfaInstructionsText = nullableStringAdapter.fromJson(reader)
                    tfaInstructionsTextSet = 1
                }
                11 -> twoFactorStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "twoFactorStatus",
                        "TwoFactorStatus",
                        reader
                    )
                // The nested object is decoded entirely by its own adapter. A null for this key is
                // accepted and recorded through the flag.
                12 -> {
                    customerLoginInfo = nullableCustomerLoginInfoAdapter.fromJson(reader)
                    customerLoginInfoSet = 1
                }
                13 -> {
                    legalAgreementsMessage = nullableStringAdapter.fromJson(reader)
                    legalAgreementsMessageSet = 1
                }
                14 -> hasAcceptedLegalAgreements = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hasAcceptedLegalAgreements",
                        "HasAcceptedLegalAgreements", reader
                    )
                15 -> canRequestNewTfaCode =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "canRequestNewTfaCode",
                            "CanRequestNewTwoFactorCode", reader
                        )
                16 -> hasLoggedInRecently = booleanAdapter.fromJson(
                    reader
                )
                    ?: throw Util.unexpectedNull(
                        "hasLoggedInRecently",
                        "HasLoggedInRecently",
                        reader
                    )
                17 -> userEngagementState = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userEngagementState",
                        "UserEngagementState",
                        reader
                    )
                18 -> {
                    pushGeoDevices = nullableListOfPushGeoDeviceAdapter.fromJson(reader)
                    pushGeoDevicesSet = 1
                }
                19 -> {
                    newUserSetupData = nullableNewUserSetupDataAdapter.fromJson(reader)
                    newUserSetupDataSet = 1
                }
                // The JSON key "CallerIdPhoneMappings" (plural, lowercase d) fills
                // callerIDPhoneMapping.
                20 -> {
                    callerIDPhoneMapping =
                        nullableListOfCallerIDPhoneMappingAdapter.fromJson(reader)
                    callerIDPhoneMappingSet = 1
                }
                // The integers under "AnalyticsActions" are stored as read, with no translation in
                // this adapter.
                21 -> {
                    analyticsActionsRaw = nullableListOfIntAdapter.fromJson(reader)
                    analyticsActionsRawSet = 1
                }
                22 -> {
                    ambientCareReceiverData =
                        nullableAmbientCareReceiverDataAdapter.fromJson(reader)
                    ambientCareReceiverDataSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested arrays and objects, so
                    // an unknown compound value does not leave the reader partway through it.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. This must come after the loop so that the reader stays
        // positioned correctly for any enclosing document.
        reader.endObject()
        // Requires a no-argument constructor and mutable properties; every value from the JSON is
        // applied by assignment afterwards.
        val result = SeamlessLoginNewResponse()
        // Elvis keeps the constructor's default when the key was absent. For example, JSON without
        // "DefaultCustomerId" leaves result.defaultCustomerId unchanged, while
        // {"DefaultCustomerId": 7} sets it to 7.
        result.defaultCustomerId = defaultCustomerId ?: result.defaultCustomerId
        result.loginId = loginId ?: result.loginId

        // The flag, not the value, decides the assignment, so a present null can overwrite a
        // non-null default.
        if (accountSetupUrlSet != 0) result.accountSetupUrl = accountSetupUrl
        if (customerPermissionsSet != 0) result.customerPermissions = customerPermissions
        if (enterprisePropertiesSet != 0) result.enterpriseProperties = enterpriseProperties
        if (sessionTokenSet != 0) result.sessionToken = sessionToken

        // Same present-or-default rule as the two IDs above.
        result.loginResult = loginResult ?: result.loginResult
        result.clientVersionStatus = clientVersionStatus ?: result.clientVersionStatus

        if (newVersionDownloadUrlSet != 0) result.newVersionDownloadUrl = newVersionDownloadUrl

        // Uses the same default-keeping rule for the two-factor flag as for the other required
        // primitives.
        result.isChallengeCodeRequired = isChallengeCodeRequired ?: result.isChallengeCodeRequired

        if (tfaInstructionsTextSet != 0) result.tfaInstructionsText = tfaInstructionsText

        result.twoFactorStatus = twoFactorStatus ?: result.twoFactorStatus

        if (customerLoginInfoSet != 0) result.customerLoginInfo = customerLoginInfo
        if (legalAgreementsMessageSet != 0) result.legalAgreementsMessage = legalAgreementsMessage

        // These three Boolean properties and userEngagementState follow the same rule: a value
        // read from JSON wins, and otherwise the default stays.
        result.hasAcceptedLegalAgreements = hasAcceptedLegalAgreements ?: result.hasAcceptedLegalAgreements
        result.canRequestNewTfaCode = canRequestNewTfaCode ?: result.canRequestNewTfaCode
        result.hasLoggedInRecently = hasLoggedInRecently ?: result.hasLoggedInRecently
        result.userEngagementState = userEngagementState ?: result.userEngagementState

        // The last five nullable properties are assigned only when their keys appeared, so absent
        // list and object fields keep whatever the class sets.
        if (pushGeoDevicesSet != 0) result.pushGeoDevices = pushGeoDevices
        if (newUserSetupDataSet != 0) result.newUserSetupData = newUserSetupData
        if (callerIDPhoneMappingSet != 0) result.callerIDPhoneMapping = callerIDPhoneMapping
        if (analyticsActionsRawSet != 0) result.analyticsActionsRaw = analyticsActionsRaw
        // Also applied only when the key appeared, so an absent key never replaces the class
        // default with null.
        if (ambientCareReceiverDataSet != 0) {
            result.ambientCareReceiverData = ambientCareReceiverData
        }

        return result
    }

    /**
     * Writes one response as a JSON object. A null response throws at once; wrapping the adapter
     * with nullSafe is what allows a null to be written instead.
     */
    override fun toJson(writer: JsonWriter, value_: SeamlessLoginNewResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All 23 keys are written every time, whether or not they were present when the object was
        // read, and in the same order as options. With the writer's serializeNulls off, a name
        // followed by a null value is dropped from the output.
        writer.beginObject()
        writer.name("DefaultCustomerId")
        intAdapter.toJson(writer, value_.defaultCustomerId)
        writer.name("LoginId")
        intAdapter.toJson(writer, value_.loginId)
        writer.name("AccountSetupUrl")
        nullableStringAdapter.toJson(writer, value_.accountSetupUrl)
        writer.name("CustomerPermissions")
        nullableListOfCustomerPermissionItemAdapter.toJson(writer, value_.customerPermissions)
        writer.name("EnterpriseProperties")
        nullableEnterprisePropertiesAdapter.toJson(writer, value_.enterpriseProperties)
        writer.name("SessionToken")
        nullableStringAdapter.toJson(writer, value_.sessionToken)
        writer.name("LoginResult")
        intAdapter.toJson(writer, value_.loginResult)
        writer.name("ClientVersionStatus")
        intAdapter.toJson(writer, value_.clientVersionStatus)
        writer.name("NewVersionDownloadUrl")
        nullableStringAdapter.toJson(writer, value_.newVersionDownloadUrl)
        // Written back under "TwoFactorAuthenticationRequired", the same key fromJson reads for
        // isChallengeCodeRequired, so a round trip preserves it.
        writer.name("TwoFactorAuthenticationRequired")
        booleanAdapter.toJson(writer, value_.isChallengeCodeRequired)
        writer.name("TwoFactorInstructionsText")
        nullableStringAdapter.toJson(writer, value_.tfaInstructionsText)
        writer.name("TwoFactorStatus")
        intAdapter.toJson(writer, value_.twoFactorStatus)
        writer.name("CustomerLoginInfo")
        nullableCustomerLoginInfoAdapter.toJson(writer, value_.customerLoginInfo)
        writer.name("LegalAgreementsMessage")
        nullableStringAdapter.toJson(writer, value_.legalAgreementsMessage)
        writer.name("HasAcceptedLegalAgreements")
        booleanAdapter.toJson(writer, value_.hasAcceptedLegalAgreements)
        writer.name("CanRequestNewTwoFactorCode")
        booleanAdapter.toJson(writer, value_.canRequestNewTfaCode)
        writer.name("HasLoggedInRecently")
        booleanAdapter.toJson(writer, value_.hasLoggedInRecently)
        writer.name("UserEngagementState")
        intAdapter.toJson(writer, value_.userEngagementState)
        writer.name("PushGeoDevices")
        nullableListOfPushGeoDeviceAdapter.toJson(writer, value_.pushGeoDevices)
        writer.name("NewUserSetupData")
        nullableNewUserSetupDataAdapter.toJson(writer, value_.newUserSetupData)
        // Uses the same "CallerIdPhoneMappings" spelling that fromJson matches, so a round trip
        // keeps this list.
        writer.name("CallerIdPhoneMappings")
        nullableListOfCallerIDPhoneMappingAdapter.toJson(writer, value_.callerIDPhoneMapping)
        writer.name("AnalyticsActions")
        nullableListOfIntAdapter.toJson(writer, value_.analyticsActionsRaw)
        writer.name("AmbientCareReceiverData")
        nullableAmbientCareReceiverDataAdapter.toJson(writer, value_.ambientCareReceiverData)
        // Closes the object opened by beginObject above. Any key added to options also needs a
        // name and value pair written before this line.
        writer.endObject()
    }
}
