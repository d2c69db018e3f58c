package com.lorvirio.alarmmobile.android.feature.solar.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Solar web requests; both calls take the customer id that gates them.
 */
interface SolarClient : AlarmClient {

    /**
     * Request data for solar
     */
    fun doSolarRequest(customerId: Int)

    /**
     * Request the dashboard data for solar
     */
    fun doSolarDashboardRequest(customerId: Int)
}
