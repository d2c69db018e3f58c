package com.lorvirio.alarmmobile.android.feature.water.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client of the water card and screen: reads the water devices and opens or closes a water valve.
 */
interface WaterV2Client : AlarmClient {

    fun getWaterList()

    /**
     * [valveBitPlace] names the valve within its type [valveTypeIndex]; [comingFrom] tells the
     * analytics where the command was given.
     */
    fun openCloseWaterMeterValve(valveBitPlace: Int, valveTypeIndex: Int, shouldOpenValve: Boolean, comingFrom: String)
}
