package com.lorvirio.alarmmobile.android.feature.geoservices.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The requests of the screen that confirms the home fence: the radius bounds, the system's fences
 * and saving the fence.
 */
interface ConfirmHomeFenceClient : AlarmClient {
    fun doGetGeoFenceRadiusSizeSettingsRequest(customerId: Int)

    fun doGetAllFencesForCustomerRequest(customerId: Int)

    fun doAddEditFenceRequest(customerId: Int, fenceId: Long, fenceName: String, latitude: Double, longitude: Double, radius: Int)
}
