/*
 * Contract for the presenter of the device status settings screen. It binds a device status view
 * to its client, and it also receives the callbacks of the history info action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.client.VideoSettingsDeviceStatusClient
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo.DeviceStatusHistoryInfoActionSheetListener
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.view.VideoSettingsDeviceStatusView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface VideoSettingsDeviceStatusPresenter : AlarmPresenter<VideoSettingsDeviceStatusView, VideoSettingsDeviceStatusClient>,
    DeviceStatusHistoryInfoActionSheetListener {
    /**
     * Called when the user asks for a fresh reading of the device's current status.
     */
    fun onRequestDeviceStatusClicked()
    fun onHistoryInfoClicked()
}
