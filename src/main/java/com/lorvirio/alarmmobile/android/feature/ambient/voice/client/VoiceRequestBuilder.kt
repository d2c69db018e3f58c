/*
 * A stateless factory that turns plain arguments into the voice feature's web service request
 * objects and pairs any MicroApiRequest with a BaseMicroApiRequestListener. Each client in this
 * package calls one build method for the request, then passes the returned instance to
 * buildMicroApiRequestListener, so the listener wraps the very object that gets queued. Clients
 * take a builder as a constructor argument, defaulting to a new instance.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.AddConferenceParticipantRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.RemoveConferenceParticipantRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioGenerateTokenRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioGetAllParticipantsStatus
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioTerminateCallRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.VoiceContactRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class VoiceRequestBuilder() {

    fun buildVoiceContactRequest(): VoiceContactRequest = VoiceContactRequest()

    /**
     * The returned listener is typed by the same response type T as the request passed in.
     */
    fun <T : BaseResponse> buildMicroApiRequestListener(
        microApiRequest: MicroApiRequest<T>,
        alarmApplication: AlarmApplication
    ): BaseMicroApiRequestListener<T> = BaseMicroApiRequestListener(microApiRequest, alarmApplication)

    /**
     * No validation happens here; the arguments pass straight to the request constructor in the
     * same order.
     */
    fun buildTwilioGenerateTokenRequest(
        toIdentity: String,
        enabled: Boolean,
        type: Int,
        expiry: Int
    ): TwilioGenerateTokenRequest {
        return TwilioGenerateTokenRequest(toIdentity, enabled, type, expiry)
    }

    fun buildTwilioGetAllParticipantsStatus(conferenceName: String): TwilioGetAllParticipantsStatus {
        return TwilioGetAllParticipantsStatus(conferenceName)
    }

    /**
     * The add and remove builders share the same signature and argument order and differ only in
     * the request type they create.
     */
    fun buildAddConferenceParticipantRequest(
        participantId: String,
        conferenceName: String
    ): AddConferenceParticipantRequest {
        return AddConferenceParticipantRequest(participantId, conferenceName)
    }

    fun buildRemoveConferenceParticipantRequest(
        participantId: String,
        conferenceName: String
    ): RemoveConferenceParticipantRequest {
        return RemoveConferenceParticipantRequest(participantId, conferenceName)
    }

    fun buildTwilioTerminateCallRequest(
        initiatorCallSid: String,
        participantId: String
    ): TwilioTerminateCallRequest {
        return TwilioTerminateCallRequest(initiatorCallSid, participantId)
    }
}
