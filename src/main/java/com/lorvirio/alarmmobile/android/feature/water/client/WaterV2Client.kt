package com.lorvirio.alarmmobile.android.feature.water.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client of the water card and screen: reads the water devices and opens or closes a water valve.
 */
interface WaterV2Client : AlarmClient {

    fun getWaterList()

    /**
     * Sends [command] (3 open, 2 close) to the valve [waterMeterValveId]; [analyticsFlow] tells the
     * analytics where the command was given.
     */
    fun openCloseWaterMeterValve(waterMeterValveId: Int, command: Int, canPoll: Boolean, analyticsFlow: String)
}
