/*
 * Declares the contract for the presenter of a video device overview settings screen. Through
 * AlarmPresenter it is bound to one view type and one client type. It also extends the
 * set-camera-name and remove-device action sheet listeners, so one object handles both screen and
 * sheet events. Every member takes no arguments and returns nothing, so implementations must act
 * on state they already hold.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.client.VideoSettingsDeviceOverviewClient
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice.RemoveDeviceActionSheetListener
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname.SetCameraNameActionSheetListener
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view.VideoSettingsDeviceOverviewView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface VideoSettingsDeviceOverviewPresenter :
    AlarmPresenter<VideoSettingsDeviceOverviewView, VideoSettingsDeviceOverviewClient>,
    SetCameraNameActionSheetListener,
    RemoveDeviceActionSheetListener {

    fun onOpenDeviceStatusClicked()
    fun onLightsClicked()
    fun onVideoClicked()
    fun onAudioClicked()
    fun onGeneralClicked()
    fun onNetworkClicked()
    fun onAlertsClicked()
    fun onRecordingRulesClicked()
    fun onConnectedRecorderClicked()
    fun onOnboardScheduleClicked()
    fun onSetupDoorbellCallNotificationClicked()
    fun onOpenSignalStrengthClicked()
    fun onViewUsageReportClicked()
    /**
     * This is the only member named as an acknowledgement rather than a click.
     */
    fun onDeviceNotSupportedAcknowledged()
    fun onRemoveThisDeviceClicked()
    fun onEditCameraNameClicked()
}
