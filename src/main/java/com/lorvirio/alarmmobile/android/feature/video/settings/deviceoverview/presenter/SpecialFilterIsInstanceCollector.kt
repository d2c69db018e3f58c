/*
 * Filtering collector that forwards a value downstream only if it is a WrappedDevice.Device
 * instance, and silently drops every other value.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterIsInstanceCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is VideoSettingsDeviceOverviewPresenterImpl.WrappedDevice.Device) {
            unsafeFlow.emit(value)
        }
    }
}
