package com.lorvirio.alarmmobile.android.feature.video.live.model

/**
 * A camera group the customer saved: an id of 0 marks a group not yet created on the server.
 */
data class CameraGroupItem(
    var id: Long = 0L,
    var name: String = "",
    var groupType: Int = 0,
    var cameraIds: List<CameraId> = listOf()
)
