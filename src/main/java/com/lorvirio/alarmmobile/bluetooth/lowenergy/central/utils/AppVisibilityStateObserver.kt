package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observer that reacts to changes in the application's life cycle
 */
class AppVisibilityStateObserver(listener: OnAppVisibilityStateListener) : DefaultLifecycleObserver {

    val appVisibilityListener = listener

    /**
     * Called on every stop of the observed owner; nothing here reports a return to the foreground.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        appVisibilityListener.onAppInBackground()
    }
}
