package com.lorvirio.alarmmobile.android.feature.video.live.view

/**
 * What a live video player shows for its camera, as read out by accessibility; NOT_DEFINED until the player first
 * reports.
 */
enum class CameraStatus {
    NOT_DEFINED,
    LOADING,
    PLAYING,
    TIMED_OUT,
    OFFLINE
}
