/*
 * An open base state for video loading. updateStreamStateUI hides the preview, overlays, controls
 * and gestures, and shows the loading view and the activity-history toggle. Initializing and
 * CameraPropertiesRefreshing extend this class.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

internal open class Loading(
    private val listener: IPlaybackListener? = null,
    private val dateString: String? = null
) : StreamState(listener) {
    override fun updateStreamStateUI() {
        super.updateStreamStateUI()
        managerListener?.let {
            // Hide Go To Live Video
            it.onHideGoToLiveVideo()

            //Hide Custom OSD
            it.onHideVideoNoRecordings()
            it.onHideAndClearCustomOsdLayout()
            it.onHideNoPermissionLayout()

            it.onShowLoadingView()
            it.onHidePreview()

            it.onHideTroubleshoot()
            it.onHideReplay()
            it.onHideControls()
            it.onStopAnimation()
            it.disableAllGestures()

            // Scrubber Time Layout
            it.disableScrubberVibration()

            // Show Activity History
            it.onShowOpenCloseActivityHistory()
        }
    }

    /**
     * Does not call super. Scrubbing shows the seeking date and hides the activity-history toggle
     * that updateStreamStateUI had shown.
     */
    override fun onScrubberScrolling(scrolledTime: String) {
        managerListener?.let {
            it.onShowScrubberSeekingDate(scrolledTime)
            it.onHideOpenCloseActivityHistory()
        }
    }
}
