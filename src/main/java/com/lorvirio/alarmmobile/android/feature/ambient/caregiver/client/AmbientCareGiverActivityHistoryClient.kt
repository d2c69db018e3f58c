package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks for a care receiver's steps history.
 */
interface AmbientCareGiverActivityHistoryClient : AlarmClient {
    fun doGetAmbientCareReceiverStepsHistoryListRequest(customerId: Int, careReceiverId: Int)
}
