package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.view

import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusHistoryState
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.presenter.VideoSettingsDeviceStatusPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.model.NetworkInfoUiModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * A video device's status screen: its network, its current status (with a request for a fresh one) and its status
 * history.
 */
interface VideoSettingsDeviceStatusView : AlarmView<VideoSettingsDeviceStatusPresenter> {
    fun showNetworkInfo(networkInfo: NetworkInfoUiModel)
    fun showDeviceStatus(deviceId: Int, deviceStatus: DeviceStatusUiModel)
    fun showHistory(historyState: DeviceStatusHistoryState)
    fun showHistoryInfo()
    fun openHistoryInfoArticle(url: String)
}
