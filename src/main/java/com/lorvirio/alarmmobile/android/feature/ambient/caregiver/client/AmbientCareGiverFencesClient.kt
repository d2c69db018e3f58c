package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Requests of a care receiver's places: the account's places, the care receiver's place list and
 * the choice of their primary place.
 */
interface AmbientCareGiverFencesClient : AlarmClient {
    fun doGetAllFencesForCustomerRequest(customerId: Int)
    fun doGetAmbientCareReceiverFenceListRequest(customerId: Int, careReceiverId: Int)
    fun doSetAmbientCareReceiverPrimaryFenceRequest(customerId: Int, careReceiverId: Int, fenceId: Long)
}
