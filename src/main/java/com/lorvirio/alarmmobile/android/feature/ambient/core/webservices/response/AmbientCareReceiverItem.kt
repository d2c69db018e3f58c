package com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response

/**
 * A care receiver the customer looks after: their id, nickname and photo, what they share
 * ([ambientCareReceiverPermissions]), their activity flag and step counts, and their devices.
 */
data class AmbientCareReceiverItem(
    val careReceiverId: Int = -1,
    val nickName: String = "",
    val profilePhotoUrl: String = "",
    val flagIndicator: Int = 0,
    val movingAverageSteps: Int = 0,
    val noRecentSteps: Boolean = false,
    val ambientCareReceiverPermissions: AmbientCareReceiverPermissions = AmbientCareReceiverPermissions(),
    val devices: List<AmbientDeviceItem> = listOf(),
    val errorMessage: String = ""
)
