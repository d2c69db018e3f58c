package com.lorvirio.alarmmobile.android.feature.video.live.model

/**
 * One camera of a camera group: a device id is unique only within its unit.
 */
data class CameraId(val deviceId: Int, val unitId: Int)
