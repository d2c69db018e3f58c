package com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener
import com.twilio.voice.Voice

/**
 * Registers this device's Firebase token with Twilio Voice for the user the access token belongs
 * to, so incoming voice calls reach the device as push messages.
 */
class RegisterPushTokenUseCase(
    private val twilioToken: String,
    private val newFirebaseToken: String
) : RegistrationListener {

    fun run() {
        Voice.register(twilioToken, Voice.RegistrationChannel.FCM, newFirebaseToken, this)
    }

    override fun onRegistered(accessToken: String, fcmToken: String) {
        BaseLogger.pd("Voice push token registered")
    }

    override fun onError(registrationException: RegistrationException, accessToken: String, fcmToken: String) {
        BaseLogger.e("Voice push token registration failed: ${registrationException.message}")
    }
}
