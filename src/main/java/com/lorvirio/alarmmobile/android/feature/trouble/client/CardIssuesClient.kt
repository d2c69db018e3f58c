package com.lorvirio.alarmmobile.android.feature.trouble.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The issues card's request: the geo-location settings that the care receiver's local issues are
 * read from.
 */
interface CardIssuesClient : AlarmClient {

    fun doGetGeoLocationSettingsRequest(customerId: Int)
}
