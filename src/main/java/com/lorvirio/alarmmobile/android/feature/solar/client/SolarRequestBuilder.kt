package com.lorvirio.alarmmobile.android.feature.solar.client

import com.lorvirio.alarmmobile.android.feature.solar.webservices.request.GetSolarDashboardDataRequest
import com.lorvirio.alarmmobile.android.feature.solar.webservices.request.GetSolarDataRequest

/**
 * SolarClientImpl creates its requests only through this interface.
 */
interface SolarRequestBuilder {
    /**
     * Builds a request object to get data for solar.
     */
    fun buildRequest(): GetSolarDataRequest

    /**
     * Builds a request object to get the dashboard data for solar.
     */
    fun buildDashboardDataRequest(): GetSolarDashboardDataRequest
}
