/*
 * Declares the calls behind a care receiver's login information: removing the receiver, deleting
 * its profile picture, and fetching an events summary for a period. Each call takes the customer
 * id and care-receiver id explicitly, and every listener is optional.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.DeleteAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.RemoveAmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

interface AmbientLoginInformationClient : AlarmClient {

    fun doRemoveAmbientCareReceiverRequest(
        customerId: Int,
        careReceiverId: Int,
        listener: BaseModelRequestListener<RemoveAmbientCareReceiverResponse>? = null
    )

    fun doDeleteAmbientCareReceiverProfilePictureRequest(
        customerId: Int,
        careReceiverId: Int,
        listener: BaseModelRequestListener<DeleteAmbientCareReceiverProfilePictureResponse>? = null
    )

    /**
     * summaryPeriod is a bare Int with no unit or range stated in this contract.
     */
    fun doGetAmbientCareReceiverEventsSummaryRequest(
        customerId: Int,
        careReceiverId: Int,
        summaryPeriod: Int,
        listener: BaseModelRequestListener<GetAmbientCareReceiverEventsSummaryResponse>? = null
    )
}
