package com.lorvirio.alarmmobile.android.feature.ambient.voice.common

import android.content.Context
import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallService
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite

/**
 * Builds the intents that start [VoiceCallService] with one of its actions; the service hands
 * each one to the voice call handler.
 */
open class VoiceIntentProvider {

    /**
     * Places a call to [calleeId].
     */
    open fun getStartCallServiceAction(context: Context, calleeId: String): Intent =
        serviceIntent(context, VoiceCallService.ACTION_START_CALL)
            .putExtra(VoiceCallService.EXTRA_CALLEE_ID, calleeId)

    /**
     * Answers the ringing call.
     */
    open fun getAcceptIncomingCallServiceAction(context: Context): Intent =
        serviceIntent(context, VoiceCallService.ACTION_ACCEPT_INCOMING_CALL)

    /**
     * A call invite arrived while the user is logged in.
     */
    open fun getNewIncomingCallServiceAction(context: Context, callInvite: CallInvite): Intent =
        serviceIntent(context, VoiceCallService.ACTION_INCOMING_CALL)
            .putExtra(VoiceCallService.EXTRA_CALL_INVITE, callInvite)

    /**
     * A call invite arrived while no user is logged in.
     */
    open fun getIncomingCallWhileSessionExpiredServiceAction(context: Context, callInvite: CallInvite): Intent =
        serviceIntent(context, VoiceCallService.ACTION_INCOMING_CALL_WHILE_SESSION_EXPIRED)
            .putExtra(VoiceCallService.EXTRA_CALL_INVITE, callInvite)

    /**
     * The caller hung up before the invite was answered.
     */
    open fun getCancelledIncomingCallServiceAction(context: Context, cancelledCallInvite: CancelledCallInvite): Intent =
        serviceIntent(context, VoiceCallService.ACTION_CANCELLED_INCOMING_CALL)
            .putExtra(VoiceCallService.EXTRA_CANCELLED_CALL_INVITE, cancelledCallInvite)

    private fun serviceIntent(context: Context, action: String): Intent =
        Intent(context, VoiceCallService::class.java).setAction(action)
}
