/*
 * Declares all that the device overview presenter can ask of its screen, which
 * VideoSettingsDeviceOverviewFragment implements. The calls fill or drop list sections, give
 * loading and error feedback, leave the screen, push the page behind each row, and show the remove
 * and rename sheets along with their progress.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewAutomation
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewDeviceDetails
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewSettings
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter.VideoSettingsDeviceOverviewPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * A video device's overview: its details, status, signal strength, settings and automation sections, and the screens
 * and prompts they lead to.
 */
interface VideoSettingsDeviceOverviewView : AlarmView<VideoSettingsDeviceOverviewPresenter> {
    /**
     * In the fragment each show call replaces its whole section, so each call must pass the full
     * current data.
     */
    fun showCameraDetails(deviceId: Int, details: DeviceOverviewDeviceDetails)
    fun showDeviceStatus(deviceId: Int, deviceStatus: DeviceStatusUiModel)
    fun showSignalStrength(deviceId: Int, signalStrength: SignalStrengthUiModel)
    fun showSettings(settings: DeviceOverviewSettings)
    fun showAutomation(automation: DeviceOverviewAutomation)
    fun hideAutomation()
    fun setLoading(isLoading: Boolean)
    fun clearRefreshing()
    /**
     * In the fragment both visibility calls rebuild one section from both stored flags, so each
     * call needs to pass only its own flag.
     */
    fun setViewUsageReportVisibility(isVisible: Boolean)
    fun setRemoveDeviceVisibility(isVisible: Boolean)
    fun showDeviceNotSupportedMessage()
    fun showFailedMessage()
    fun finish()
    /**
     * Asks the screen underneath to reload; the fragment sends this as a fragment result carrying
     * the device id.
     */
    fun setRequiresRefresh()
    /**
     * The open methods push the page behind a tapped row; in the fragment the web pages use the
     * fragment's own device id.
     */
    fun openGeneralSettings(deviceId: Int)
    fun openNetworkSettings(deviceId: Int)
    fun openVideoSettings(deviceId: Int)
    fun openAudioSettings(deviceId: Int)
    fun openAlertsSettings(deviceId: Int)
    fun openLightsSettings(device: VideoSettingsDevice)
    fun openRecordingRulesCloud()
    fun openOnboardSchedule(deviceId: Int)
    fun openDoorbellCallNotification()
    fun openConnectedRecorder(connectedSvr: VideoSettingsDevice.ConnectedSvr)
    fun openUsageReport(deviceId: Int)
    fun openDeviceStatus(device: VideoSettingsDevice)
    fun openSignalStrength(device: VideoSettingsDevice)
    fun showConfirmRemoveDevicePrompt()
    /**
     * In the fragment both progress calls, like setLoading, drive the same progress bar.
     */
    fun setRemovingProgressDialogVisibility(isVisible: Boolean)
    fun showEditCameraNamePrompt(currentName: String)
    fun setRenamingProgressDialogVisibility(isVisible: Boolean)
}
