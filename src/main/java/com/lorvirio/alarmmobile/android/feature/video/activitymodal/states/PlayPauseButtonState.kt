package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.R

/**
 * The play/pause button's icon and the description of what a tap does. A tap on Play starts
 * playback and shows Pause; a tap on Pause stops it and shows Play. Resume (shown while playback is
 * held, e.g. behind a dialog) asks the listener to resume and changes only when told to.
 */
sealed class PlayPauseButtonState(val buttonIcon: Int, val contentDescription: Int) {

    abstract fun nextState(): PlayPauseButtonState

    object Play : PlayPauseButtonState(R.drawable.icn_play, R.string.accessibility_play_video) {
        override fun nextState(): PlayPauseButtonState = Pause
    }

    object Pause : PlayPauseButtonState(R.drawable.icn_pause, R.string.accessibility_pause_video) {
        override fun nextState(): PlayPauseButtonState = Play
    }

    object Resume : PlayPauseButtonState(R.drawable.icn_play, R.string.accessibility_resume_video) {
        override fun nextState(): PlayPauseButtonState = Pause
    }
}
