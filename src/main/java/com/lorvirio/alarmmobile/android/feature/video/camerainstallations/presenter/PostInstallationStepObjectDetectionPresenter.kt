/*
 * Declares the contract for the object detection step's presenter, a
 * BasePostInstallationStepPresenter with no client. It adds the create-recording-schedule tap.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepObjectDetectionView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

interface PostInstallationStepObjectDetectionPresenter :
    BasePostInstallationStepPresenter<PostInstallationStepObjectDetectionView, AlarmNoClient> {
    fun onCreateRecordingScheduleClick()
}
