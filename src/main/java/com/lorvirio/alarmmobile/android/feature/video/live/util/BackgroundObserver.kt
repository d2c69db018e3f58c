package com.lorvirio.alarmmobile.android.feature.video.live.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Notifies the given listener when the observed owner is stopped (backgrounded)
 */
class BackgroundObserver(
        private val listener: OnAppBackgroundListener
) : DefaultLifecycleObserver {

    /**
     * This fires on every stop of the owner, so the listener can be called many times.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        listener.onAppBackgrounded()
    }
}
