/*
 * Runs one post-installation step. When the view is created, the presenter asks the client for the
 * camera's recording schedules. When that answer reaches onUpdate, the progress is hidden and the
 * schedule layout is filled. Every other response goes on to the base step presenter. A configure
 * tap passes a page value and the camera's device id to the view's web view. A skip is tracked for
 * analytics after the base class has handled it.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepRecordingScheduleClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepRecordingScheduleClientImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepRecordingScheduleView
import com.lorvirio.alarmmobile.android.webservice.response.GetRecordingSchedulesResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Loads the camera's recording schedules and shows them; a schedule's configure button opens its
 * web page. The step may be skipped.
 */
class PostInstallationStepRecordingSchedulePresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    camera: SharedInstallingCamera?,
    position: Int,
) : BasePostInstallationStepPresenterImpl<PostInstallationStepRecordingScheduleView, PostInstallationStepRecordingScheduleClient>(
    application,
    msaManager,
    requestProcessor,
    camera,
    position,
),
    PostInstallationStepRecordingSchedulePresenter {

    /**
     * mCanSkipStep is a base-class flag, and this step turns it on at construction.
     */
    init {
        mCanSkipStep = true
    }

    override fun createClient(): PostInstallationStepRecordingScheduleClient =
        PostInstallationStepRecordingScheduleClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * The base setup runs first. The request then goes out for mCamera's device id, so mCamera
     * must be set by this point.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        client.sendGetRecordingSchedulesRequest(mCamera.deviceId)
    }

    /**
     * Only GetRecordingSchedulesResponse is handled here, and it never reaches super.onUpdate.
     * Every other response does.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, updateParams: Bundle?) {
        if (response is GetRecordingSchedulesResponse) {
            view?.hidePageProgress()
            view?.showRecordingScheduleLayout(response.recordingsList)
        } else {
            super.onUpdate(response, updateParams)
        }
    }

    override fun onConfigurationButtonClick(webViewItemValue: Int) {
        // The device id is passed as text.
        view?.launchWebView(webViewItemValue, mCamera.deviceId.toString())
    }

    override fun onSkipClicked() {
        super.onSkipClicked()
        CameraInstallationsAnalyticsLogger.trackSvrPostInstall("Skip")
    }
}
