/*
 * Handles the UI after a stream is stopped. The update keeps the controls visible with the play
 * icon but stops the animation and disables gestures, while restoring clears the custom OSD
 * layout. Scrubbing hides the controls, playback-time updates are forwarded to the manager
 * listener, and OSD date-time updates are forwarded only when shouldShowOsdLayout is true.
 * Equality covers the listener and that flag.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener
import java.util.Date

/**
 * State after stopping any video stream in any other states
 */
class Stopped(
    private val listener: IPlaybackListener?,
    private val shouldShowOsdLayout: Boolean
) : StreamState(listener) {
    override fun onScrubberScrolling(scrolledTime: String) {
        super.onScrubberScrolling(scrolledTime)
        managerListener?.run {
            onHideControls()
            onStopAnimation()
        }
    }

    /**
     * Compared with restoreStreamStateUI below, this also disables gestures and shows the camera
     * spinner and close button. It leaves the custom OSD layout as it is.
     */
    override fun updateStreamStateUI() {
        super.updateStreamStateUI()
        managerListener?.run {
            onHideLoadingView()
            onStopAnimation()
            onShowAndEnableControls()
            disableAllGestures()
            onSetPlayIcon()
            onShowCameraSpinner()
            enableAndShowCloseBtn()
            onShowOpenCloseActivityHistory()
        }
    }

    override fun onUpdateVideoPlaybackTime(dateString: String) {
        managerListener?.onUpdateVideoPlaybackTime(dateString)
    }

    /**
     * The dateString argument is used only by the base restore; the listener calls that follow do
     * not take it.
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
        }
    }

    /**
     * With the flag false, the call does nothing.
     */
    override fun onUpdateCustomOsdLayout(dateTime: Date) {
        if (shouldShowOsdLayout) {
            managerListener?.setCustomOsdCameraDateTime(dateTime)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stopped) return false

        if (listener != other.listener) return false
        if (shouldShowOsdLayout != other.shouldShowOsdLayout) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listener?.hashCode() ?: 0
        // Example: a null listener with the flag false gives 31 * 0 + 0 = 0.
        result = 31 * result + (if (shouldShowOsdLayout) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Stopped(listener=$listener, shouldShowOsdLayout=$shouldShowOsdLayout)"
    }
}
