package com.lorvirio.alarmmobile.android.feature.ambient.voice.notification

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.ambient.voice.common.VoiceIntentProvider
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice

/**
 * Hands Twilio push messages to the Voice SDK and starts the matching incoming call service
 * action for each call invite callback.
 */
class TwilioFirebaseMessageHandler(
    private val alarmApplication: AlarmApplication,
    provider: VoiceIntentProvider?
) : MessageListener {

    /**
     * The application context is kept so this long-lived handler holds no Activity and can start
     * services after screens close.
     */
    private val appContext: Context = alarmApplication.context.applicationContext
    /**
     * A null provider falls back to a default VoiceIntentProvider.
     */
    private val _intentProvider: VoiceIntentProvider =
        provider ?: VoiceIntentProvider()

    /**
     * The SDK result is passed through unchanged, and any invite callbacks arrive on this
     * listener.
     */
    fun handleMessage(data: Map<String?, String?>): Boolean {
        return Voice.handleMessage(appContext, data, this)
    }

    /**
     * Called by Twilio when a call invite is received.
     */
    override fun onCallInvite(callInvite: CallInvite) {
        // Login state is read when the invite arrives; a logged-out user still gets a service
        // action rather than a dropped invite.
        if (alarmApplication.isUserLoggedIn) {
            appContext.startService(
                _intentProvider.getNewIncomingCallServiceAction(
                    appContext,
                    callInvite
                )
            )
        } else {
            appContext.startService(
                _intentProvider.getIncomingCallWhileSessionExpiredServiceAction(
                    appContext,
                    callInvite
                )
            )
        }
    }

    /**
     * Called by Twilio when a call invite is cancelled.
     */
    override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, e: CallException?) {
        // Cancellation is forwarded whatever the login state, and the exception is ignored.
        appContext.startService(
            _intentProvider.getCancelledIncomingCallServiceAction(
                appContext,
                cancelledCallInvite
            )
        )
    }

}
