package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player

/**
 * Hears taps on a [DownstreamAudioButton]: mute while the camera's audio plays, unmute while muted.
 */
interface IDownstreamAudioButtonListener {
    fun onMuteButtonClick()
    fun onUnMuteButtonClick()
}
