package com.lorvirio.alarmmobile.android.feature.auto.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Logs the car session in with the phone's seamless login token.
 */
interface AlarmCarLoginClient : AlarmClient {
    fun doUberSeamlessLoginRequest(seamlessLoginToken: String)
}
