package com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.progresstimer

/**
 * Represent the states of the timer that controls "progress" of the player.
 * We artificially move time forward within this timer to be able to provide fluent transitions
 * even when there is a recording gap.
 */
enum class VideoProgressState {
    /**
     * Only INVALID_TIME_PROGRESS keeps rescheduling beats; the other states end the loop.
     */
    INVALID_TIME_PROGRESS, VALID_TIME_PROGRESS, PAUSED, STOPPED
}
