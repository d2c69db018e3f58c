package com.lorvirio.alarmmobile.android.feature.drone.common.model

import com.lorvirio.alarmmobile.android.feature.drone.card.model.DroneLastMissionButtonStateUiModel
import com.lorvirio.alarmmobile.android.feature.drone.card.model.DroneLiveViewButtonStateUiModel

/**
 * One drone as the card and the flight sheets show it: its identity from the drone list, and its
 * status, battery and button states from the latest drone state (Loading until one arrives).
 */
data class DroneUiModel(
    val deviceId: Int,
    val name: String,
    val status: DroneStatusUiModel,
    val batteryLevel: DroneBatteryLevelUiModel,
    val liveViewButtonState: DroneLiveViewButtonStateUiModel,
    val lastMissionButtonState: DroneLastMissionButtonStateUiModel,
    val imageUrl: String,
)
