package com.lorvirio.alarmmobile.android.feature.video.doorbell.client

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Sends the doorbell call screen's requests: the items tied to the doorbell, the commands for
 * them, record-now and the intercom call status.
 */
interface DoorbellItemsClient : AlarmClient {
    fun sendGetDoorbellItemsRequest()
    fun doRecordNowRequest(mac: String)
    fun sendReaderBuzzOpenRequest(readerId: Int)
    fun sendArmingRequest(partitionIds: ArrayList<Int>, armingState: ArmingStateEnum)
    fun sendLockRequest(lockIds: ArrayList<Int>, command: Int)
    fun sendGarageDoorRequest(garageDoorIds: ArrayList<Int>, command: Int)
    fun sendReaderRequest(readerIds: ArrayList<Int>, command: Int)

    /**
     * Turns the lights on or off as their lightOnState was just set.
     */
    fun sendLightRequest(lights: List<LightItem>)
    fun sendBuzzOpenButterflyMXReaderRequest(readerId: Int)
    fun sendUpdateButterflyMXCallStatusRequest(panelId: Int, callGuid: String, updateType: String)
}
