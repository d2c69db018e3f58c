package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SWACommandRequestEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends the panel the commands of the severe weather alert screen.
 */
interface SWAClient : AlarmClient {

    fun silenceSWARequest(customerId: Int, command: SWACommandRequestEnum)
}
