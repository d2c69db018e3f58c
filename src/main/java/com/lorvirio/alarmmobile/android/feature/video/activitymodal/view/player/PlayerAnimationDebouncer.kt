package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player

import com.lorvirio.alarmmobile.android.util.Debouncer
import com.lorvirio.alarmmobile.api.MVPHandler

/**
 * This class does a one-shot debounce.
 * It is meant to only fire when the following conditions are met:
 *
 * A stream has started
 * The view is stable (spinner is collapsed)
 * Debounce delay has passed
 *
 * If these conditions are not met, debounce is not started.
 * Stopping the animation cancels a pending debounce while the stream is playing.
 */
class PlayerAnimationDebouncer(handler: MVPHandler, debouncerListener: Debouncer.DebouncerListener<Boolean>, debounceDelay: Long)
    : Debouncer<Boolean>(handler, debouncerListener, debounceDelay){

    private var isSpinnerCollapsed = true
    private var isStreamPlaying = false

    /**
     * Cancel is ignored once the stream has stopped, so any cancel must happen before
     * isStreamPlaying is cleared.
     */
    override fun cancel() {
        if (canAnimate()) {
            super.cancel()
        }
    }

    /**
     * Requests made while the spinner is expanded or the stream is stopped are dropped, not
     * queued; collapsing the spinner later does not replay them.
     */
    override fun debounce(data: Boolean?) {
        if (isSpinnerCollapsed && canAnimate()) {
            super.debounce(data)
        }
    }

    fun onStartAnimation() {
        isStreamPlaying = true
        debounce(true)
    }

    fun onStopAnimation() {
        // Order matters: cancel runs while isStreamPlaying is still true, otherwise the pending
        // debounce would survive.
        cancel()
        isStreamPlaying = false
    }

    fun onSpinnerCollapsed() {
        isSpinnerCollapsed = true
    }

    fun onSpinnerExpanded() {
        isSpinnerCollapsed = false
    }

    fun canAnimate() = isStreamPlaying
}
