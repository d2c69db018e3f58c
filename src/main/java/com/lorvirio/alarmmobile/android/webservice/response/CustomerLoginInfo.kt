package com.lorvirio.alarmmobile.android.webservice.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the login reply tells about the selected customer: branding, push settings, the dashboard
 * (when it was asked for), the real-time (WebSocket) endpoint and token, and the privacy screen.
 * The dashboard response comes only in the XML reply, so it has no JSON name.
 */
@JsonClass(generateAdapter = true)
data class CustomerLoginInfo(
    @Json(name = "DealerBrandingResponse")
    var dealerBrandingResponse: GetDealerBrandingResponse? = null,

    @Json(name = "PushNotificationSettingsResponse")
    var pushNotificationSettingsResponse: GetPushNotificationSettingsResponse? = null,

    @Transient
    var dashboardResponse: GetDashboardResponse? = null,

    @Json(name = "WebSocketEndPoint")
    var webSocketEndPoint: String = "",

    @Json(name = "WebSocketToken")
    var webSocketToken: String = "",

    @Json(name = "WebSocketTokenVersion")
    var webSocketTokenVersion: String = "",

    @Json(name = "ShouldShowWhatsNew")
    var isShouldShowWhatsNew: Boolean = false,

    @Json(name = "ShowPrivacyScreen")
    var showPrivacyScreen: Boolean = false,

    @Json(name = "PrivacyScreenLabel")
    var privacyScreenLabel: String = "",

    @Json(name = "PrivacyScreenButtonLabel")
    var privacyScreenButtonLabel: String = "",

    @Json(name = "ThirdPartyAnalyticsAuthStatus")
    var thirdPartyAnalyticsAuthStatusRaw: Int? = null,

    @Json(name = "AlarmModeEventsFilter")
    var alarmModeEventsFilter: String = ""
) {
    companion object {
        /**
         * A new instance with every value at its default, for the parser to fill.
         */
        fun getEmptyObject(): CustomerLoginInfo = CustomerLoginInfo()
    }
}
