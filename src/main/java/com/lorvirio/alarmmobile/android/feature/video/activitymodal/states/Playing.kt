/*
 * Handles the UI while video plays. updateStreamStateUI hides the preview and loading view, starts
 * the animation, enables gestures and scrubber vibration, shows the pause icon, and may set up the
 * custom OSD layout. Playback-time updates are forwarded to the manager listener, and OSD
 * date-time updates are forwarded only when shouldShowOsdLayout is true. Scrubbing hides the
 * controls. All four constructor values take part in equals and hashCode.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener
import java.util.Date

/**
 * State while video is playing
 */
class Playing(
    private val listener: IPlaybackListener?,
    private val shouldShowOsdLayout: Boolean,
    private val osdDate: Date?,
    private val osdCameraName: String
): StreamState(listener) {
    override fun onScrubberScrolling(scrolledTime: String) {
        super.onScrubberScrolling(scrolledTime)
        managerListener?.run {
            onHideControls()
            onStopAnimation()
        }
    }

    override fun updateStreamStateUI() {
        super.updateStreamStateUI()
        managerListener?.run {
            onHideLoadingView()
            onHidePreview()
            onShowAndEnableControls()
            onStartAnimation()
            enableAllGestures()
            enableScrubberVibration()
            onSetPauseIcon()
            onShowCameraSpinner()
            enableAndShowCloseBtn()
            onShowOpenCloseActivityHistory()
            // The OSD is initialised only when the flag is set and osdDate is non-null. With a
            // null date the layout is neither created nor given a time here, but later
            // onUpdateCustomOsdLayout calls still forward times whenever the flag is true.
            if(shouldShowOsdLayout && osdDate != null) {
                onInitAndShowCustomOsdLayout(osdCameraName)
                setCustomOsdCameraDateTime(osdDate)
            }
        }
    }

    override fun onUpdateCustomOsdLayout(dateTime: Date) {
        if (shouldShowOsdLayout) managerListener?.setCustomOsdCameraDateTime(dateTime)
    }

    override fun onUpdateVideoPlaybackTime(dateString: String) {
        managerListener?.onUpdateVideoPlaybackTime(dateString)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playing) return false

        if (listener != other.listener) return false
        if (shouldShowOsdLayout != other.shouldShowOsdLayout) return false
        if (osdDate != other.osdDate) return false
        if (osdCameraName != other.osdCameraName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listener?.hashCode() ?: 0
        result = 31 * result + (if (shouldShowOsdLayout) 1 else 0)
        // A null osdDate contributes 0, which matches equals treating two null dates as equal.
        result = 31 * result + (osdDate?.hashCode() ?: 0)
        result = 31 * result + osdCameraName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Playing(listener=$listener, shouldShowOsdLayout=$shouldShowOsdLayout, osdDate=$osdDate, osdCameraName=$osdCameraName)"
    }
}
