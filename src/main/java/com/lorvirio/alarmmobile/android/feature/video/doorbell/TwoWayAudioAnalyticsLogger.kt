package com.lorvirio.alarmmobile.android.feature.video.doorbell

import com.lorvirio.alarmmobile.android.feature.video.businessobject.FullDuplexActionEnum
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions

/**
 * Logs the talk, speaker and end-call buttons of a two-way audio screen under [category] (the
 * feature: "Doorbell", "BMX", "Video"), at [location] (the screen).
 */
class TwoWayAudioAnalyticsLogger(private val category: String, private val location: String) {

    fun trackMicButtonPressed(action: FullDuplexActionEnum) {
        ADCAnalyticsUtilsActions.feature(category, location, action.label)
    }

    fun trackSpeakerMuteButtonPressed(isMuted: Boolean) {
        ADCAnalyticsUtilsActions.feature(category, location, if (isMuted) "Speaker_Mute" else "Speaker_Unmute")
    }

    /**
     * [action] names the call that ended; the call's kind goes with it.
     */
    fun trackEndCallPressed(supportsFullDuplex: Boolean, action: String) {
        ADCAnalyticsUtilsActions.feature(category, location, action,
                mapOf("Call Type" to if (supportsFullDuplex) "Full Duplex" else "Push To Talk"))
    }
}
