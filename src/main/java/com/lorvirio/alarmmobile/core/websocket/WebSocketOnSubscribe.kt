/*
 * Opens an OkHttp web socket for each Rx subscriber. call builds the request URL from
 * socketConfigs, starts the socket, and adds a Subscription to the subscriber so that
 * unsubscribing closes the socket. A server close completes the stream, while a socket failure
 * runs the onFailure callback and does not reach the subscriber.
 */
package com.lorvirio.alarmmobile.core.websocket

import com.lorvirio.alarmmobile.core.websocket.helpers.SocketConfigs
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketStateEvent
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import rx.Observable
import rx.Subscriber
import rx.Subscription

class WebSocketOnSubscribe(
    private val socketConfigs: SocketConfigs,
    private val client: OkHttpClient,
    private val onFailure: () -> Unit
) : Observable.OnSubscribe<SocketStateEvent> {

    override fun call(subscriber: Subscriber<in SocketStateEvent>) {
        this.initWebSocket(subscriber)
    }

    private fun initWebSocket(subscriber: Subscriber<in SocketStateEvent>) {
        client.newWebSocket(Request.Builder().url(requestUrl).build(),
            object : WebSocketListener() {
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    // onClosed runs only after the close handshake finishes, so the stream ends as
                    // a completion and not as an error.
                    subscriber.onCompleted()
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    this@WebSocketOnSubscribe.onFailure()
                }
            }).also { socket ->
            // Closing the socket when the subscriber unsubscribes
            subscriber.add(object : Subscription {
                override fun unsubscribe() {
                    // 1000 is the web socket protocol's normal-closure code, and the null means no
                    // close reason is sent.
                    socket.close(1000, null)
                }

                // Reports the subscriber's own state, so this subscription counts as unsubscribed
                // exactly when the subscriber does.
                override fun isUnsubscribed(): Boolean = subscriber.isUnsubscribed
            })
        }
    }

    // Swaps the "wss" scheme for "https" so the URL can be parsed, then appends the auth query parameters
    @get:Synchronized
    private val requestUrl: String
        get() = ("https" + socketConfigs.url.substringAfter("wss"))
            .toHttpUrlOrNull()?.newBuilder()
            ?.addEncodedQueryParameter("auth", socketConfigs.token)
            ?.addEncodedQueryParameter("ver", socketConfigs.tokenVersion)
            ?.build().toString()

}
