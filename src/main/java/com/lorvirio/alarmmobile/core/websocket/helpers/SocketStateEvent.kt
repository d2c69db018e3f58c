package com.lorvirio.alarmmobile.core.websocket.helpers

/**
 * An event of a live-event socket's connection, as streamed by
 * [com.lorvirio.alarmmobile.core.websocket.WebSocketOnSubscribe]; that stream only completes when
 * the server closes the socket.
 */
sealed class SocketStateEvent
