/*
 * Holds a device overview's automation data: an optional connected recorder, plus three flags
 * choosing which entries appear.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model

data class DeviceOverviewAutomation(
    val connectedRecorder: ConnectedRecorder?,
    val showSetupDoorbellCallNotification: Boolean,
    val showOnboardSchedule: Boolean,
    val showRecordingRules: Boolean
) {
    data class ConnectedRecorder(val name: String)
}
