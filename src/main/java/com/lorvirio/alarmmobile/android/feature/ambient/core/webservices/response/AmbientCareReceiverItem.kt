package com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response

/**
 * A care receiver the customer looks after: their id, nickname and photo, what they share
 * ([ambientCareReceiverPermissions]), their activity flag and step counts, and their devices;
 * their invite status (1 pending, 2 accepted), wellness status (0 unknown, 1 fine, 2 attention,
 * 3 alert, 4 inactive), last activity and, in an events summary, their devices' events.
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
    val errorMessage: String = "",
    val inviteStatus: Int = 0,
    val issuesStatus: Int = 0,
    val lastActivityDescription: String = "",
    /** The care receiver's login: its name and email. */
    val loginName: String = "",
    val emailAddress: String = "",
    val events: List<AmbientEventItem> = listOf()
)
