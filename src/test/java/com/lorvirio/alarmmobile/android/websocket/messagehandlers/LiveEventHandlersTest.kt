/*
 * Drives the websocket message handlers against a StandInServer that each test instance starts and
 * tearDown closes. The app, the access manager and the request dependencies are built as
 * reflection proxies. The init block sets two static hooks, the access manager holder and the
 * token request provider, so any request a handler builds puts the customer id into its post data.
 * The app proxy records each cached response class it is asked to invalidate and each response
 * passed to notifyModelDelegates, and the tests assert on those lists. send takes a handler's
 * request over OkHttp to the server and parses the reply with the app's own parser.
 */
package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.app.Application
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.UberPollingManager
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.TokenRequest
import com.lorvirio.alarmmobile.core.websocket.helpers.Failure
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.core.websocket.helpers.Success
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManagerHolder
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.request.di.BaseTokenRequestDependencyProvider
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.stubs.server.AccessReader
import com.lorvirio.alarmmobile.stubs.server.PartitionAlarm
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Live events change what the app shows: an alarm event makes the alarms handler fetch the
 * security list again, and the stand-in's list then holds the partition's alarm; a reader event
 * changes the cached reader in place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveEventHandlersTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own started server,
     * and tearDown closes that one.
     */
    private val server = StandInServer().start()
    private val system = server.customer.defaultSystem
    /**
     * One session is opened per test instance, and send puts its token on every request it sends.
     */
    private val sessionToken = server.customer.openSession().token

    /**
     * Both init calls set static state, so they run again for each instance, and the handlers see
     * the most recent values.
     */
    init {
        // The listener a refresh attaches asks the holder for the access manager.
        MultiSystemAccessManagerHolder.init { accessManager() }
        // Only two provider methods get an answer. provideTokenRequestPostData writes its first
        // argument as the CustomerId field of the TokenRequest passed second.
        // provideBuildConfigHelper returns a proxy that answers false, 0 or null to everything.
        // The first branch's value is dropped, so that call falls through to the null below.
        BaseTokenRequest.init(answering(BaseTokenRequestDependencyProvider::class.java) { method, args ->
            when (method.name) {
                "provideTokenRequestPostData" -> (args!![1] as TokenRequest).setBaseTokenRequestPostData("CustomerId", args[0].toString())
                "provideBuildConfigHelper" -> return@answering answering(BuildConfigHelper::class.java) { _, _ -> null }
            }
            // Null leaves the return value to the proxy's default, which also covers any provider
            // method not named above.
            null
        })
    }

    @After
    fun tearDown() {
        server.close()
        // The alarm mode helper is static; noRefreshWhileAnAlarmIsBeingCancelled sets
        // isDoingCancelVerify on it, and this clear runs on the same helper after every test.
        AlarmModeHelperImpl.clearParams()
    }

    @Test
    fun alarmEventRefreshesTheSecurityListFromTheServer() {
        // The alarm is put on the server's first partition before the handler runs, so the test
        // can only find it in the server's reply.
        system.partitions.first().alarms.add(PartitionAlarm("2026-12-16T05:00:00", "Burglary"))
        val invalidated = mutableListOf<Any?>()
        // An empty cached list gives the handler a cached response to drop, and invalidated
        // records the class it drops.
        val app = application(cached = GetSecuritySystemListResponse(), invalidated = invalidated)
        val handler = AlarmsMessageHandler(app, system.customerId, accessManager())

        // The refresh drops the cached list first, then queues the handler's request; the queue
        // does not run here, so the test stops at the drop and sends the request itself.
        assertThrows(RefreshStarted::class.java) { handler.processMessage(message(deviceId = 1, eventType = 1)) }
        // Exactly one invalidation, naming the security list class, happened before the throw.
        assertEquals(listOf<Any?>(GetSecuritySystemListResponse::class.java), invalidated)

        // handler.request is the request the refresh would have queued, sent here with this test's
        // session.
        val reply = send(handler.request)
        // single fails on zero or several items, so the reply holds exactly the alarm added above,
        // on partition 1.
        val alarm = reply.allAlarmItemsForPartitions.single()
        assertEquals("Burglary", alarm.alarmDescription)
        assertEquals(1, alarm.partition)
    }

    @Test
    fun noRefreshWhileAnAlarmIsBeingCancelled() {
        // Set before processMessage so the handler sees an alarm cancel in progress.
        AlarmModeHelperImpl.isDoingCancelVerify = true
        val invalidated = mutableListOf<Any?>()
        val notified = mutableListOf<Any?>()
        val app = application(cached = GetSecuritySystemListResponse(), notified = notified, invalidated = invalidated)
        val handler = AlarmsMessageHandler(app, system.customerId, accessManager())

        // Had the handler invalidated, the app proxy would have thrown RefreshStarted and failed
        // the test. Success with both lists empty shows that nothing was dropped or notified.
        assertTrue(handler.processMessage(message(deviceId = 1, eventType = 1)) is Success)
        assertTrue(invalidated.isEmpty())
        assertTrue(notified.isEmpty())
    }

    @Test
    fun readerEventsChangeTheCachedReaderAndUnknownReadersFail() {
        system.readers.add(AccessReader(501, "Front door", 2))
        // The reader list comes from the server through the request's parser and becomes the
        // cached response, so changes the handler makes in place show on this same object.
        val readers = send(ReadersListRequest(system.customerId))
        val notified = mutableListOf<Any?>()
        val app = application(cached = readers, notified = notified)
        val handler = AccessControlMessageHandler(app, system.customerId, accessManager())

        // Event type 90 on device 501, the reader added above; afterwards some cached reader has
        // readerStatus 3.
        handler.processMessage(message(deviceId = 501, eventType = 90))
        assertTrue(readers.readerItems.any { it.readerStatus == 3 })
        // The handler announces, once, the very cached object it changed.
        assertEquals(listOf<Any?>(readers), notified)

        // Device 999 is not in the cached list, so the handler returns Failure.
        assertTrue(handler.processMessage(message(deviceId = 999, eventType = 91)) is Failure)
    }

    /**
     * Only the device id and event type vary; the customer is the system's, and the value, extra
     * data and date are fixed.
     */
    private fun message(deviceId: Int, eventType: Int) = SocketMessage.WebSocketMessage(
        SocketMessage.MessageJson(system.customerId, deviceId, eventType, 0.0, "", "2026-12-16T05:00:00"))

    /** Sends the request to the stand-in as the app's queue does, and reads the reply with the request's own parser. */
    private fun <T : BaseResponse> send(request: BaseTokenRequest<T>): T {
        // The session token is set before the HTTP request is built from the request.
        request.setSessionToken(sessionToken)
        val httpRequest = request.toExecutableRequest(server.serverUrl).httpRequest
        // use closes the response; body!! and the parser's !! fail the test if there is no body or
        // nothing parsed.
        return OkHttpClient().newCall(httpRequest).execute().use { request.doExtractResponseDeprecated(it.body!!.byteStream())!! }
    }

    /** The app as the handlers use it: its cached response, its model delegates and no reader being polled. */
    private fun application(cached: BaseResponse? = null, notified: MutableList<Any?> = mutableListOf(),
                            invalidated: MutableList<Any?> = mutableListOf()): AlarmApplication =
        answering(AlarmApplication::class.java) { method, args ->
            when (method.name) {
                "getUberPollingManager" ->
                    answering(UberPollingManager::class.java) { m, _ -> if (m.name == "getPollingReaderIds") emptySet<Int>() else null }
                "getCachedResponse" -> cached
                "notifyModelDelegates" -> notified.add(args!![0]).let { null }
                "invalidateCachedResponse" -> {
                    // The class is recorded before throwing, so the test keeps it even though the
                    // handler stops here.
                    invalidated.add(args!![0])
                    // RefreshStarted is unchecked, so the proxy rethrows it as is and
                    // processMessage ends at the drop; the queueing that follows never runs.
                    throw RefreshStarted()
                }
                else -> null
            }
        }

    private fun accessManager(): IMultiSystemAccessManager = answering(IMultiSystemAccessManager::class.java) { _, _ -> null }

    /**
     * Only a signal that invalidateCachedResponse was reached; nothing else throws it.
     */
    private class RefreshStarted : RuntimeException()

    /**
     * Proxy implements interfaces only. A null answer for a boolean, int or long method would make
     * the proxy throw NullPointerException, so those three types get false, 0 or 0L. Any non-null
     * block answer is returned as is, and every other return type gets null.
     */
    private companion object {
        /** An implementation answering through the block, with false, 0 or null otherwise. */
        @Suppress("UNCHECKED_CAST")
        fun <T> answering(type: Class<T>, answer: (java.lang.reflect.Method, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method, args) ?: when (method.returnType) {
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Long::class.javaPrimitiveType -> 0L
                    else -> null
                }
            } as T
    }
}
