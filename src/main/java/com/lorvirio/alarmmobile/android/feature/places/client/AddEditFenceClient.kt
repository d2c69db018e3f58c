package com.lorvirio.alarmmobile.android.feature.places.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The requests of the screen that adds or changes a place.
 */
interface AddEditFenceClient : AlarmClient {
    fun doGetGeoFenceRadiusSizeSettingsRequest(customerId: Int)

    fun doGetGeoCodeRequest(customerId: Int, address: String)

    fun doAddEditFenceRequest(customerId: Int, fenceId: Long, fenceName: String, latitude: Double, longitude: Double, radius: Int)

    fun doDeleteFenceRequest(customerId: Int, fenceId: Long)
}
