package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Loads the recording schedules of a newly installed camera.
 */
interface PostInstallationStepRecordingScheduleClient : AlarmClient {

    fun sendGetRecordingSchedulesRequest(deviceId: Int)
}
