package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import android.content.Context
import com.twilio.voice.Call
import com.twilio.voice.ConnectOptions
import com.twilio.voice.Voice

/**
 * Wraps the static Twilio Voice calls so the call handler can be given another instance.
 */
class VoiceSDKWrapper {

    /**
     * Connects an outgoing call with the access token; the call's events go to listener.
     */
    fun startCall(context: Context, listener: Call.Listener, accessToken: String): Call {
        val connectOptions = ConnectOptions.Builder(accessToken).build()
        return Voice.connect(context, connectOptions, listener)
    }
}
