/*
 * Models the stream's error state. Updating its UI first runs the base step, which hides the
 * scrubber seeking date. If a listener is present, it then shows the controls with a play icon,
 * stops animation and disables gestures, while keeping the camera spinner, close button and
 * activity history visible.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

/***
 * Sub class of [StreamState] for when the stream is in an error state
 */
internal data class StreamError(private val listener: IPlaybackListener? = null) : StreamState(listener) {

    private companion object {}

    override fun updateStreamStateUI() {
        super.updateStreamStateUI()
        listener?.run {
            onHideLoadingView()
            onShowAndEnableControls()
            onStopAnimation()
            disableAllGestures()
            onSetPlayIcon()
            onShowCameraSpinner()
            enableAndShowCloseBtn()
            onShowOpenCloseActivityHistory()
        }
    }

    override fun onScrubberScrolling(scrolledTime: String) {
        super.onScrubberScrolling(scrolledTime)
        // Runs after the base scrubbing handling and also hides the controls.
        listener?.run {
            onHideControls()
            onStopAnimation()
        }
    }
}
