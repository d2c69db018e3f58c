/*
 * Presents the object-detection post-installation step, which uses no network client and only
 * reacts to two clicks. Skipping runs the base class handling and is then logged. Creating a rule
 * is logged and then opens a web view for the current camera and step position.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepObjectDetectionView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class PostInstallationStepObjectDetectionPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    camera: SharedInstallingCamera?,
    position: Int,
) : BasePostInstallationStepPresenterImpl<PostInstallationStepObjectDetectionView, AlarmNoClient>(
    application,
    msaManager,
    requestProcessor,
    camera,
    position,
),
    PostInstallationStepObjectDetectionPresenter {
    init {
        // Set in init so the base presenter's skip flag is already on for this step once
        // construction ends.
        mCanSkipStep = true
    }

    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)

    override fun onSkipClicked() {
        super.onSkipClicked()
        // Logged only after the base skip handling has run.
        CameraInstallationsAnalyticsLogger.trackObjectDetection("Skip")
    }

    override fun onCreateRecordingScheduleClick() {
        CameraInstallationsAnalyticsLogger.trackObjectDetection("AddRule")
        // The camera and position are passed along so the web view is tied to this step.
        view?.launchWebView(WebViewItemEnum.ANALYTICS_RULE_CREATION, mCamera, mPosition)
    }
}
