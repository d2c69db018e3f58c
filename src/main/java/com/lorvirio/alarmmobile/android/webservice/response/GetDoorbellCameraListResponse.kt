package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum

/**
 * The customer's doorbell cameras, with the recovery information of a doorbell that lost its network
 * and the state of this phone's doorbell notifications.
 */
class GetDoorbellCameraListResponse : BaseCameraListResponse {

    var doorbellRecoveryInfo: DoorbellRecoveryInfo? = null
    var isSubscribedToPushNotifications: Boolean = false
    var isPushNotificationsPaused: Boolean = false
    var isHasDoorbellNotificationsSetupForThisMobileDevice: Boolean = false

    /**
     * The doorbells are the cameras of this list.
     */
    var doorbellCameraList: ArrayList<CameraListItem>
        get() = cameraList
        set(value) {
            cameraList = value
        }

    constructor() : super()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        tokenStatus = dashboardResponse.tokenStatus
        cameraList = dashboardResponse.doorbellCameraItems
        doorbellRecoveryInfo = dashboardResponse.doorbellRecoveryInfo
    }

    override fun viewType(): VideoViewHolderTypeEnum = VideoViewHolderTypeEnum.DOORBELL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as GetDoorbellCameraListResponse
        return doorbellRecoveryInfo == other.doorbellRecoveryInfo
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (doorbellRecoveryInfo?.hashCode() ?: 0)
}
