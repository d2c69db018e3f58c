/*
 * Shows the end-of-recording screen once playback has no more data. The update shows the preview
 * and a replay control while hiding the controls and disabling gestures. The listener defaults to
 * null, and equality depends on the listener alone.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

/**
 * The state after playback has reached the end of the latest recording and there is no more data available
 */
class ReachEndOfLatestRecording(
    private val listener: IPlaybackListener? = null
): StreamState(listener){

    override fun updateStreamStateUI() {
        super.updateStreamStateUI()

        managerListener?.run {
            onHideLoadingView()
            onShowPreview()
            onHideControls()
            onStopAnimation()
            disableAllGestures()
            onShowReplay()
            onShowCameraSpinner()
            enableAndShowCloseBtn()
            onShowOpenCloseActivityHistory()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReachEndOfLatestRecording) return false

        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        // This is consistent with equals. With a null listener, every instance hashes to 0 and all
        // such instances are equal.
        return listener?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ReachEndOfLatestRecording(listener=$listener)"
    }
}
