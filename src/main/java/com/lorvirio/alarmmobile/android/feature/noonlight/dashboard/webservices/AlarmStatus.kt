/*
 * Turns alarm status codes, and websocket event types, into alarm states. Anything unrecognised
 * becomes NOT_SET, so callers always get a value.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightWebsocketEventType

enum class AlarmStatus(val statusCode: Int) {
    NOT_SET(-1),
    CANCELED(0),
    ACTIVE(1),
    CLOSED(2),
    PENDING(3),
    DELETED(4);

    companion object {
        /**
         * Returns the first entry whose code matches. Both -1 and unknown codes such as 7
         * therefore give NOT_SET.
         */
        fun getStatusByCode(statusCode: Int): AlarmStatus {
            AlarmStatus.values().forEach {
                if (it.statusCode == statusCode) {
                    return it
                }
            }
            return NOT_SET
        }

        /**
         * Only the CLOSED and CANCELED event types map to a state; every other event type yields
         * NOT_SET.
         */
        fun getStatusFromWebsocketEvent(websocketEventType: NoonlightWebsocketEventType): AlarmStatus =
            when(websocketEventType) {
                NoonlightWebsocketEventType.CLOSED -> CLOSED
                NoonlightWebsocketEventType.CANCELED -> CANCELED
                else -> NOT_SET
            }
    }
}
