package com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.twilio.voice.RegistrationException
import com.twilio.voice.UnregistrationListener
import com.twilio.voice.Voice

/**
 * Removes this device's Firebase token from Twilio Voice for the user the access token belongs
 * to, so no more voice calls reach the device once the user logs out.
 */
class UnregisterPushTokenUseCase(
    private val accessToken: String,
    private val firebaseToken: String
) : UnregistrationListener {

    fun run() {
        Voice.unregister(accessToken, Voice.RegistrationChannel.FCM, firebaseToken, this)
    }

    override fun onUnregistered(accessToken: String, fcmToken: String) {
        BaseLogger.pd("Voice push token unregistered")
    }

    override fun onError(registrationException: RegistrationException, accessToken: String, fcmToken: String) {
        BaseLogger.e("Voice push token unregistration failed: ${registrationException.message}")
    }
}
