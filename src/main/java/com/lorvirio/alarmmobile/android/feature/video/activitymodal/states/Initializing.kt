package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

/**
 * Intermediate state after the modal has initialized. It behaves like Loading:
 *  - when it boots STOP animating its thumbnail;
 *  - on scrubber scrolling SHOW seeking dates;
 * and additionally reports its date string as the current video playback time.
 */
internal data class Initializing(private var listener: IPlaybackListener?, val dateString: String) : Loading(listener, dateString) {
    /**
     * Only delegates, so scrolling shows the seeking date and hides the activity history toggle,
     * as in Loading.
     */
    override fun onScrubberScrolling(scrolledTime: String) {
        super.onScrubberScrolling(scrolledTime)
    }

    /**
     * Runs after the Loading setup, so the date string is shown and read by TalkBack as the
     * playback time.
     */
    override fun updateStreamStateUI() {
        super.updateStreamStateUI()
        managerListener?.let {
            it.onUpdateVideoPlaybackTime(dateString)
            it.onTalkbackShouldReadVideoPlaybackTime(dateString)
        }
    }
}
