package com.lorvirio.alarmmobile.android.feature.security.client

import com.lorvirio.alarmmobile.android.feature.alarmmode.webservice.AlarmModeClient
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Sends the security system's commands: arming and disarming partitions, clearing an alarm, and
 * the requests the arming screens read.
 */
interface ArmingClient : AlarmModeClient {

    /**
     * Arms or disarms [partitionIds] of [customerId] with [armingOptions]; [viewMetricLocation]
     * names the screen that sent it.
     */
    fun sendArmingCommand(
        customerId: Int,
        armingState: ArmingStateEnum,
        armingOptions: Set<ArmingOptionEnum>,
        partitionIds: ArrayList<Int>,
        viewMetricLocation: String?
    )

    /**
     * Asks for the partitions and their arming states again.
     */
    fun sendGetSecurityListRequest(customerId: Int)

    /**
     * Asks for the panel's entry and exit delays (the keypad's countdown).
     */
    fun sendGetExitDelayRequest(customerId: Int)

    /**
     * Disarms one partition with the user code typed on the panel tablet's keypad.
     */
    fun sendArmingWithUserCodeCommand(customerId: Int, partitionId: Int, userCode: String)
}
