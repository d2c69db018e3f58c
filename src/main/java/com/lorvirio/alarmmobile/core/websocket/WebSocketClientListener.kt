package com.lorvirio.alarmmobile.core.websocket

/**
 * Told by a [WebSocketClient] when its connection should be opened again (the app came back to
 * the foreground, or the server closed the socket).
 */
interface WebSocketClientListener {
    fun onWebSocketReconnected()
}
