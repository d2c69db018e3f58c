package com.lorvirio.alarmmobile.android.feature.video.live.util

/**
 * The stream logger of the streams that try a direct connection first and force the VPN one after
 * a delay, so their load times are told apart from those of plain streams.
 */
class ForcedDelayStreamAnalyticsLogger : StreamAnalyticsLogger() {
    override val eventLocation: String = "Live Stream Forced Delay"
}
