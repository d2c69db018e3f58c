package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.automaticcallerid.business.CallerIDPhoneMapping
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.PushGeoDevice
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.squareup.moshi.Json

/**
 * Login reply: the base login fields plus the customer the login opens on, the permissions of
 * every customer of the login, the token for later seamless logins and the selected customer's
 * login info (branding, push settings, dashboard, real-time endpoint).
 */
open class LoginNewResponse : BaseLoginResponse() {

    @Json(name = "SeamlessLoginToken")
    var seamlessLoginToken: String? = null

    /**
     * Stays -1 when the reply names no customer.
     */
    @Json(name = "DefaultCustomerId")
    var defaultCustomerId: Int = -1

    @Json(name = "LoginId")
    var loginId: Int = -1

    @Json(name = "AccountSetupUrl")
    var accountSetupUrl: String? = null

    @Json(name = "EnterpriseProperties")
    var enterpriseProperties: EnterpriseProperties? = null

    @Json(name = "CustomerLoginInfo")
    var customerLoginInfo: CustomerLoginInfo? = null

    @Json(name = "CustomerPermissions")
    var customerPermissions: List<CustomerPermissionItem>? = null

    @Json(name = "NewUserSetupData")
    var newUserSetupData: NewUserSetupData? = null

    @Json(name = "PushGeoDevices")
    var pushGeoDevices: List<PushGeoDevice>? = null

    @Json(name = "CallerIdPhoneMappings")
    var callerIDPhoneMapping: List<CallerIDPhoneMapping>? = null
}
