package com.lorvirio.alarmmobile.android.feature.security.adapter

import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
import com.lorvirio.alarmmobile.api.UberPollingManager
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Decides whether the security card's "Bypass Options" button may open the bypass screen.
 */
class BypassOptionsButtonViewClickLogic(private val uberPollingManager: UberPollingManager) {

    /**
     * Sensors are bypassed while their partitions are disarmed and no arming command for them is
     * still on its way, and only when at least one sensor can be bypassed.
     */
    fun canStartBypassFragment(sensors: List<SensorStatusItem>, armingStateItems: List<ArmingStateItem>): Boolean =
        armingStateItems.isNotEmpty() &&
            armingStateItems.all { it.armingState == ArmingStateEnum.DISARM } &&
            armingStateItems.none { uberPollingManager.pollingPartitionIds.contains(it.deviceId) } &&
            sensors.any { it.supportsBypass() }
}
