package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightAlarmEvent
import com.lorvirio.alarmmobile.android.websocket.webservice.request.NullRequest

/**
 * Never sent: it names the Noonlight alarm events that arrive live, so that clients can tell
 * those updates apart by this class's name.
 */
class NoonlightNullRequest : NullRequest<NoonlightAlarmEvent>()
