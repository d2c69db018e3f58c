package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The requests of the care receiver's sharing settings.
 */
interface AmbientSettingsClient : AlarmClient {

    fun doGetAmbientCareReceivingSettingsRequest(customerId: Int, careReceiverId: Int)

    /** Makes this phone the care receiver's device that shares. */
    fun doRegisterGeoDevice(customerId: Int, phoneDescription: String)
}
