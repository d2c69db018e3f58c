package com.lorvirio.alarmmobile.android.feature.video.live.util

import android.os.SystemClock
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.videostreamer.Identifier

/**
 * Logs how a direct (local network) MJPEG stream goes: how long its first frame took, its failures
 * and how many frames it showed.
 */
class LocalMjpegStreamLogger {

    private var startTime = 0L
    private var frameCount = 0

    fun logStreamStart(identifier: Identifier<*>?) {
        startTime = SystemClock.elapsedRealtime()
        frameCount = 0
    }

    fun logFrame(identifier: Identifier<*>?) {
        frameCount++
        if (frameCount == 1) {
            log("First Frame", mapOf("Load Time Ms" to (SystemClock.elapsedRealtime() - startTime).toString()))
        }
    }

    fun logStreamFailed(identifier: Identifier<*>?, reason: String) {
        log("Failed", mapOf("Reason" to reason))
    }

    fun logStreamEnd(identifier: Identifier<*>?) {
        log("Ended", mapOf("Frames" to frameCount.toString()))
    }

    private fun log(action: String, params: Map<String, String>) {
        ADCAnalyticsUtilsActions.feature("Video", "Local MJPEG Stream", action, params)
    }
}
