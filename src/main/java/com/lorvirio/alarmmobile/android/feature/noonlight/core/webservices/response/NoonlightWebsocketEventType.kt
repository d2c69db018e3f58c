/*
 * Maps integer websocket event codes to named types. The lookup returns null, not UNKNOWN, for
 * codes that no entry lists.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

enum class NoonlightWebsocketEventType(val eventType: Int) {
    UNKNOWN(-1),
    CLOSED(473),
    CANCELED(474),
    PSAP_CONTACTED(475)
    ;
    companion object {
        fun getValueByEventType(type: Int) = values().firstOrNull { it.eventType == type }
    }
}
