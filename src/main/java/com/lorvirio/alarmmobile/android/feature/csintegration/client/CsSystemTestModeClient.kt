package com.lorvirio.alarmmobile.android.feature.csintegration.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks the monitoring station for the system's test mode and starts or stops it.
 */
interface CsSystemTestModeClient : AlarmClient {

    fun sendGetSystemTestModeRequest(customerId: Int)

    /**
     * Puts the system on test for [durationHours] when [turnOn], else ends the test.
     */
    fun sendSetSystemTestModeRequest(customerId: Int, turnOn: Boolean, durationHours: Int)
}
