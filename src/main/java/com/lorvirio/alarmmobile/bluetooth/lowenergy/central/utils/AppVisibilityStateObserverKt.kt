@file:JvmName("AppVisibilityStateObserverKt")

package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.utils

import androidx.lifecycle.Lifecycle

/**
 * Attaches the AppVisibilityStateObserver to the Lifecycle
 *
 * @param observer the observer to attach to the lifecycle
 */
internal fun Lifecycle.attachAppVisibilityStateObserver(observer: AppVisibilityStateObserver) {
    // Adding the same observer again is ignored by the lifecycle registry.
    addObserver(observer)
}
