/*
 * Supplies the default settings for the fullscreen live camera view: its fragment identifier, the
 * "Dashboard" label, and the fullscreen camera item layout.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.FullscreenLiveCameraFragment

/**
 * canonicalName can be null, so the Elvis operator falls back to an empty string.
 */
data class FullscreenLiveCameraFragmentConfig(val liveCameraFragmentConfig: LiveCameraFragmentConfig =
                                                      LiveCameraFragmentConfig(
                                                              FullscreenLiveCameraFragment::class.java.canonicalName ?: "",
                                                              "Dashboard",
                                                              existingLayoutId = R.layout.video_camera_item_fullscreen)
)
