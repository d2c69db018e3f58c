/*
 * Extends the voice contact client with conference call operations: fetching participant status,
 * adding and removing participants, and terminating a call. Each operation follows the same
 * sequence. It builds a request with the inherited VoiceRequestBuilder, wraps that exact instance
 * in a micro API listener, and queues the pair through the base class. Update relevance is the
 * union of the parent's contact request check and this class's own list of request types.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.AddConferenceParticipantRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.AmbientVoiceNullRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.RemoveConferenceParticipantRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioGetAllParticipantsStatus
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioTerminateCallRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * The builder argument is forwarded to the parent, which exposes it as the protected
 * voiceRequestBuilder that every method below uses.
 */
class VoiceCallClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    voiceRequestBuilder: VoiceRequestBuilder = VoiceRequestBuilder()
) : VoiceContactClientImpl(
    alarmApplication,
    requestProcessor,
    listener,
    voiceRequestBuilder
), VoiceCallClient {

    override fun isUpdateRelevant(className: String?): Boolean {
        // Checking super first keeps contact-list updates relevant to this client as well. The
        // list holds only non-null names, so a null className matches neither branch.
        return super.isUpdateRelevant(className) || listOf<String?>(
            TwilioGetAllParticipantsStatus::class.java.canonicalName,
            AmbientVoiceNullRequest::class.java.canonicalName,
            AddConferenceParticipantRequest::class.java.canonicalName,
            RemoveConferenceParticipantRequest::class.java.canonicalName,
            TwilioTerminateCallRequest::class.java.canonicalName
        ).contains(
            className
        )
    }

    /**
     * This method has no override modifier, so no supertype declares it. Callers need a
     * VoiceCallClientImpl reference, not a VoiceCallClient one, to reach it.
     */
    fun doTwilioGetAllParticipantsStatus(conferenceName: String) {
        val twilioGetAllParticipantsStatus =
            voiceRequestBuilder.buildTwilioGetAllParticipantsStatus(conferenceName)
        queueBaseRequest(
            twilioGetAllParticipantsStatus,
            voiceRequestBuilder.buildMicroApiRequestListener(
                twilioGetAllParticipantsStatus,
                mAlarmApplication
            )
        )
    }

    override fun doAddConferenceParticipant(participantId: String, conferenceName: String) {
        val addConferenceParticipantRequest = voiceRequestBuilder.buildAddConferenceParticipantRequest(participantId, conferenceName)
        // Both arguments go to the builder in the same participantId, conferenceName order that
        // the request constructor takes.
        queueBaseRequest(
            addConferenceParticipantRequest,
            voiceRequestBuilder.buildMicroApiRequestListener(
                addConferenceParticipantRequest,
                mAlarmApplication
            )
        )
    }

    override fun doRemoveConferenceParticipant(participantId: String, conferenceName: String) {
        val removeConferenceParticipantRequest = voiceRequestBuilder.buildRemoveConferenceParticipantRequest(participantId, conferenceName)
        queueBaseRequest(
            removeConferenceParticipantRequest,
            voiceRequestBuilder.buildMicroApiRequestListener(
                removeConferenceParticipantRequest,
                mAlarmApplication
            )
        )
    }

    /**
     * This is also not an override. Its argument order is initiatorCallSid, then participantId,
     * which differs from the conference participant calls.
     */
    fun doTwilioTerminateCall(initiatorCallSid: String, participantId: String) {
        val twilioTerminateCallRequest = voiceRequestBuilder.buildTwilioTerminateCallRequest(initiatorCallSid, participantId)
        queueBaseRequest(
            twilioTerminateCallRequest,
            voiceRequestBuilder.buildMicroApiRequestListener(
                twilioTerminateCallRequest,
                mAlarmApplication
            )
        )
    }
}
