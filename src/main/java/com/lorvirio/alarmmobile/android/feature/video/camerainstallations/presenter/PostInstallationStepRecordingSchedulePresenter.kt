package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepRecordingScheduleClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepRecordingScheduleView

interface PostInstallationStepRecordingSchedulePresenter :
    BasePostInstallationStepPresenter<PostInstallationStepRecordingScheduleView, PostInstallationStepRecordingScheduleClient> {

    /**
     * A schedule's configure button was tapped; webViewItemValue is the page that configures it.
     */
    fun onConfigurationButtonClick(webViewItemValue: Int)
}
