/*
 * Declares how to fetch the caregiver's care-receiver list and how to queue a lookup of one care
 * receiver's eligible logins. Callers may leave out the list listener.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

interface AmbientCareRecipientsClient : AlarmClient {

    fun doGetAmbientCareReceiversList(listener: BaseModelRequestListener<GetCareReceiversListResponse>? = null)

    fun doGetAmbientEligibleCareReceiverLoginsRequest(careReceiverId: Int)
}
