package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player

/**
 * Hears the taps on a [PlayPauseButton], by the state the button showed when tapped.
 */
interface IPlayPauseButtonListener {
    fun onPlayButtonClick()
    fun onPauseButtonClick()
    fun onResumeButtonClick()
}
