package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter

import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum

/**
 * One camera row of a camera group screen: the camera's description and whether it is shown as a
 * camera or a doorbell.
 */
data class SingleCameraGroupCameraItem(
    val cameraDescription: String,
    val viewHolderType: VideoViewHolderTypeEnum,
)
