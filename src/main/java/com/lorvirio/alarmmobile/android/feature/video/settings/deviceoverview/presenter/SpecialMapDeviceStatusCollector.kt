/*
 * Turns each incoming device into the presenter's cached device status and forwards that status
 * downstream.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice

import kotlinx.coroutines.flow.FlowCollector

class SpecialMapDeviceStatusCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>,
    private val presenter: VideoSettingsDeviceOverviewPresenterImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val device = value as VideoSettingsDevice

        // The lookup key is presenter.input, so each emission reflects the presenter's current
        // input.
        unsafeFlow.emit(presenter.getCachedDeviceStatus(presenter.input))
    }
}
