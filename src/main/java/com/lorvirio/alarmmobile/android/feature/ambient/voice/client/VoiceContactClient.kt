/*
 * Declares a client call that fetches the voice contact list.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface VoiceContactClient : AlarmClient {

    fun getVoiceContactList()
}
