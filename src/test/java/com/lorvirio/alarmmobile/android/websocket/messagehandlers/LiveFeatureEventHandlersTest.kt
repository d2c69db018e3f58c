/*
 * Drives three kinds of feature event handlers under Robolectric. Each handler gets an app proxy
 * that returns one cached response and records every notifyModelDelegates call as its response
 * paired with its Bundle. Each test sends one WebSocketMessage whose extra data is a query string
 * of named values. It then checks the cached objects the handler changed in place, the single
 * notified pair and the extras in its Bundle. The init block makes token requests carry the
 * customer id as CustomerId; the refresh test reads that back from handler.request before posting
 * the same action to the StandInServer by hand.
 */
package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.app.Application
import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.AmbientVoiceNullRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.AmbientVoiceStatusResponse
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightAlarmEvent
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightWebsocketEventType
import com.lorvirio.alarmmobile.android.feature.noonlight.core.websockets.NoonlightMessageHandler
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AlarmStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.request.di.BaseTokenRequestDependencyProvider
import com.lorvirio.alarmmobile.stubs.server.Permission
import com.lorvirio.alarmmobile.stubs.server.PermissionLevel
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import java.lang.reflect.Proxy
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.lorvirio.alarmmobile.stubs.server.BaaCardGroup as ServerCardGroup
import com.lorvirio.alarmmobile.stubs.server.BaaRuleCard as ServerRuleCard

/**
 * Live events of business activity analytics, voice calls and Noonlight alarms reach what the app
 * shows: a BAA event moves the cached rule cards (or asks for them again from the service), a voice
 * event becomes the call's status and a Noonlight event the alarm's latest event, each announced under
 * the request class that the feature's client listens for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveFeatureEventHandlersTest {

    /**
     * Started per test instance and closed in tearDown.
     */
    private val server = StandInServer().start()
    private val system = server.customer.defaultSystem

    init {
        // Only provideTokenRequestPostData is answered: it writes the customer id, the first
        // argument, into the TokenRequest passed second. Every other provider method gets the
        // proxy's default.
        BaseTokenRequest.init(answering(BaseTokenRequestDependencyProvider::class.java) { method, args ->
            if (method.name == "provideTokenRequestPostData") {
                (args!![1] as com.lorvirio.alarmmobile.core.webservice.request.TokenRequest)
                    .setBaseTokenRequestPostData("CustomerId", args[0].toString())
            }
            // Returning null rather than the if's value lets the proxy pick the default for every
            // method.
            null
        })
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun occupancyEventUpdatesTheCardsOfItsRule() {
        // The threshold card starts at 10 with threshold "50". Both cards share camera 7, which is
        // the device id message() puts on every event, and both carry a timestamp in the same hour
        // as the event below.
        val threshold = BaaRuleCard(3, "Lobby limit", "2026-12-16T05:00:00.000Z", currentValue = 10, thresholds = "50", dataReporting = 0, cameraId = 7)
        val entries = BaaRuleCard(2, "Lobby entries", "2026-12-16T05:00:00.000Z", currentValue = 5, dataReporting = 0, cameraId = 7)
        // One group, id 12 and flag false, holds both cards, and the handler works on this object
        // directly.
        val cached = BaaDashboardCardDataResponse(0, listOf(BaaCardGroup(listOf(threshold, entries), 12, false)))
        val notified = mutableListOf<Pair<Any?, Bundle>>()
        val handler = BaaCardMessageHandler(application(cached, notified), system.customerId, accessManager())

        // occupancy 60 replaces the threshold card's 10, and enters 3 is added to the entries
        // card: 5 + 3 = 8.
        handler.processMessage(message(477, "schedule_id=12&occupancy=60&enters=3", "2026-12-16T05:10:00.000Z"))

        assertEquals(60, threshold.currentValue)
        // With 60 above the threshold of 50, the threshold card's deviationType reads "1".
        assertEquals("1", threshold.deviationType)
        assertEquals(8, entries.currentValue)
        // There is one notification. It carries the cached response itself, and under
        // RTU_RULE_IDENTIFIER the group identifier built from the group's 12 and false.
        val (response, extras) = notified.single()
        assertEquals(cached, response)
        assertEquals(BaaCardGroupIdentifier(12, false), extras.getParcelable<BaaCardGroupIdentifier>("RTU_RULE_IDENTIFIER"))
    }

    @Test
    fun eventOfAnotherHourAsksForAFullRefreshAndTheServiceHoldsTheCards() {
        // The card's timestamp falls in an earlier hour than the event sent below.
        val card = BaaRuleCard(1, "Door count", "2026-12-16T05:10:00.000Z", currentValue = 40, dataReporting = 0, cameraId = 7)
        val notified = mutableListOf<Pair<Any?, Bundle>>()
        val handler = BaaCardMessageHandler(
            application(BaaDashboardCardDataResponse(0, listOf(BaaCardGroup(listOf(card), 12, false))), notified),
            system.customerId, accessManager())

        // Event 478 carries total 4, but its hour differs from the card's, so the card keeps 40
        // and the one notification asks for a full refresh instead.
        handler.processMessage(message(478, "schedule_id=12&total=4", "2026-12-16T06:40:00.000Z"))

        assertEquals(40, card.currentValue)
        assertTrue(notified.single().second.getBoolean("full_refresh_needed"))

        // The refresh the app then sends is answered with the system's cards
        system.permissions[Permission.BUSINESS_ACTIVITY_ANALYTICS] = PermissionLevel.READ
        system.baaCardGroups.add(ServerCardGroup(12, false, mutableListOf(ServerRuleCard(1, "Door count", 7, "2026-12-16T06:40:00.000Z", 44))))
        // The request the handler would send carries this customer, put there by the provider set
        // in init.
        assertEquals(system.customerId.toString(), handler.request.getPostData("CustomerId"))
        // The reply is read with the app's Moshi instance into the same response type the app
        // caches.
        val fresh = JSONParser.getMoshi().adapter(BaaDashboardCardDataResponse::class.java)
            .fromJson(post("BaaDashboardCardData", system.customerId))!!
        assertEquals(0, fresh.overlayType)
        // 44 exists only on the server, so finding it shows the refreshed cards differ from the
        // cached 40.
        assertTrue(fresh.cardsList!!.flatMap { it.cards }.any { it.currentValue == 44 })
    }

    @Test
    fun voiceEventBecomesTheCallStatusForTheVoiceClient() {
        val notified = mutableListOf<Pair<Any?, Bundle>>()
        // There is no cached response, so the voice handler builds its status from the message
        // alone.
        val handler = AmbientVoiceMessageHandler(application(null, notified), system.customerId, accessManager())

        // Event type 427, with participant, conference and call values in the extra data and no
        // date.
        handler.processMessage(message(427, "ParticipantId=p-1&ConferenceName=room-9&CallSid=CA1", null))

        val (response, extras) = notified.single()
        response as AmbientVoiceStatusResponse
        // The status holds the event type as text, and the conference and participant are taken
        // from the extra data by name.
        assertEquals("427", response.participantsStatus)
        assertEquals("room-9", response.conferenceName)
        assertEquals("p-1", response.participantId)
        // REQUEST_CLASS names AmbientVoiceNullRequest, the class the voice client listens for.
        assertEquals(AmbientVoiceNullRequest::class.java.canonicalName, extras.getString("REQUEST_CLASS"))
    }

    @Test
    fun noonlightEventReachesTheNoonlightClient() {
        // The account status's alarm id matches the AlarmId sent below, and the status starts
        // active.
        val status = NoonlightAccountStatus(alarmId = "A-77", alarmStatus = AlarmStatus.ACTIVE)
        val notified = mutableListOf<Pair<Any?, Bundle>>()
        // The extra block is asked first, so it answers getCachedResponse only for the account
        // status list class; any other class falls back to the null cached value.
        val app = application(null, notified) { method, args ->
            if (method.name == "getCachedResponse" && args!![0] == NoonlightAccountStatusListResponse::class.java) {
                NoonlightAccountStatusListResponse(mutableListOf(status))
            } else {
                null
            }
        }
        val handler = NoonlightMessageHandler(app, system.customerId, accessManager())

        handler.processMessage(message(475, "AlarmId=A-77", null))

        val (event, extras) = notified.single()
        event as NoonlightAlarmEvent
        // Event type 475 reads as PSAP_CONTACTED for the alarm named in the extra data.
        assertEquals(NoonlightWebsocketEventType.PSAP_CONTACTED, event.eventType)
        assertEquals("A-77", event.alarmId)
        // Dispatch being contacted does not end the alarm
        assertEquals(AlarmStatus.ACTIVE, status.alarmStatus)
        // A request processor that answers every call with false, 0 or null; the check below only
        // reads the extras.
        val requestProcessor = answering(IRequestProcessor::class.java) { _, _ -> null }
        // The feature's client accepts the update by the REQUEST_CLASS string the handler put in
        // the Bundle.
        assertTrue(NoonlightClientImpl(app, requestProcessor, null).isUpdateRelevant(extras.getString("REQUEST_CLASS")))
    }

    /**
     * Device id 7 matches the cameraId of the BAA cards, and a null date sends the message without
     * one.
     */
    private fun message(eventType: Int, extraData: String, date: String?) = SocketMessage.WebSocketMessage(
        SocketMessage.MessageJson(system.customerId, 7, eventType, 0.0, extraData, date))

    /** Sends the action as the app does, with a session of the stand-in's customer, and returns the JSON reply. */
    private fun post(action: String, customerId: Int): String {
        // A raw form POST as the app sends it, opening a fresh session of the server's customer on
        // each call.
        val form = FormBody.Builder()
            .add("CustomerId", customerId.toString())
            .add("SessionToken", server.customer.openSession().token)
            .add("Json", "true")
        // The action name is appended to the server URL, and the body is read as a string before
        // use closes the response.
        return OkHttpClient().newCall(Request.Builder().url(server.serverUrl + action).post(form.build()).build())
            .execute().use { it.body!!.string() }
    }

    /** The app as the handlers use it: one cached response and its model delegates. */
    private fun application(
        cached: Any?,
        notified: MutableList<Pair<Any?, Bundle>>,
        more: (java.lang.reflect.Method, Array<Any?>?) -> Any? = { _, _ -> null },
    ): AlarmApplication = answering(AlarmApplication::class.java) { method, args ->
        more(method, args) ?: when (method.name) {
            "getCachedResponse" -> cached
            "notifyModelDelegates" -> notified.add(args!![0] to args[1] as Bundle).let { Unit }
            else -> null
        }
    }

    private fun accessManager(): IMultiSystemAccessManager = answering(IMultiSystemAccessManager::class.java) { _, _ -> null }

    /**
     * A block may return Unit, as the notifyModelDelegates answer does, and takeUnless turns Unit
     * into null so the defaults below apply. Boolean, int and long get false, 0 or 0L because a
     * null for a primitive return type makes the proxy throw NullPointerException.
     */
    private companion object {
        /** An implementation answering through the block, with false, 0 or null otherwise. */
        @Suppress("UNCHECKED_CAST")
        fun <T> answering(type: Class<T>, answer: (java.lang.reflect.Method, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method, args).takeUnless { it == Unit } ?: when (method.returnType) {
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Long::class.javaPrimitiveType -> 0L
                    else -> null
                }
            } as T
    }
}
