package com.lorvirio.alarmmobile.android.feature.audio.client

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sets up the audio controllers of a connection type and reads the controllers the system has.
 */
interface AudioProvisioningClient : AlarmClient {
    fun initializeAudioControllers(customerId: Int, controllerType: ConnectionTypeEnum)

    fun getAudioControllers(customerId: Int)
}
