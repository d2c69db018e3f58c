/*
 * Reads the current device once and stores the network-info response on it. It then sets the
 * signal-strength state. Ethernet and unsupported devices get a fixed model, wireless devices get
 * a live request through the client, and anything else gets an error model.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.NetworkInfo
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.GetNetworkInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel

import kotlinx.coroutines.flow.first

class NetworkInfoDeviceCollector(
    private val presenterInline: VideoSettingsDeviceOverviewPresenterImpl,
    private val response: GetNetworkInfoResponse,
    private val presenter: VideoSettingsDeviceOverviewPresenterImpl,
) {
    suspend operator fun invoke() {
        val device = presenterInline.device.first()
        val networkInfo = response.toModel()
        presenter.emitDevice(device.copy(networkInfo = networkInfo))

        // Ethernet is checked before the support flag, so an Ethernet device reports Ethernet even
        // when supportsSignalStrength is false.
        if (networkInfo.connectivityState == NetworkInfo.ConnectivityState.Ethernet) {
            presenter.signalStrengthUpdates.emit(SignalStrengthUiModel.Ethernet)
        } else if (!networkInfo.supportsSignalStrength) {
            presenter.signalStrengthUpdates.emit(SignalStrengthUiModel.NotSupported)
        } else if (networkInfo.connectivityState == NetworkInfo.ConnectivityState.Wireless) {
            // No signal-strength model is emitted on this branch, and nothing is requested when
            // client is null.
            presenter.client?.getSignalStrength(presenter.deviceId)
        } else {
            presenter.signalStrengthUpdates.emit(SignalStrengthUiModel.Error)
        }
    }
}
