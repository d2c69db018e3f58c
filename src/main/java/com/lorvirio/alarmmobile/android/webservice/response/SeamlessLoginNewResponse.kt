package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON reply of a seamless (stored token) login: the login fields plus the two-factor status.
 */
@JsonClass(generateAdapter = true)
class SeamlessLoginNewResponse : LoginNewResponse() {

    /**
     * 0 when no further two-factor step is pending.
     */
    @Json(name = "TwoFactorStatus")
    var twoFactorStatus: Int = 0

    /**
     * The raw onboarding state, kept in step with [userEngagementStateEnum].
     */
    @Json(name = "UserEngagementState")
    var userEngagementState: Int
        get() = userEngagementStateEnum.value
        set(value) {
            userEngagementStateEnum = UserEngagementStateEnum.fromInt(value)
        }
}
