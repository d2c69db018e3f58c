package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.android.websocket.webservice.response.NullResponse

/**
 * Event received over the websocket for an alarm update
 */
data class NoonlightAlarmEvent(
    var alarmId: String = "",
    var eventType: NoonlightWebsocketEventType = NoonlightWebsocketEventType.UNKNOWN
) : NullResponse()
