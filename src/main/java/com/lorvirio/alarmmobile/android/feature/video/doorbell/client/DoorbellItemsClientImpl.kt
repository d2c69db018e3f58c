/*
 * Each send method builds one request for the customer selected at send time and queues it with
 * queueBaseModelRequest. Commands that change an item (reader buzz-open, arming, locks, garage
 * doors, readers, intercom buzz-open) are queued with a listener built from the same request, the
 * item ids, the command and the label; reads, record-now, the light command and the intercom call
 * status update are queued without one. isUpdateRelevant decides which replies count for this
 * client, by matching the request class name against relevantRequests.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.client

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.BuzzOpenRequestListener
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.OpenCloseReaderRequestListener
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.BuzzOpenReaderRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest
import com.lorvirio.alarmmobile.android.feature.garage.webservice.listener.OpenCloseGarageDoorsRequestListener
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.OpenCloseGarageDoorsRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.ButterflyMXBuzzOpenRequestListener
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.BuzzOpenButterflyMXReaderRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXReadersListRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.UpdateButterflyMXCallStatusRequest
import com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.feature.locks.webservice.listener.LockUnlockLocksRequestListener
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LockUnlockLocksRequest
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.listener.SendArmingCommandForPartitionsRequestListener
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.request.GetDoorbellAssociatedItemsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseReaderRequest
import com.lorvirio.alarmmobile.android.webservice.request.RecordNowRequest
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Commands sent from the call screen start polling through their listeners, labelled "Doorbell",
 * so the presenter sees the items' new states in the list responses that polling brings.
 */
class DoorbellItemsClientImpl(
        application: AlarmApplication,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), DoorbellItemsClient {

    /**
     * Read on every call, so a request always goes to whichever customer is selected when it is
     * sent.
     */
    private val customerId: Int
        get() = mAlarmApplication.selectedCustomerId

    override fun sendGetDoorbellItemsRequest() {
        // Queued with no listener; its reply still counts because this request class is listed in
        // relevantRequests.
        queueBaseModelRequest(GetDoorbellAssociatedItemsRequest(customerId))
    }

    override fun doRecordNowRequest(mac: String) {
        // mac is the camera's MAC address, as passed by the caller.
        queueBaseModelRequest(RecordNowRequest(customerId, mac))
    }

    override fun sendReaderBuzzOpenRequest(readerId: Int) {
        val request = BuzzOpenReaderRequest(customerId, readerId)
        // The listener gets the request itself, the reader id and the label, which it needs to
        // follow up this one command.
        queueBaseModelRequest(request, BuzzOpenRequestListener(request, mAlarmApplication, readerId, COMING_FROM))
    }

    override fun sendArmingRequest(partitionIds: ArrayList<Int>, armingState: ArmingStateEnum) {
        val request = SendArmingCommandForPartitionsRequest(customerId, partitionIds, armingState)
        // The partition ids and arming state are handed to both the request and its listener, so
        // both describe the same command.
        queueBaseModelRequest(request, SendArmingCommandForPartitionsRequestListener(request, mAlarmApplication, partitionIds, armingState, COMING_FROM))
    }

    override fun sendLockRequest(lockIds: ArrayList<Int>, command: Int) {
        // The same lock ids and command go to the request and to its listener.
        val request = LockUnlockLocksRequest(customerId, lockIds, command, true)
        queueBaseModelRequest(request, LockUnlockLocksRequestListener(request, mAlarmApplication, lockIds, command, COMING_FROM))
    }

    override fun sendGarageDoorRequest(garageDoorIds: ArrayList<Int>, command: Int) {
        // Built the same way as the lock command, with the garage door ids instead.
        val request = OpenCloseGarageDoorsRequest(customerId, garageDoorIds, command, true)
        queueBaseModelRequest(request, OpenCloseGarageDoorsRequestListener(request, mAlarmApplication, garageDoorIds, command, COMING_FROM))
    }

    override fun sendReaderRequest(readerIds: ArrayList<Int>, command: Int) {
        // Built like the lock and garage commands, with the reader ids.
        val request = OpenCloseReaderRequest(customerId, readerIds, command, true)
        queueBaseModelRequest(request, OpenCloseReaderRequestListener(request, mAlarmApplication, readerIds, command, COMING_FROM))
    }

    override fun sendLightRequest(lights: List<LightItem>) {
        // An empty list sends nothing, and this return also keeps first() below from throwing.
        if (lights.isEmpty()) return
        // The presenter sets every selected light to the same requested state before sending.
        val turnOn = lights.first().lightOnState
        // A dimmable light turned on from level 0 goes to full level, as on the lights screen.
        val levels = lights.map { if (turnOn && it.supportsDimming() && it.lightLevel == 0) 100 else it.lightLevel }
        // The ids and levels are two parallel lists in the same order. For example, turning on a
        // dimmable light at level 0, a non-dimmable light at 0 and a dimmable light at 40 sends
        // levels [100, 0, 40], while turning the same lights off sends [0, 0, 40] unchanged.
        queueBaseModelRequest(TurnLightsOnOffWithDimmingRequest(customerId, lights.map { it.lightId }, turnOn, levels))
    }

    override fun sendBuzzOpenButterflyMXReaderRequest(readerId: Int) {
        val request = BuzzOpenButterflyMXReaderRequest(customerId, readerId)
        // Buzz-open for the intercom's own readers, with a listener separate from the one for
        // ordinary access control readers.
        queueBaseModelRequest(request, ButterflyMXBuzzOpenRequestListener(request, mAlarmApplication, readerId, COMING_FROM))
    }

    override fun sendUpdateButterflyMXCallStatusRequest(panelId: Int, callGuid: String, updateType: String) {
        // Queued without a listener; UpdateButterflyMXCallStatusRequest is not in
        // relevantRequests, so isUpdateRelevant returns false for its reply.
        queueBaseModelRequest(UpdateButterflyMXCallStatusRequest(customerId, panelId, callGuid, updateType))
    }

    /**
     * The associated-items and record-now replies, and the item lists that polling refreshes.
     */
    override fun isUpdateRelevant(requestClassName: String?): Boolean = requestClassName in relevantRequests

    companion object {
        /**
         * The one label given to every command listener this client creates.
         */
        private const val COMING_FROM = "Doorbell"

        /**
         * Entries are taken from each class at runtime, so a renamed or moved request class still
         * matches. Of the commands only the light request is listed, so isUpdateRelevant is false
         * for the arming, lock, garage door, reader, buzz-open and call status replies. A null
         * requestClassName matches nothing, because every entry is the canonical name of a named
         * class.
         */
        private val relevantRequests = listOf(
                GetDoorbellAssociatedItemsRequest::class.java.canonicalName,
                RecordNowRequest::class.java.canonicalName,
                LightsListRequest::class.java.canonicalName,
                ReadersListRequest::class.java.canonicalName,
                GetButterflyMXReadersListRequest::class.java.canonicalName,
                GarageDoorsListRequest::class.java.canonicalName,
                LocksListRequest::class.java.canonicalName,
                SecuritySystemListRequest::class.java.canonicalName,
                TurnLightsOnOffWithDimmingRequest::class.java.canonicalName
        )
    }
}
