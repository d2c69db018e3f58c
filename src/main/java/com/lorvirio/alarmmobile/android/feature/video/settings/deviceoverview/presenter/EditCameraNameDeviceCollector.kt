/*
 * Suspends until the presenter's device flow yields a device. It then asks the view, when one is
 * attached, to show the edit-name prompt prefilled with that device's name.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import kotlinx.coroutines.flow.first

class EditCameraNameDeviceCollector(
    private val presenterInline: VideoSettingsDeviceOverviewPresenterImpl,
    private val presenter: VideoSettingsDeviceOverviewPresenterImpl,
) {
    suspend operator fun invoke() {
        val device = presenterInline.device.first()
        presenter.view?.showEditCameraNamePrompt(device.name)
    }
}
