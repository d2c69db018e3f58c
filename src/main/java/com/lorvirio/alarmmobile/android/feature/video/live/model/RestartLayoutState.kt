package com.lorvirio.alarmmobile.android.feature.video.live.model

/**
 * What the restart overlay of a live camera shows: nothing, a loading spinner, or a play button
 * for a stream that has not started yet or was stopped.
 */
sealed class RestartLayoutState {
    object NotStarted : RestartLayoutState()
    object Hidden : RestartLayoutState()
    object Loading : RestartLayoutState()
    object Stopped : RestartLayoutState()
}
