/*
 * Drives the uber polling manager with a fake application, so polling ticks, queued requests and
 * delegate notifications can be stepped through and inspected by hand. Each test starts polling
 * for some devices, runs the next scheduled tick with pollOnce to get the UberPollRequest the
 * manager queued, then feeds a parsed XML reply back through onPollResponse. The checks cover
 * three cases: a device type that matched leaves the poll while others stay, a device that never
 * reaches its state times out after MAX_POLL_ATTEMPTS, and cancelPolling drops everything so that
 * a late reply changes nothing.
 */
package com.lorvirio.alarmmobile.android.manager

import android.app.Application
import android.os.Bundle
import android.util.Xml
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest
import com.lorvirio.alarmmobile.android.webservice.parser.UberPollResponseParser
import com.lorvirio.alarmmobile.android.webservice.request.UberPollRequest
import com.lorvirio.alarmmobile.android.webservice.request.di.BaseTokenRequestDependencyProviderImpl
import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManagerHolder
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.StringReader
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The uber poll: after a command, the devices are polled until the reply shows each in the state
 * asked for; the delegates of the device type's list hear of success or timeout, and the session
 * end stops it all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UberPollingManagerImplTest {

    /**
     * Runnables the manager hands to postDelayed, kept in order so that a test runs each tick
     * itself instead of waiting for it.
     */
    private val scheduled = mutableListOf<Runnable>()
    /**
     * Every request the manager queues, in order; pollOnce takes the newest one.
     */
    private val queued = mutableListOf<BaseRequest<*>>()
    /**
     * Bundles sent with success notifications; timeouts also carry the devices they name.
     */
    private val succeeded = mutableListOf<Bundle>()
    private val timedOut = mutableListOf<Pair<Bundle, List<UberPollItem>>>()

    /**
     * A request processor that only records queued requests; its queue and session methods do
     * nothing.
     */
    private val requestProcessor = object : IRequestProcessor {
        override var sessionToken: String? = null
        override fun queueRequest(request: BaseRequest<*>) { queued += request }
        override fun queueRequestAsFirst(request: BaseRequest<*>) { queued += request }
        override fun consumeRequestsAndClear(vararg requests: BaseRequest<*>) {}
        override fun clearQueue() {}
        override fun clearQueueAndSession() {}
        override fun pauseQueue() {}
        override fun restoreQueue() {}
    }

    /**
     * The fake application answers by method name, and every other method gets a default. args[0]
     * is the Runnable being scheduled or removed, and args[1] and args[2] are the Bundle and the
     * device list of the notify calls.
     */
    @Suppress("UNCHECKED_CAST")
    private val application = fake(AlarmApplication::class.java) { name, args ->
        when (name) {
            "getRequestProcessor" -> requestProcessor
            "postDelayed" -> scheduled.add(args[0] as Runnable)
            "removeCallbacks" -> scheduled.remove(args[0])
            "notifyUberPollingSucceeded" -> succeeded.add(args[1] as Bundle)
            "notifyUberPollingTimedOut" -> timedOut.add((args[1] as Bundle) to (args[2] as List<UberPollItem>))
            "getSelectedCustomerId" -> CUSTOMER_ID
            else -> null
        }
    }

    /**
     * An implementation of the interface that answers through [answer], and with false, 0 or null
     * where [answer] gives nothing.
     */
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray()).takeIf { method.returnType != Void.TYPE }
                ?: when (method.returnType) {
                    // A proxy must not return null for a primitive return type, since unboxing it
                    // would throw, so primitives get false or 0. For void methods the answer still
                    // runs so its recording happens, but its result is dropped.
                    java.lang.Boolean.TYPE -> false
                    java.lang.Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
        })

    /**
     * Created fresh in setUp for each test, after the static holders are initialized.
     */
    private lateinit var manager: UberPollingManagerImpl

    @Before
    fun setUp() {
        // BaseTokenRequest gets its dependency provider, and the access manager holder gets a fake
        // that answers everything with a default, before the manager exists.
        BaseTokenRequest.init(BaseTokenRequestDependencyProviderImpl)
        MultiSystemAccessManagerHolder.init { fake(IMultiSystemAccessManager::class.java) { _, _ -> null } }
        manager = UberPollingManagerImpl(application)
    }

    /**
     * Runs the oldest scheduled tick and removes it so it can't run twice. Then it takes the
     * request that tick queued, which is the last one in the list.
     */
    private fun pollOnce(): UberPollRequest {
        scheduled.removeAt(0).run()
        return queued.removeAt(queued.size - 1) as UberPollRequest
    }

    /**
     * Wraps the pi items in the upr and pis envelope. nextTag moves the parser onto the upr start
     * tag before the response parser reads.
     */
    private fun reply(items: String): UberPollResponse =
        UberPollResponseParser().parse(Xml.newPullParser().apply {
            setInput(StringReader("<upr ts=\"0\" s=\"true\"><pis>$items</pis></upr>"))
            nextTag()
        })

    @Test
    fun aReplyEndsPollingOnlyForTheTypeWhoseDevicesReachedTheirState() {
        // Lock 5 is to reach state 2, and garage door 9 is to reach state 3.
        manager.startPollingLocks(listOf(5), 2, CUSTOMER_ID, "Dashboard")
        manager.startPollingGarageDoors(listOf(9), 3, CUSTOMER_ID, "Dashboard")

        val request = pollOnce()
        // Each device is sent as type,id,desired state, and devices are joined with ";". Lock type
        // 3 gives "3,5,2" and garage door type 4 gives "4,9,3", in the order polling started.
        assertEquals("3,5,2;4,9,3", request.getPostData("PollItems"))
        // Lock 5 reports st 2, its desired state, while garage door 9 reports 2 against a desired
        // 3.
        manager.onPollResponse(request, reply(
            "<pi t=\"3\" id=\"5\" st=\"2\" n=\"Front Door\" p=\"false\"/>" +
                "<pi t=\"4\" id=\"9\" st=\"2\" n=\"Garage\" p=\"false\"/>"))

        // The locks reached their state: their list is asked for again, and its reply reports them done.
        assertEquals(listOf(LocksListRequest::class.java), queued.map { it.javaClass })
        // The lock has left the poll, but the garage door, still short of state 3, stays.
        assertEquals(emptySet<Int>(), manager.pollingLockIds)
        assertEquals(setOf(9), manager.pollingGarageDoorIds)
        // The next tick polls only the garage door.
        assertEquals("4,9,3", pollOnce().getPostData("PollItems"))
    }

    @Test
    fun aDeviceThatNeverReachesItsStateTimesOutNamed() {
        manager.startPollingLocks(listOf(5), 2, CUSTOMER_ID, "Dashboard")

        // Each reply reports state 1 against the desired 2, so every attempt falls short until the
        // limit is reached.
        repeat(UberPollingManagerImpl.MAX_POLL_ATTEMPTS) {
            manager.onPollResponse(pollOnce(), reply("<pi t=\"3\" id=\"5\" st=\"1\" n=\"Front Door\" p=\"false\"/>"))
        }

        // There is exactly one timeout. Its Bundle names the lock list request class under
        // REQUEST_CLASS, and its list holds the lock under its reply name.
        val (details, devices) = timedOut.single()
        assertEquals("com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest",
            details.getString("REQUEST_CLASS"))
        assertEquals("Front Door", devices.single().name)
        assertTrue(succeeded.isEmpty())
        assertEquals(emptySet<Int>(), manager.pollingLockIds)
        // No tick is left scheduled once the device has timed out.
        assertTrue(scheduled.isEmpty())
    }

    @Test
    fun endingTheSessionStopsPollingAndIgnoresLateReplies() {
        // The partition's desired state is recorded as soon as polling starts.
        manager.startPollingSecurity(listOf(1), ArmingStateEnum.ARM_AWAY, CUSTOMER_ID, "Dashboard", Bundle())
        assertEquals(ArmingStateEnum.ARM_AWAY, manager.getDesiredPartitionState(1))
        val request = pollOnce()

        // Polling is cancelled while the request is still out, so the reply below arrives late.
        manager.cancelPolling()
        manager.onPollResponse(request, reply("<pi t=\"1\" id=\"1\" st=\"3\" n=\"House\" p=\"false\"/>"))

        // The late reply neither reports success nor restarts polling.
        assertTrue(succeeded.isEmpty())
        assertEquals(emptySet<Int>(), manager.pollingPartitionIds)
        assertTrue(scheduled.isEmpty())
    }

    private companion object {
        /**
         * The customer id the fake application reports as selected, and the one every poll here is
         * started for.
         */
        const val CUSTOMER_ID = 7
    }
}
