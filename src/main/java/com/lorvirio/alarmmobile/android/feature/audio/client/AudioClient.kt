package com.lorvirio.alarmmobile.android.feature.audio.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Reads the audio controllers of the system (their zones, sources and favorites) for the audio
 * screens of scene editing.
 */
interface AudioClient : AlarmClient {
    fun getAudioControllers(customerId: Int)
}
