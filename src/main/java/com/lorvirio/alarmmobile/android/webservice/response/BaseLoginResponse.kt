/*
 * Moshi fills each field from the JSON key named in its @Json annotation. A key missing from the
 * reply leaves the default set here. The one transient field is never read from the JSON.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverData
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json

/**
 * The fields every login reply carries: the new session token, the login result (0 or 9 success,
 * 1 bad credentials, 4 locked out), the client version status (2 too old) and the two-factor,
 * legal-agreement and onboarding state of the login.
 */
open class BaseLoginResponse : BaseResponse() {

    @Json(name = "SessionToken")
    var sessionToken: String? = null

    /**
     * A reply without LoginResult keeps 2, which is not a success code.
     */
    @Json(name = "LoginResult")
    var loginResult: Int = 2

    @Json(name = "ClientVersionStatus")
    var clientVersionStatus: Int = 0

    @Json(name = "NewVersionDownloadUrl")
    var newVersionDownloadUrl: String? = null

    @Json(name = "TwoFactorAuthenticationRequired")
    var isChallengeCodeRequired: Boolean = false

    @Json(name = "TwoFactorInstructionsText")
    var tfaInstructionsText: String? = null

    @Json(name = "LegalAgreementsMessage")
    var legalAgreementsMessage: String? = null

    @Json(name = "AnalyticsActions")
    var analyticsActionsRaw: List<Int>? = null

    @Json(name = "HasAcceptedLegalAgreements")
    var hasAcceptedLegalAgreements: Boolean = false

    /**
     * Defaults to true, unlike most of the other flags, so a reply lacking the key reads as a
     * recent login.
     */
    @Json(name = "HasLoggedInRecently")
    var hasLoggedInRecently: Boolean = true

    /**
     * Moshi skips transient fields, so this stays NOT_SET unless code assigns it after parsing.
     */
    @Transient
    var userEngagementStateEnum: UserEngagementStateEnum = UserEngagementStateEnum.NOT_SET

    /**
     * Also defaults to true, so a reply without the key still allows asking for a new code.
     */
    @Json(name = "CanRequestNewTwoFactorCode")
    var canRequestNewTfaCode: Boolean = true

    @Json(name = "AmbientCareReceiverData")
    var ambientCareReceiverData: AmbientCareReceiverData? = null

    /**
     * Function forms of the two properties, returning the same values.
     */
    fun hasAcceptedLegalAgreements(): Boolean = hasAcceptedLegalAgreements

    fun canRequestNewTfaCode(): Boolean = canRequestNewTfaCode
}
