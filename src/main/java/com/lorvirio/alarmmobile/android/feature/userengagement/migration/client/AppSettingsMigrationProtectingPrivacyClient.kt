/*
 * Declares sending the customer's third-party analytics consent status as an integer.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AppSettingsMigrationProtectingPrivacyClient : AlarmClient {
    fun sendThirdPartyAnalyticsAuthStatusRequest(customerId: Int, authStatus: Int)
}
