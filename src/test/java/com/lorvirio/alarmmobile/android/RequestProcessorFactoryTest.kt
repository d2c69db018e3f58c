/*
 * Drives the request processors that RequestProcessorFactory builds against a MockWebServer whose
 * dispatcher records each action (the last path segment) with its decoded form fields and answers
 * with an XML element that echoes the action. Listeners append the parsed answers to delivered
 * only when the Robolectric main looper runs, so tests idle it (awaitDelivered, idleFor) before
 * reading. The "Slow" action holds its server thread on slowRelease after counting down
 * slowArrived, so a test can pause, clear or restore the queue while that request is in flight.
 * The tests then compare what the server received with what was delivered, and which requests
 * carried the session token.
 */
package com.lorvirio.alarmmobile.android

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.RequestProcessorClient
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener
import com.lorvirio.alarmmobile.core.webservice.request.TokenRequest
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestProcessorFactoryTest {

    private val server = MockWebServer()
    /** Actions received by the server, with their post fields, in order. */
    private val received: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(ArrayList())
    /** Responses to "Slow" wait for this latch. */
    private val slowRelease = CountDownLatch(1)
    /**
     * Counted down once the server has received "Slow", so a test knows the request is in flight
     * before it pauses or clears the queue.
     */
    private val slowArrived = CountDownLatch(1)
    /** Responses delivered to listeners (on the main thread), in order. */
    private val delivered = ArrayList<String>()

    private lateinit var processor: IRequestProcessor

    /**
     * Reads the lateinit processor through a getter, so it must not be read before setUp assigns
     * it.
     */
    private val client = object : RequestProcessorClient {
        override val shouldDeferRequest = false
        override val buildConfigHelper = releaseBuild
        override val requestProcessor: IRequestProcessor
            get() = processor
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // For a path ending in "/Slow" the action is "Slow".
                val action = request.path!!.substringAfterLast('/')
                // A body "SessionToken=token-1" gives {SessionToken=token-1}; an empty body splits
                // to one empty piece, which the filter drops, leaving an empty map.
                val fields = request.body.readUtf8().split('&').filter { it.isNotEmpty() }.associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
                received.add(action to fields)
                if (action == "Slow") {
                    slowArrived.countDown()
                    // The wait is bounded at 5 s, so a test that never releases the latch still
                    // gets its answer.
                    slowRelease.await(5, TimeUnit.SECONDS)
                }
                // doParseXml reads attribute v back, so each delivered string equals the action
                // name.
                return MockResponse().setBody("<r v=\"$action\"/>")
            }
        }
        server.start()
        processor = RequestProcessorFactory(RuntimeEnvironment.getApplication(), server.url("/").toString(), client)
            .buildAsyncRequestProcessor()
    }

    @After
    fun tearDown() {
        // Releases any server thread still waiting on "Slow" so it can answer before the server
        // stops.
        slowRelease.countDown()
        server.shutdown()
    }

    @Test
    fun pausedQueueHoldsRequestsAlreadySentUntilRestoredWhileNewOnesStillGo() {
        val first = request("First")
        processor.queueRequest(first)
        awaitDelivered("First")

        // Sent before the pause, answered during it: not delivered, sent again on restore.
        val slow = request("Slow")
        processor.queueRequest(slow)
        // Pausing only after "Slow" has reached the server makes it a request already sent when
        // the pause starts.
        assertEquals(true, slowArrived.await(5, TimeUnit.SECONDS))
        processor.pauseQueue()
        slowRelease.countDown()

        // A retry of a request that was already sent waits; a new request (a two-factor code)
        // goes out during the pause.
        processor.queueRequestAsFirst(first)
        processor.queueRequest(request("Code"))
        awaitDelivered("First", "Code")
        // Give the held answer of "Slow" time to come back; it must not be delivered.
        idleFor(500)
        // The server saw "Slow" once and not yet the retried First.
        assertEquals(listOf("First", "Slow", "Code"), receivedActions())
        assertEquals(listOf("First", "Code"), delivered)

        processor.restoreQueue()
        // On restore the held First and a resent "Slow" both go out side by side, so their order
        // at the server is compared sorted.
        awaitDelivered("First", "Code", "First", "Slow")
        assertEquals(listOf("First", "Slow", "Code"), receivedActions().take(3))
        assertEquals(listOf("First", "Slow"), receivedActions().drop(3).sorted())
    }

    @Test
    fun clearedQueueDropsHeldRequestsAndAnswersStillInFlight() {
        val held = request("Held")
        processor.queueRequest(held)
        awaitDelivered("Held")
        processor.pauseQueue()
        // Held was already sent, so during the pause this second copy waits in the queue.
        processor.queueRequest(held)

        processor.queueRequest(request("Slow"))
        assertEquals(true, slowArrived.await(5, TimeUnit.SECONDS))
        // Clearing while "Slow" is in flight drops both the held copy and the "Slow" answer: only
        // Held's first answer and After reach the listener.
        processor.clearQueue()
        slowRelease.countDown()
        processor.restoreQueue()
        processor.queueRequest(request("After"))

        awaitDelivered("Held", "After")
        idleFor(500)
        assertEquals(listOf("Held", "After"), delivered)
        assertEquals(listOf("Held", "Slow", "After"), receivedActions())
    }

    @Test
    fun geofenceProcessorSendsARequestWithoutTokenWhileATokenRequestWaits() {
        // The getter reads this variable on each call, so changing it later changes what the
        // processor sees.
        var deferring = true
        val deferringClient = object : RequestProcessorClient {
            override val shouldDeferRequest get() = deferring
            override val buildConfigHelper = releaseBuild
            override val requestProcessor: IRequestProcessor
                get() = processor
        }
        val geo = RequestProcessorFactory(RuntimeEnvironment.getApplication(), server.url("/").toString(), deferringClient)
            .buildGeoSyncRequestProcessor()

        geo.queueRequest(tokenRequest("GetAllFences"))
        geo.queueRequest(request("FenceCrossed"))
        // Read straight after queueing with no waiting: only the request without a token has gone
        // out.
        assertEquals(listOf("FenceCrossed"), receivedActions())

        deferring = false
        geo.restoreQueue()
        // With deferring off, restoring the queue sends the held token request.
        assertEquals(listOf("FenceCrossed", "GetAllFences"), receivedActions())
    }

    @Test
    fun tokenRequestsCarryTheSessionTokenUntilTheSessionIsCleared() {
        processor.sessionToken = "token-1"
        processor.queueRequest(tokenRequest("Dashboard"))
        processor.queueRequest(request("Login"))
        awaitDelivered("Dashboard", "Login")
        assertEquals("token-1", fieldsOf("Dashboard")["SessionToken"])
        // Login is not a TokenRequest, so no token is added to its fields.
        assertNull(fieldsOf("Login")["SessionToken"])

        // The end-session request still goes with the token; the session is cleared after it.
        processor.consumeRequestsAndClear(tokenRequest("EndSession"))
        assertNull(processor.sessionToken)
        processor.queueRequest(tokenRequest("Later"))
        awaitDelivered("Dashboard", "Login", "EndSession", "Later")
        assertEquals("token-1", fieldsOf("EndSession")["SessionToken"])
        assertFalse(fieldsOf("Later").containsKey("SessionToken"))
    }

    private fun request(action: String) = ActionRequest(action).also { it.listener = recorder }

    private fun tokenRequest(action: String) = TokenActionRequest(action).also { it.listener = recorder }

    /**
     * Failures and outages are recorded as distinct strings, so any of them fails the expected-set
     * comparison in awaitDelivered.
     */
    private val recorder = object : RequestListener<String> {
        override fun notifyHttpRequestComplete(response: String?) {
            delivered.add(response.orEmpty())
        }

        override fun notifyHttpRequestFailed(throwable: Throwable?) {
            delivered.add("failed: " + throwable?.message)
        }

        override fun notifyOutageReported(outageMessage: String?) {
            delivered.add("outage")
        }
    }

    /**
     * Dispatcher threads add to received, so reads hold its lock.
     */
    private fun receivedActions() = synchronized(received) { received.map { it.first } }

    private fun fieldsOf(action: String) = synchronized(received) { received.first { it.first == action }.second }

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // Keeps running the main looper for the whole period, so an answer that should be dropped
        // would be delivered and show up in the assertions.
        while (System.currentTimeMillis() < end) {
            idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits until the responses are delivered. Requests go out side by side, so their answers may
     * come in any order: they are compared as a set.
     */
    private fun awaitDelivered(vararg expected: String) {
        val deadline = System.currentTimeMillis() + 5000
        // Stops once enough answers are in or after 5 s; the sorted comparison then catches
        // missing, extra or wrong answers.
        while (delivered.size < expected.size && System.currentTimeMillis() < deadline) {
            idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(expected.sorted(), delivered.sorted())
    }

    /**
     * Open so that TokenActionRequest can add the token fields to the same action request.
     */
    open class ActionRequest(private val action: String) : BaseActionRequest<String>() {
        override fun getAction(): String = action

        override fun getBuildConfigHelper(): BuildConfigHelper = releaseBuild

        override fun shouldCheckOffSite(response: String): Boolean = false

        override fun doParseXml(parser: XmlPullParser): String = parser.getAttributeValue(null, "v")
    }

    class TokenActionRequest(action: String) : ActionRequest(action), TokenRequest {
        /**
         * The token travels as an ordinary post field named SessionToken, which the dispatcher
         * decodes into the action's fields.
         */
        override fun setSessionToken(sessionToken: String) {
            setPostData("SessionToken", sessionToken)
        }

        override fun setBaseTokenRequestPostData(key: String, value: String) {
            setPostData(key, value)
        }
    }

    companion object {
        /**
         * Requests and clients in these tests report a release build, not a debug one.
         */
        private val releaseBuild = object : BuildConfigHelper {
            override fun isDebug() = false
        }
    }
}
