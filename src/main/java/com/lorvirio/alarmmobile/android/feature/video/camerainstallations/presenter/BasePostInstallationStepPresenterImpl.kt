package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.BasePostInstallationStepView
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Presenter of the page of step mPosition among mCamera's post-installation steps. Done or
 * skipped, the page opens the next step; after the last one the camera's steps are complete.
 */
abstract class BasePostInstallationStepPresenterImpl<V : BasePostInstallationStepView<*>, C : AlarmClient>(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    camera: SharedInstallingCamera?,
    position: Int,
) : AlarmPresenterImpl<V, C>(application, msaManager, requestProcessor), BasePostInstallationStepPresenter<V, C> {

    /**
     * The camera whose steps these are; a page opened without one works on an empty camera.
     */
    protected val mCamera: SharedInstallingCamera = camera ?: SharedInstallingCamera()

    protected val mPosition: Int = position

    /**
     * Steps that may be left out (object detection, recording schedules) set this.
     */
    protected var mCanSkipStep: Boolean = false

    override fun canSkipStep(): Boolean = mCanSkipStep

    fun isLastPostInstallationStep(): Boolean = mPosition >= mCamera.postInstallationSteps.size - 1

    override fun onNextClicked() {
        goToNextStep()
    }

    override fun onSkipClicked() {
        goToNextStep()
    }

    private fun goToNextStep() {
        if (isLastPostInstallationStep()) {
            mCamera.isPostInstallationComplete = true
            view?.finishPostInstallation()
        } else {
            view?.launchNextPostInstallationStep(mCamera, mPosition + 1)
        }
    }
}
