/*
 * Declares a client call that requests a Twilio token, with enabled defaulting to true.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface TwilioGenerateTokenClient : AlarmClient {
    fun doTwilioGenerateTokenRequest(toIdentity: String = "", enabled: Boolean = true)
}
