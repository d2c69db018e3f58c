/*
 * Maps each incoming VideoSettingsDevice to the presenter's cached signal strength for that device
 * and forwards it downstream.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice

import kotlinx.coroutines.flow.FlowCollector

class SpecialMapSignalStrengthCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>,
    private val presenter: VideoSettingsDeviceOverviewPresenterImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not VideoSettingsDevice throw ClassCastException.
        val device = value as VideoSettingsDevice

        unsafeFlow.emit(presenter.getCachedSignalStrength(device))
    }
}
