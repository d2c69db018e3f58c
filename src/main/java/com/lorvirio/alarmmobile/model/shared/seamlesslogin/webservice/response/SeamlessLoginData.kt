/*
 * Holds the seamless login response as mutable properties. @Json binds each property to a JSON
 * key, sometimes under another name, such as TwoFactorAuthenticationRequired to
 * isChallengeCodeRequired. Keys missing from the JSON leave the declared defaults in place.
 */
package com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response

import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds an adapter for this class in the same style as PermissionItemJsonAdapter,
 * with one mask bit per property that has a default.
 */
@JsonClass(generateAdapter = true)
data class SeamlessLoginData (
    @Json(name = "AccountSetupUrl") var accountSetupUrl: String? = null,
    @Json(name = "CanRequestNewTwoFactorCode") var canRequestNewTfaCode : Boolean = false,
    @Json(name = "ClientVersionStatus") var clientVersionStatus : Int = 0,
    @Json(name = "CustomerPermissions") var customerPermissions : List<CustomerPermissionItem>? = null,
    @Json(name = "DefaultCustomerId") var defaultCustomerId: Int = 0,
    @Json(name = "EnterpriseProperties") var enterpriseProperties: EnterpriseProperties? = null,
    @Json(name = "TwoFactorAuthenticationRequired") var isChallengeCodeRequired: Boolean = false,
    @Json(name = "LoginResult") var loginResult: Int = 0,
    @Json(name = "NewVersionDownloadUrl") var newVersionDownloadUrl: String? = null,
    @Json(name = "SessionToken") var sessionToken: String? = null,
    @Json(name = "TwoFactorInstructionsText") var tfaInstructionsText: String? = ""
)
