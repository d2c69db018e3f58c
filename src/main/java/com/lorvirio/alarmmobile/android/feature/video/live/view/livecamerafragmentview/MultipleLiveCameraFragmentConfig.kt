package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveMultipleCamerasFragment

/**
 * Prepare [MultipleLiveCameraFragmentView] for use
 */
data class MultipleLiveCameraFragmentConfig(
    val liveCameraFragmentConfig: LiveCameraFragmentConfig = LiveCameraFragmentConfig(
        LiveMultipleCamerasFragment::class.java.canonicalName ?: "",
        "Feature Screen",
        1,
        false,
        R.layout.video_camera_item_rounded,
    )
)
