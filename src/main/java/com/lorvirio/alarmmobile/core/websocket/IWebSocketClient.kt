package com.lorvirio.alarmmobile.core.websocket

import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import rx.Observable

/**
 * A live-event socket connection.
 */
interface IWebSocketClient {

    /**
     * The event messages received, in order.
     */
    val messagePublisher: Observable<SocketMessage.WebSocketMessage>

    /**
     * True once the socket has been opened.
     */
    val isInitialized: Boolean

    fun connect()

    /**
     * Closes the socket. When [permanently], the client also stops following the app's
     * foreground state and is not reopened.
     */
    fun disconnect(permanently: Boolean)

    fun setShouldStopWhenBackgrounded(shouldStopWhenBackgrounded: Boolean)
}
