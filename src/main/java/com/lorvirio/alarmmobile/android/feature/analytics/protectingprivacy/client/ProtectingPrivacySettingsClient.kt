package com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface ProtectingPrivacySettingsClient : AlarmClient {

    /**
     * Sends the customer's new third-party analytics consent status to the server.
     */
    fun sendThirdPartyAnalyticsAuthStatusRequest(customerId: Int, authStatus: Int)
}
