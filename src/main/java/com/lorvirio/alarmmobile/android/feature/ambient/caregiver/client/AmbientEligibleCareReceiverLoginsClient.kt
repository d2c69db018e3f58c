/*
 * Declares two ways to ask for a care receiver's eligible logins. One queues the request and
 * returns at once. The other suspends until the typed response is back.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AmbientEligibleCareReceiverLoginsClient : AlarmClient {

    fun doGetAmbientEligibleCareReceiverLoginsRequest(careReceiverId: Int)

    suspend fun doGetAmbientEligibleCareReceiverLoginsResponse(careReceiverId: Int): GetAmbientEligibleCareReceiverLoginsResponse
}
