/*
 * A seeking state: on each scrubber move it runs the base StreamState handling, then hides the
 * controls and stops the animation.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

internal data class IsSeeking(private val listener: IPlaybackListener?) : StreamState(listener) {
    override fun onScrubberScrolling(scrolledTime: String) {
        super.onScrubberScrolling(scrolledTime)
        managerListener?.let {
            it.onHideControls()
            it.onStopAnimation()
        }
    }
}
