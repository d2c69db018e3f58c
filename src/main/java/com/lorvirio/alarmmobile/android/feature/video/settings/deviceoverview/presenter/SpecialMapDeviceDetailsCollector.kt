/*
 * Maps each VideoSettingsDevice to the camera details the presenter builds for it, then forwards
 * that result to the downstream collector.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice

import kotlinx.coroutines.flow.FlowCollector

class SpecialMapDeviceDetailsCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>,
    private val presenter: VideoSettingsDeviceOverviewPresenterImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a VideoSettingsDevice throws ClassCastException here.
        val device = value as VideoSettingsDevice

        unsafeFlow.emit(presenter.createDeviceOverviewCameraDetails(device))
    }
}
