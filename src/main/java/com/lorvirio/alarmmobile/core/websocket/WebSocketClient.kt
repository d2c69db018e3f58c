/*
 * Keeps at most one OkHttp socket and publishes its decoded event messages. The socket reference,
 * isDisconnecting and isStoppedForBackground are shared between callers and OkHttp's callback
 * thread, and the socket reference and isDisconnecting are only changed under lock. A close
 * requested here sets isDisconnecting first, so the onClosed or onFailure that follows for that
 * socket neither reopens nor asks for a new token. A server close or a failure of the current
 * socket clears it, so a later connect can open a fresh one.
 */
package com.lorvirio.alarmmobile.core.websocket

import com.lorvirio.alarmmobile.core.AlarmLifeCycleHandler
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketConfigs
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import rx.Observable
import rx.subjects.PublishSubject

/**
 * The live-event socket: connects to the configured URL with the auth token and version as the
 * "auth" and "ver" query parameters, and publishes each event message it receives.
 *
 * A failed connection (an expired token, a lost network) calls [onFailure], which asks for a new
 * token and with it a new client. A socket the server closes is reopened through the listener.
 * While [shouldStopWhenBackgrounded], the socket is closed when the app goes to the background and
 * reopened when it comes back.
 */
class WebSocketClient(
    private val socketConfigs: SocketConfigs,
    private val listener: WebSocketClientListener,
    private val lifeCycleHandler: AlarmLifeCycleHandler,
    @Volatile private var shouldStopWhenBackgrounded: Boolean,
    private val onFailure: () -> Unit
) : IWebSocketClient {

    /**
     * A PublishSubject passes on only the messages that arrive after subscription. Each read of
     * messagePublisher wraps it in a new backpressure buffer.
     */
    private val messageSubject = PublishSubject.create<SocketMessage.WebSocketMessage>()
    private val lock = Any()
    private var webSocket: WebSocket? = null
    /**
     * This is set by closeSocket and cleared by connect. While it is set, callbacks count as
     * expected closes.
     */
    private var isDisconnecting = false
    /**
     * This is set when going to the background closed the socket. It blocks the server-close
     * reopen, and coming back to the foreground clears it.
     */
    private var isStoppedForBackground = false

    /**
     * This is set on the first onOpen and never cleared here, not even after a close.
     */
    @Volatile
    override var isInitialized: Boolean = false
        private set

    override val messagePublisher: Observable<SocketMessage.WebSocketMessage>
        get() = messageSubject.onBackpressureBuffer()

    /**
     * Coming back asks the listener to reconnect rather than calling connect itself.
     */
    private val foregroundListener = AlarmLifeCycleHandler.ForegroundListener { isInForeground ->
        if (!isInForeground && shouldStopWhenBackgrounded) {
            isStoppedForBackground = true
            closeSocket()
        } else if (isInForeground && isStoppedForBackground) {
            isStoppedForBackground = false
            listener.onWebSocketReconnected()
        }
    }

    init {
        // The client follows the app's foreground state from construction until disconnect(true).
        lifeCycleHandler.addForegroundListener(foregroundListener)
    }

    override fun connect() {
        // The URL is built outside the lock. An unparseable one logs and returns with no socket,
        // so isInitialized stays false.
        val url = requestUrl
        if (url == null) {
            BaseLogger.w("Invalid WebSocket endpoint: " + socketConfigs.url)
            return
        }
        synchronized(lock) {
            // A second connect is a no-op while a socket is open or opening.
            if (webSocket != null) {
                return
            }
            // This is cleared so that callbacks from the new socket count as server closes or
            // failures again.
            isDisconnecting = false
            webSocket = httpClient.newWebSocket(Request.Builder().url(url).build(), socketListener)
        }
    }

    override fun disconnect(permanently: Boolean) {
        if (permanently) {
            // Without permanently, going to the background still closes the socket and coming back
            // still calls onWebSocketReconnected.
            lifeCycleHandler.removeForegroundListener(foregroundListener)
        }
        closeSocket()
    }

    override fun setShouldStopWhenBackgrounded(shouldStopWhenBackgrounded: Boolean) {
        this.shouldStopWhenBackgrounded = shouldStopWhenBackgrounded
    }

    private fun closeSocket() {
        synchronized(lock) {
            isDisconnecting = true
            // The reference is dropped at once, so the identity checks in onClosed and onFailure
            // no longer match this socket.
            webSocket?.close(NORMAL_CLOSURE, null)
            webSocket = null
        }
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            isInitialized = true
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                messageSubject.onNext(SocketMessage.WebSocketMessage(SocketMessage.MessageJson.fromJson(text)))
            } catch (e: Exception) {
                BaseLogger.w("Unreadable WebSocket message: " + e.message)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // The server's close frame is answered so that the handshake finishes and onClosed
            // follows.
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            val reopen = synchronized(lock) {
                // After closeSocket, isDisconnecting is true and the field is null, so either
                // check alone rules out a close that was asked for here.
                val closedByServer = !isDisconnecting && this@WebSocketClient.webSocket === webSocket
                if (closedByServer) {
                    this@WebSocketClient.webSocket = null
                }
                // The reopen decision is made under the lock, but the listener is called outside
                // it.
                closedByServer && !isStoppedForBackground
            }
            if (reopen) {
                listener.onWebSocketReconnected()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val isCurrent = synchronized(lock) {
                // Failures of a replaced or deliberately closed socket are dropped silently.
                val current = !isDisconnecting && this@WebSocketClient.webSocket === webSocket
                if (current) {
                    this@WebSocketClient.webSocket = null
                }
                current
            }
            if (isCurrent) {
                BaseLogger.w("WebSocket failure: " + t.message)
                // This resolves to the constructor's zero-argument lambda, not to this
                // three-argument override.
                onFailure()
            }
        }
    }

    /**
     * The socket URL with the auth parameters; "wss"/"ws" are read as "https"/"http" to build it.
     */
    private val requestUrl: String?
        get() {
            val url = socketConfigs.url
            val httpUrl = when {
                url.startsWith("wss", ignoreCase = true) -> "https" + url.substring(3)
                url.startsWith("ws", ignoreCase = true) -> "http" + url.substring(2)
                else -> url
            }
            // The token and version are added as already-encoded text. The result is null when the
            // URL cannot be parsed.
            return httpUrl.toHttpUrlOrNull()?.newBuilder()
                ?.addEncodedQueryParameter("auth", socketConfigs.token)
                ?.addEncodedQueryParameter("ver", socketConfigs.tokenVersion)
                ?.build()?.toString()
        }

    companion object {
        private const val NORMAL_CLOSURE = 1000

        /**
         * One client is shared by every instance and built on first use. Its 30-second pings let a
         * dead link end in onFailure.
         */
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .pingInterval(30, TimeUnit.SECONDS)
                .build()
        }
    }
}
