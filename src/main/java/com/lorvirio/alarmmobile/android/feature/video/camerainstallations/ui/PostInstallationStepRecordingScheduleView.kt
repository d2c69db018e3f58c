package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepRecordingSchedulePresenter
import com.lorvirio.alarmmobile.android.webservice.response.RecordingsListItem

/**
 * The step that lists the new camera's recording schedules; each can be switched or configured.
 */
interface PostInstallationStepRecordingScheduleView : BasePostInstallationStepView<PostInstallationStepRecordingSchedulePresenter> {

    /**
     * Hides the spinner shown while the schedules load.
     */
    fun hidePageProgress()

    fun showRecordingScheduleLayout(recordings: List<RecordingsListItem>)

    /**
     * Opens the web page (a WebViewItemEnum value) that configures the recording recordingId.
     */
    fun launchWebView(webViewItemValue: Int, recordingId: String)
}
