/*
 * Unwraps each WrappedDevice.Device and forwards its inner device to the downstream collector.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import kotlinx.coroutines.flow.FlowCollector

class SpecialMapDeviceCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException.
        val wrapperDevice = value as VideoSettingsDeviceOverviewPresenterImpl.WrappedDevice.Device
        unsafeFlow.emit(wrapperDevice.device)
    }
}
