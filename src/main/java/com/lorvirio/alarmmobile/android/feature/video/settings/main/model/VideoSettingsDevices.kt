/*
 * Holds the state of the video device list: Loading, Content carrying the devices, or Empty. The
 * presenter renders whichever state is current.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.model

import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice

sealed class VideoSettingsDevices {
    object Loading: VideoSettingsDevices()
    data class Content(val devices: List<VideoSettingsDevice>): VideoSettingsDevices()
    object Empty: VideoSettingsDevices()
}
