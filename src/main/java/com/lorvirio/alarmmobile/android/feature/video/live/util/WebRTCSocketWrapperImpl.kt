/*
 * Connects the WebRTC signaling layer's SocketWrapper interface to an OkHttp WebSocket. The object
 * is its own OkHttp listener and forwards the open, message and failure callbacks to the signaling
 * listener. Outgoing messages and closing go through the socket that establishConnection stored.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.util

import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.SignalingServerSocketListener
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.SocketWrapper

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONException

class WebRTCSocketWrapperImpl: WebSocketListener(),
    SocketWrapper {
    companion object {
        private const val CLOSE_MESSAGE = "Normal closure"
    }

    /**
     * Must be set before establishConnection, since the catch block and every callback read it and
     * would throw while it is uninitialized.
     */
    private lateinit var signalingServerSocketListener: SignalingServerSocketListener
    private val okHttpClient: OkHttpClient = OkHttpClient()
    private var conn: WebSocket? = null

    override fun setSocketListener(signalingServerSocketListener: SignalingServerSocketListener) {
        this.signalingServerSocketListener = signalingServerSocketListener
    }

    /**
     * A malformed URL makes Request.Builder throw IllegalArgumentException, which is reported as a
     * connection failure rather than thrown.
     */
    override fun establishConnection(url: String) {
        try {
            val request = Request.Builder()
                    .url(url)
                    .build()

            conn = okHttpClient.newWebSocket(request, this)
        } catch (e: IllegalArgumentException) {
            signalingServerSocketListener.onSocketConnectionFailed(e)
        }
    }
    override fun send(message: String) {
        // Before a connection exists the message is dropped without notice.
        conn?.send(message)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        signalingServerSocketListener.onSocketConnectionOpened()
    }

    @Throws(IOException::class, JSONException::class)
    override fun onMessage(webSocket: WebSocket, text: String) {
        signalingServerSocketListener.onMessage(text)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // Throwables that are not Exceptions, such as Errors, are wrapped so the listener always
        // receives an Exception.
        signalingServerSocketListener.onSocketConnectionFailed(t as? Exception ?: Exception(t))
    }

    override fun closeConnection() {
        // Code 1000 is the WebSocket normal-closure status; conn is kept, so a later send targets
        // the closed socket.
        conn?.close(1000, CLOSE_MESSAGE)
    }
}
