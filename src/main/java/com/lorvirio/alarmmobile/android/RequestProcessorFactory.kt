package com.lorvirio.alarmmobile.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorvirio.alarmmobile.android.webservice.OffSiteRequestProcessorImpl
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.EventConsumer
import com.lorvirio.alarmmobile.core.util.HttpUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.RequestProcessorClient
import com.lorvirio.alarmmobile.core.webservice.request.AsyncRequestCallback
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.core.webservice.request.TokenRequest
import java.util.Collections
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * Builds the request processors that send the web service requests to [serverUrl]. Each request
 * goes to the server URL followed by its action; token requests carry the processor's session
 * token.
 */
class RequestProcessorFactory(
    context: Context,
    private val serverUrl: String,
    private val client: RequestProcessorClient
) {
    private val offSiteRequestProcessor: OffSiteRequestProcessor = OffSiteRequestProcessorImpl(context.applicationContext ?: context)

    /**
     * The app's processor: requests are sent in the background as they are queued, and their
     * responses are handed to the listeners on the main thread.
     */
    fun buildAsyncRequestProcessor(): IRequestProcessor {
        return AsyncRequestProcessor(serverUrl, client, offSiteRequestProcessor)
    }

    /**
     * The geofence processor: each request is sent on the calling thread, which gets the
     * response. Token requests are held while the client defers requests.
     */
    fun buildGeoSyncRequestProcessor(): IRequestProcessor {
        return SyncRequestProcessor(serverUrl, client, offSiteRequestProcessor)
    }

    /**
     * Sends queued requests on a background thread and delivers their responses in order on the
     * main thread.
     *
     * While paused, requests that were already sent once (retries put back by their listeners,
     * and requests whose response arrived during the pause) are held until [restoreQueue]; new
     * requests and passthrough requests still go out, so the work that ends a pause (a two-factor
     * code, a token refresh) can run. A response that comes back during the pause for a request
     * sent before it is not delivered: its request goes back on the queue. Token requests queued
     * while the client defers requests are held until [restoreQueue] as well.
     */
    internal class AsyncRequestProcessor(
        private val serverUrl: String,
        private val client: RequestProcessorClient,
        private val offSiteRequestProcessor: OffSiteRequestProcessor,
        private val sendExecutor: ExecutorService = Executors.newSingleThreadExecutor(),
        private val mainHandler: Handler = Handler(Looper.getMainLooper())
    ) : IRequestProcessor {

        private val lock = Any()
        private val pendingRequests = LinkedList<BaseRequest<*>>()
        // Requests sent at least once. Held weakly, so requests the app no longer holds drop out.
        private val sentRequests: MutableSet<BaseRequest<*>> = Collections.newSetFromMap(WeakHashMap())
        private val responseQueue = LinkedBlockingQueue<EventConsumer>()
        private var isPaused = false
        // Counts the pauses and clears, so responses can tell whether they belong to the current
        // state of the queue.
        private var pauseGeneration = 0
        private var clearGeneration = 0

        private companion object {
            const val ANY_GENERATION = -1
        }

        @Volatile
        override var sessionToken: String? = null

        override fun queueRequest(request: BaseRequest<*>) {
            synchronized(lock) {
                holdIfDeferred(request)
                pendingRequests.addLast(request)
            }
            scheduleSend()
        }

        override fun queueRequestAsFirst(request: BaseRequest<*>) {
            synchronized(lock) {
                holdIfDeferred(request)
                pendingRequests.addFirst(request)
            }
            scheduleSend()
        }

        override fun consumeRequestsAndClear(vararg requests: BaseRequest<*>) {
            val token = sessionToken
            val pausedAt = pauseGenerationNow()
            // The requests are sent with the current session token, and their responses are
            // delivered even though the queue is cleared.
            for (request in requests) {
                sendExecutor.execute { send(request, token, ANY_GENERATION, pausedAt) }
            }
            clearQueueAndSession()
        }

        override fun clearQueue() {
            synchronized(lock) {
                pendingRequests.clear()
                sentRequests.clear()
                clearGeneration++
            }
            responseQueue.clear()
        }

        override fun clearQueueAndSession() {
            clearQueue()
            sessionToken = null
        }

        override fun pauseQueue() {
            synchronized(lock) {
                if (!isPaused) {
                    isPaused = true
                    pauseGeneration++
                }
            }
        }

        override fun restoreQueue() {
            synchronized(lock) {
                isPaused = false
                for (request in pendingRequests) {
                    if (request.isDeferred()) {
                        request.restore()
                    }
                }
            }
            scheduleSend()
            scheduleConsume()
        }

        private fun holdIfDeferred(request: BaseRequest<*>) {
            if (client.shouldDeferRequest && request is TokenRequest) {
                request.defer()
            }
        }

        private fun pauseGenerationNow(): Int = synchronized(lock) { pauseGeneration }

        private fun canSend(request: BaseRequest<*>): Boolean {
            if (request.isDeferred()) {
                return false
            }
            return !isPaused || request.isPassthrough || !sentRequests.contains(request)
        }

        private fun scheduleSend() {
            sendExecutor.execute { sendPendingRequests() }
        }

        private fun sendPendingRequests() {
            while (true) {
                val token: String?
                val generation: Int
                val pausedAt: Int
                val request: BaseRequest<*>
                synchronized(lock) {
                    request = pendingRequests.firstOrNull { canSend(it) } ?: return
                    pendingRequests.remove(request)
                    sentRequests.add(request)
                    token = sessionToken
                    generation = clearGeneration
                    pausedAt = pauseGeneration
                }
                send(request, token, generation, pausedAt)
            }
        }

        private fun send(request: BaseRequest<*>, token: String?, generation: Int, pausedAt: Int) {
            if (request.isCanceled) {
                return
            }
            if (request is TokenRequest && token != null) {
                request.setSessionToken(token)
            }
            enqueue(request, generation, pausedAt)
        }

        private fun <T : Any> enqueue(request: BaseRequest<T>, generation: Int, pausedAt: Int) {
            try {
                val (buildConfigHelper, isOutage) = request.getConfigHelperAndCheckForOutageBeforeRequest(offSiteRequestProcessor)
                if (isOutage) {
                    return
                }
                val executable = request.toExecutableRequest(serverUrl)
                val responses = SentRequestResponses(generation, pausedAt)
                HttpUtils.enqueueHttpRequest(
                    executable.httpRequest,
                    buildConfigHelper,
                    AsyncRequestCallback(request, responses, offSiteRequestProcessor, this)
                )
            } catch (e: Exception) {
                BaseLogger.w("Exception while sending request " + request.javaClass.simpleName + ": " + e.message)
                responseQueue.offer(FailedRequest(request, e))
                scheduleConsume()
            }
        }

        private fun scheduleConsume() {
            mainHandler.post { consumeResponses() }
        }

        private fun consumeResponses() {
            while (true) {
                val consumer = responseQueue.poll() ?: return
                consumer.consume(false)
            }
        }

        /**
         * Takes the responses of one sent request and passes them on to the main thread, unless
         * the queue was cleared since the request was sent.
         */
        private inner class SentRequestResponses(
            private val generation: Int,
            private val pausedAt: Int
        ) : LinkedBlockingQueue<EventConsumer>() {

            override fun offer(element: EventConsumer): Boolean {
                val shouldQueue: Boolean
                synchronized(lock) {
                    if (generation != ANY_GENERATION && generation != clearGeneration) {
                        return false
                    }
                    shouldQueue = isPaused && pauseGeneration != pausedAt && !element.isUrgent
                }
                val delivered = responseQueue.offer(DecidedConsumer(element, shouldQueue))
                scheduleConsume()
                return delivered
            }
        }

        private class DecidedConsumer(private val consumer: EventConsumer, private val shouldQueue: Boolean) : EventConsumer {
            override val isUrgent: Boolean
                get() = consumer.isUrgent

            override fun consume(shouldQueue: Boolean) {
                consumer.consume(this.shouldQueue || shouldQueue)
            }
        }

        private inner class FailedRequest(private val request: BaseRequest<*>, private val throwable: Throwable) : EventConsumer {
            override val isUrgent: Boolean
                get() = request.isPassthrough

            override fun consume(shouldQueue: Boolean) {
                request.handleRequestException(throwable, offSiteRequestProcessor)
            }
        }
    }

    /**
     * Sends each request on the calling thread. Token requests queued while the client defers
     * requests wait until [restoreQueue] or the next request queued once deferring has ended.
     */
    internal class SyncRequestProcessor(
        private val serverUrl: String,
        private val client: RequestProcessorClient,
        private val offSiteRequestProcessor: OffSiteRequestProcessor
    ) : IRequestProcessor {

        private val heldRequests = LinkedList<BaseRequest<*>>()
        private var isPaused = false

        @Volatile
        override var sessionToken: String? = null

        override fun queueRequest(request: BaseRequest<*>) {
            hold(request, false)
            sendHeldRequests()
        }

        override fun queueRequestAsFirst(request: BaseRequest<*>) {
            hold(request, true)
            sendHeldRequests()
        }

        override fun consumeRequestsAndClear(vararg requests: BaseRequest<*>) {
            for (request in requests) {
                send(request)
            }
            clearQueueAndSession()
        }

        override fun clearQueue() {
            synchronized(heldRequests) {
                heldRequests.clear()
            }
        }

        override fun clearQueueAndSession() {
            clearQueue()
            sessionToken = null
        }

        override fun pauseQueue() {
            isPaused = true
        }

        override fun restoreQueue() {
            isPaused = false
            synchronized(heldRequests) {
                heldRequests.forEach { if (it.isDeferred()) it.restore() }
            }
            sendHeldRequests()
        }

        private fun hold(request: BaseRequest<*>, first: Boolean) {
            synchronized(heldRequests) {
                if (first) heldRequests.addFirst(request) else heldRequests.addLast(request)
            }
        }

        private fun sendHeldRequests() {
            while (true) {
                val request = synchronized(heldRequests) {
                    if (isPaused) return
                    val deferring = client.shouldDeferRequest
                    val next = heldRequests.firstOrNull { !(deferring && it is TokenRequest) }
                    if (deferring) {
                        heldRequests.forEach { if (it is TokenRequest) it.defer() }
                    }
                    if (next == null) return
                    if (next.isDeferred()) {
                        next.restore()
                    }
                    heldRequests.remove(next)
                    next
                }
                send(request)
            }
        }

        private fun send(request: BaseRequest<*>) {
            if (request.isCanceled) {
                return
            }
            val token = sessionToken
            if (request is TokenRequest && token != null) {
                request.setSessionToken(token)
            }
            request.doRequestAndNotifyListener(serverUrl, offSiteRequestProcessor)
        }
    }
}
