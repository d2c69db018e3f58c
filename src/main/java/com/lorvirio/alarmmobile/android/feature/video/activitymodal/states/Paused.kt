/*
 * Handles the UI while a video is paused. Restoring the state re-applies the paused controls and
 * clears the custom OSD, scrubbing hides the controls, and playback-time updates go to the manager
 * listener. The shouldShowOsdLayout flag only gates OSD date-time updates, and together with the
 * listener it defines equality.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener
import java.util.Date

/**
 * State after user pause a playing video using the pause button
 */
class Paused(
        private val listener: IPlaybackListener?,
        private val shouldShowOsdLayout: Boolean
): StreamState(listener) {

    override fun onScrubberScrolling(scrolledTime: String) {
        super.onScrubberScrolling(scrolledTime)
        managerListener?.run {
            onHideControls()
            onStopAnimation()
        }
    }

    /**
     * Runs after the base restore. It clears the custom OSD layout instead of redrawing it and
     * sets the play icon.
     */
    override fun restoreStreamStateUI(dateString: String) {
        super.restoreStreamStateUI(dateString)
        managerListener?.run {
            onHideLoadingView()
            onHideAndClearCustomOsdLayout()
            onShowAndEnableControls()
            onStopAnimation()
            onSetPlayIcon()
            onShowOpenCloseActivityHistory()
            enableAndShowCloseBtn()
        }
    }

    override fun onUpdateCustomOsdLayout(dateTime: Date) {
        if (shouldShowOsdLayout) {
            managerListener?.setCustomOsdCameraDateTime(dateTime)
        }
    }

    override fun onUpdateVideoPlaybackTime(dateString: String) {
        managerListener?.onUpdateVideoPlaybackTime(dateString)
    }

    /**
     * This is not an override, so callers must invoke it directly. It changes only the play icon.
     */
    fun onPauseStreamEndUIUpdate() {
        managerListener?.onSetPlayIcon()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Paused) return false

        if (listener != other.listener) return false
        if (shouldShowOsdLayout != other.shouldShowOsdLayout) return false

        return true
    }

    /**
     * Example: a null listener with the flag true gives 31 * 0 + 1 = 1.
     */
    override fun hashCode(): Int {
        var result = listener?.hashCode() ?: 0
        result = 31 * result + (if (shouldShowOsdLayout) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Paused(listener=$listener, shouldShowOsdLayout=$shouldShowOsdLayout)"
    }
}
