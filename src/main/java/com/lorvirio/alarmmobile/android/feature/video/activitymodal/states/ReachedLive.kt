/*
 * Handles the UI once playback has reached live. The update shows the preview and the go-to-live
 * view for the given date and camera, sets the playback time to dateString and hides the
 * no-recordings view. While scrubbing, the scrolled time is shown as the playback time. The
 * listener, date string and camera identifier define equality.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

/**
 * State after staring the stream, user scrub all the way right to live, user click on go to live
 * button
 */
class ReachedLive(
    private val listener: IPlaybackListener?,
    private val dateString: String,
    private val cameraIdentifier: String
) : StreamState(listener){

    /**
     * Skips the base handler. Instead of hiding controls, it passes the scrolled time straight to
     * the listener as the playback time.
     */
    override fun onScrubberScrolling(scrolledTime: String) {
        managerListener?.onUpdateVideoPlaybackTime(scrolledTime)
    }

    override fun updateStreamStateUI() {
        super.updateStreamStateUI()
        managerListener?.run {
            onShowPreview()
            onHideLoadingView()
            onShowAndEnableControls()
            onHideSeekButtons()
            onStopAnimation()
            disableAllGestures()
            onInitAndShowGoToLiveVideo(dateString, cameraIdentifier)
            onShowCameraSpinner()
            enableAndShowCloseBtn()
            onShowOpenCloseActivityHistory()
            // The shown time is set to the same dateString given to the go-to-live view.
            onUpdateVideoPlaybackTime(dateString)
            // Hides the no-recordings view that NoRecordings shows; otherwise this sequence
            // closely mirrors that state's.
            onHideVideoNoRecordings()
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReachedLive) return false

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

    override fun toString(): String {
        return "ReachedLive(listener=$listener, dateString=$dateString, cameraIdentifier=$cameraIdentifier)"
    }

}
