/*
 * A stream state for a time with no recordings. updateStreamStateUI shows the preview and
 * controls, hides the seek buttons, timestamp and gestures, and writes the date into the
 * no-recordings layout. Scrubbing and playback-time updates both rewrite that layout's date rather
 * than a timestamp.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

internal data class InvalidDatePlaying(
    private val listener: IPlaybackListener?,
    private val invalidDateString: String,
    private val doRecordingsExistAfterCurrentTime: Boolean,
    private val doRecordingsExistBeforeCurrentTime: Boolean
) : StreamState(listener) {
    override fun updateStreamStateUI() {
        super.updateStreamStateUI()

        managerListener?.apply {
            onShowPreview()

            // Hide Loading View
            onHideLoadingView()

            // Handling Control Layouts
            onShowAndEnableControls()
            // The seek buttons stay hidden here; next and previous are shown or hidden separately
            // in validateNoRecordingsButtons.
            onHideSeekButtons()
            onStopAnimation()
            disableAllGestures()

            // Scrubber Time Layout
            onHideTimeStamp()
            onShowNoVideoRecordings()
            onUpdateNoVideoRecordings(invalidDateString)

            // Validate Next and Previous buttons.
            validateNoRecordingsButtons()
            // Show Activity History
            onShowOpenCloseActivityHistory()

            // Enable and show the close button
            enableAndShowCloseBtn()
        }
    }

    /**
     * Each flag drives one button on its own. With both flags false, both next and previous are
     * hidden.
     */
    private fun validateNoRecordingsButtons() {
        managerListener?.apply {
            if (doRecordingsExistAfterCurrentTime) onShowNextButton() else onHideNextButton()
            if (doRecordingsExistBeforeCurrentTime) onShowPreviousButton() else onHidePreviousButton()
        }
    }

    /**
     * Does not call super. A scrubber move only replaces the date shown in the no-recordings
     * layout.
     */
    override fun onScrubberScrolling(scrolledTime: String) {
        managerListener?.onUpdateNoVideoRecordings(scrolledTime)
    }

    override fun onUpdateVideoPlaybackTime(dateString: String) {
        // Update the No Recordings Layout with the date
        managerListener?.onUpdateNoVideoRecordings(dateString)
    }
}
