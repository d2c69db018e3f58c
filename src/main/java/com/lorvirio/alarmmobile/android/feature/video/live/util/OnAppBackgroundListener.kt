package com.lorvirio.alarmmobile.android.feature.video.live.util

/**
 * Told by [BackgroundObserver] each time the observed owner stops, i.e. the app goes to the
 * background.
 */
interface OnAppBackgroundListener {
    fun onAppBackgrounded()
}
