package com.lorvirio.alarmmobile.android.feature.solar.client

import com.lorvirio.alarmmobile.android.feature.solar.webservices.request.GetSolarDashboardDataRequest
import com.lorvirio.alarmmobile.android.feature.solar.webservices.request.GetSolarDataRequest

/**
 * Every request built carries the customerId fixed at construction, so one builder serves only one
 * customer.
 */
class SolarRequestBuilderImpl(private val customerId : Int) : SolarRequestBuilder {

    /**
     * Builds a request object to get data for solar.
     */
    override fun buildRequest(): GetSolarDataRequest {
        return GetSolarDataRequest(customerId)
    }

    /**
     * Builds a request object to get the dashboard data for solar.
     */
    override fun buildDashboardDataRequest(): GetSolarDashboardDataRequest {
        return GetSolarDashboardDataRequest(customerId)
    }
}
