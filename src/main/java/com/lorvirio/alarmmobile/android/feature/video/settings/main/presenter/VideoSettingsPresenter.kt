/*
 * Defines the contract for the video settings presenter. The view reports taps on settings rows,
 * devices and add-device, plus refresh requests. The presenter turns each tap into navigation, and
 * each refresh into a reload of the device list.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.main.client.VideoSettingsClient
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsView
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface VideoSettingsPresenter:
    AlarmPresenter<VideoSettingsView, VideoSettingsClient> {
    fun onRecordingRulesClicked()
    fun onStreamVideoToPanelClicked()
    fun onAutoplayClicked()
    fun onCameraGroupsClicked()
    fun onVideoDeviceClicked(videoDevice: VideoSettingsDevice)
    fun onAddDeviceClicked()
    fun onRefreshRequired()
}
