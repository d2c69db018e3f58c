/*
 * Four visibility flags, one each for the video, audio, lights and alerts entries.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model

data class DeviceOverviewSettings(
    val showVideo: Boolean,
    val showAudio: Boolean,
    val showLights: Boolean,
    val showAlerts: Boolean
)
