/*
 * Models the stream state that needs user troubleshooting. Updating its UI runs the base step,
 * then hides loading and controls, disables gestures and shows the troubleshoot layout for the
 * stored deviceId, with the camera spinner, close button and activity history left visible.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

/***
 * Sub class of [StreamState] for when troubleshooting user input is required
 */
internal data class Troubleshoot(private val listener: IPlaybackListener?, private val deviceId: Int) : StreamState(listener) {

    private companion object {}

    override fun updateStreamStateUI() {
        super.updateStreamStateUI()
        listener?.run {
            onHideLoadingView()
            onHideControls()
            onStopAnimation()
            disableAllGestures()
            onInitAndShowTroubleshoot(deviceId)
            onShowCameraSpinner()
            enableAndShowCloseBtn()
            onShowOpenCloseActivityHistory()
        }
    }
}
