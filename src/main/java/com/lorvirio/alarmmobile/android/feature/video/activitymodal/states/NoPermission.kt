/*
 * A stream state that shows the no-permission layout built from noPermissionRes, along with the
 * camera and settings spinners and the close button. It hides loading and the controls and
 * disables gestures.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

internal data class NoPermission(
    private val listener: IPlaybackListener?,
    private val noPermissionRes: Int
) : StreamState(listener) {
    override fun updateStreamStateUI(){
        super.updateStreamStateUI()
        managerListener?.let {
            it.onHideLoadingView()
            it.onShowNoPermissionLayout(noPermissionRes)
            it.onHideControls()
            it.onShowCameraSpinner()
            it.onShowSettingsSpinner()
            it.onStopAnimation()
            it.disableAllGestures()
            it.onShowOpenCloseActivityHistory()
            it.enableAndShowCloseBtn()
        }
    }

    /**
     * Ignores scrubbing entirely and does not pass the call on to StreamState.
     */
    override fun onScrubberScrolling(scrolledTime: String) {
        // Do nothing!
    }
}
