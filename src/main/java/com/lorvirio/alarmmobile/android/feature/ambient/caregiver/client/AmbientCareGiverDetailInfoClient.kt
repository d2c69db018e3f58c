package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Requests of a care receiver's detail screen: their events summary, the account's places and,
 * for a call, their voice participant id.
 */
interface AmbientCareGiverDetailInfoClient : AlarmClient {
    fun doGetAmbientCareReceiverEventsSummaryRequest(careReceiverId: Int, summaryPeriod: Int)
    fun doGetAllFencesForCustomerRequest(customerId: Int)
    fun doGetParticipantIdForCareReceiver(careReceiverId: Int)
}
