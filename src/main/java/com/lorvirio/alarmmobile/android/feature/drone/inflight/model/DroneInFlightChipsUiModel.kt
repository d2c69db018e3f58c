package com.lorvirio.alarmmobile.android.feature.drone.inflight.model

import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneBatteryLevelUiModel

/**
 * Container model for the data rendered in the Drone In-Flight chips
 */
data class DroneInFlightChipsUiModel(
    val flightTime: String,
    val batteryLevel: DroneBatteryLevelUiModel
)
