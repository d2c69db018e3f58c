/*
 * Holds a single websocket session, exposed through getInstance. init stores the application and
 * customer ID, setupSocketClient builds a WebSocketClient from a token and endpoint, and start and
 * stop connect and disconnect it. Each incoming message is handed to every enabled handler whose
 * validEventTypes include its event type. The message is dropped, and its handlers are told
 * through onMessageFailure, only when every matching handler failed. The client can ask for a
 * fresh token through requestNewSocketAuthToken, and the message chain is rebuilt on reconnect.
 */
package com.lorvirio.alarmmobile.android.websocket

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.websocket.messagehandlers.MessageHandler
import com.lorvirio.alarmmobile.android.websocket.messagehandlers.MessageTypes
import com.lorvirio.alarmmobile.android.websocket.webservice.listener.GetWebsocketAuthTokenRequestListener
import com.lorvirio.alarmmobile.android.websocket.webservice.request.GetWebsocketAuthTokenRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.websocket.IWebSocketClient
import com.lorvirio.alarmmobile.core.websocket.WebSocketClient
import com.lorvirio.alarmmobile.core.websocket.WebSocketClientListener
import com.lorvirio.alarmmobile.core.websocket.helpers.Failure
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketConfigs
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SocketSessionInitializer : WebSocketClientListener {
    private lateinit var alarmApplication: AlarmApplication
    private var messageSubscription: Subscription? = null
    private lateinit var socketClient: IWebSocketClient
    private var socketConfigs: SocketConfigs? = null
    private var enabledHandlers: List<MessageHandler<*, *>> = emptyList()
    /**
     * -1 means init has not run, and setupSocketClient refuses to build a client while it holds
     * that value.
     */
    private var customerId: Int = -1
    /**
     * Kept across calls, so a later setup with an empty endpoint reuses the last non-empty one.
     */
    private var webSocketEndpoint: String = ""
    private var shouldStopWhenBackgrounded: Boolean = true

    @Synchronized fun setShouldStopWhenBackgrounded(shouldStopWhenBackgrounded: Boolean) {
        this.shouldStopWhenBackgrounded = shouldStopWhenBackgrounded
        // Before the first setup there is no client, so the flag is only stored and applied when
        // setupSocketClient constructs one.
        if (this::socketClient.isInitialized) {
            socketClient.setShouldStopWhenBackgrounded(shouldStopWhenBackgrounded)
        }
    }

    @Synchronized fun setupSocketClient(authToken: String, authTokenVersion: String, endpoint: String) {
        if (customerId == -1) {
            BaseLogger.w("SocketFactory has not been initialized with a valid customer ID (current ID is -1)")
            return
        }

        if (endpoint.isNotEmpty()) {
            this.webSocketEndpoint = endpoint
        }

        if (this.webSocketEndpoint.isEmpty()) {
            BaseLogger.w("WebSocketEndPoint is empty. Real-time updates will not be used.")
            return
        }

        val configs = SocketConfigs(this.webSocketEndpoint, authToken, authTokenVersion)
        // The lambda lets the client itself trigger requestNewSocketAuthToken.
        this.socketClient = WebSocketClient(configs, this, alarmApplication.alarmLifeCycleHandler, shouldStopWhenBackgrounded, { requestNewSocketAuthToken() })
        this.socketConfigs = configs
        this.enabledHandlers = MessageTypes.getHandlers(alarmApplication, customerId)
        setupMessageSubscription()
    }

    private fun setupMessageSubscription() {
        messageSubscription = socketClient.messagePublisher
                .doOnError { e -> BaseLogger.e("Error when attempting to process message: " + e.message) }
                .filter { message -> enabledHandlers.any { it.validEventTypes.contains(message.msgJson.eventType) } }
                .map { message -> (enabledHandlers.filter { it.validEventTypes.contains(message.msgJson.eventType) }).map { val result = try { it.processMessage(message) } catch (e: Exception) { Failure(e) }; Pair(result, it) } }
                .filter {
                    // Drop the message and notify the handlers when every handler failed
                    val isSuccess = !it.all { it.first is Failure }

                    if(!isSuccess) {
                        onMessageFailure(it.map { it.second })
                    }

                    isSuccess
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { e -> BaseLogger.e("Error when attempting to process message: " + e.message) })
    }

    private fun onMessageFailure(handlers: List<MessageHandler<*, *>>) {
        handlers.forEach { it.onMessageFailure() }
    }

    @Synchronized fun start() {
        if(!this::socketClient.isInitialized) {
            return
        }

        socketClient.connect()
    }

    @Synchronized fun stop() {
        if(!this::socketClient.isInitialized) {
            return
        }

        messageSubscription?.unsubscribe()
        socketClient.disconnect(true)
        // socketClient stays assigned, so start can still call connect on it after stop.
        socketConfigs = null
    }

    @Synchronized fun updateAuthTokenAndEndpoint(authToken: String, authTokenVersion: String, endpoint: String) {
        // Tearing down first releases the old subscription and connection before setup assigns a
        // new client.
        stop()
        setupSocketClient(authToken, authTokenVersion, endpoint)
        start()
    }

    @Synchronized fun requestNewSocketAuthToken() {
        val request = GetWebsocketAuthTokenRequest(customerId)
        // The listener receives both the application and the request, and it is attached before
        // the request is queued.
        request.listener = GetWebsocketAuthTokenRequestListener(alarmApplication, request)
        RequestProcessor().queueRequest(request)
    }

    @Synchronized private fun setAppInstance(alarmApplication: AlarmApplication, customerId: Int) {
        this.alarmApplication = alarmApplication
        this.customerId = customerId
    }

    companion object {
        private var hasBeenInitialized = false
        private val sessionInitializer = SocketSessionInitializer()

        @Synchronized @JvmStatic fun init(alarmApplication: AlarmApplication, customerId: Int) {
            sessionInitializer.setAppInstance(alarmApplication, customerId)
            hasBeenInitialized = true
        }

        /**
         * init locks the companion and updateAuthTokenAndEndpoint locks the instance, as two
         * separate steps.
         */
        @JvmStatic fun initAndStart(alarmApplication: AlarmApplication, customerId: Int, webSocketEndpoint: String, token: String, tokenVersion: String) {
            init(alarmApplication, customerId)
            sessionInitializer.updateAuthTokenAndEndpoint(token, tokenVersion, webSocketEndpoint)
        }

        @JvmStatic fun getInstance(): SocketSessionInitializer {
            return sessionInitializer
        }

        /**
         * Returns the value from before this call and only then may set it, so the first caller
         * passing true gets false and later callers get true.
         */
        @Synchronized @JvmStatic fun hasBeenInitialized(markAsInitialized: Boolean): Boolean {
            val hasBeenInitialized = SocketSessionInitializer.hasBeenInitialized

            if(markAsInitialized) {
                this.hasBeenInitialized = true
            }

            return hasBeenInitialized
        }
    }

    /**
     * Rebuilds the message chain on the client's messagePublisher, then calls connect through
     * start.
     */
    override fun onWebSocketReconnected() {
        setupMessageSubscription()
        start()
    }
}
