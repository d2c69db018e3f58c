package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.AmbientVoiceStatusResponse
import com.lorvirio.alarmmobile.android.websocket.webservice.request.NullRequest

/**
 * Never sent: it names the voice call status that live events update, so that clients can tell
 * those updates apart by this class's name.
 */
class AmbientVoiceNullRequest : NullRequest<AmbientVoiceStatusResponse>()
