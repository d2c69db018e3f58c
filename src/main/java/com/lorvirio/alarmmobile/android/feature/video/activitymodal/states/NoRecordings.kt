/*
 * Drives the player UI for a connected stream that has nothing to play. updateStreamStateUI runs
 * the base update and then makes a fixed series of calls on the manager listener, and scrubbing is
 * ignored. Equality and hashing cover the listener, date string and camera identifier, so two
 * instances built from the same values compare equal.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

/**
 * Connection has been successful but there is no recording to play
 */
class NoRecordings (
        private val listener: IPlaybackListener?,
        private val dateString: String,
        private val cameraIdentifier: String
): StreamState(listener) {
    /**
     * Shows the preview and keeps the controls, but removes the seek buttons and all gestures,
     * then passes dateString and cameraIdentifier to the no-recordings view. Nothing runs past
     * super if the listener is null.
     */
    override fun updateStreamStateUI() {
        super.updateStreamStateUI()

        managerListener?.run {
            onShowPreview()
            onHideLoadingView()
            onShowAndEnableControls()
            onHideSeekButtons()
            onStopAnimation()
            disableAllGestures()
            onHideTimeStamp()
            onInitAndShowNoRecordings(dateString, cameraIdentifier)
            onShowCameraSpinner()
            enableAndShowCloseBtn()
            onShowOpenCloseActivityHistory()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoRecordings) return false

        if (listener != other.listener) return false
        if (dateString != other.dateString) return false
        if (cameraIdentifier != other.cameraIdentifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listener?.hashCode() ?: 0
        result = 31 * result + dateString.hashCode()
        result = 31 * result + cameraIdentifier.hashCode()
        return result
    }

    /**
     * Does not call super, so scrubbing here triggers neither base handling nor any listener call.
     */
    override fun onScrubberScrolling(scrolledTime: String) {
        /* no op */
    }

    override fun toString(): String {
        return "NoRecordings(listener=$listener, dateString=$dateString, cameraIdentifier=$cameraIdentifier)"
    }
}
