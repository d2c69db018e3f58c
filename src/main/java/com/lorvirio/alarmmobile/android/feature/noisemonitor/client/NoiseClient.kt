package com.lorvirio.alarmmobile.android.feature.noisemonitor.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks the service for the system's noise monitors (sensors).
 */
interface NoiseClient : AlarmClient {

    fun doGetNoiseSensorsListRequest(customerId: Int)
}
