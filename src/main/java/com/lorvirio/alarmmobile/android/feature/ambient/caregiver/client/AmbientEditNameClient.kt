/*
 * Declares the call that sends a new nickname for one care receiver of a given customer. An
 * optional listener receives the typed response.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.UpdateAmbientCareReceiverNicknameResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

interface AmbientEditNameClient : AlarmClient {
    fun doUpdateAmbientCareReceiverNicknameRequest(
        customerId: Int,
        careReceiverId: Int,
        nickname: String,
        listener: BaseModelRequestListener<UpdateAmbientCareReceiverNicknameResponse>? = null
    )
}
