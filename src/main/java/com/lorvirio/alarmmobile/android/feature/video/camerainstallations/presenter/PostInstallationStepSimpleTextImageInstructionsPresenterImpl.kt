/*
 * Fills an instructions step's view from a config object and handles its single button, whose
 * action comes from the config. Only the INSTALL_DOORBELL action on the last post-installation
 * step acts; every other case just logs. The step sends no requests.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageInstructionsConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepButtonActionEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageInstructionsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Presents a [PostInstallationStepSimpleTextImageInstructionsView] for displaying content
 * based on the passed in [PostInstallationStepSimpleTextImageInstructionsConfig].
 */
class PostInstallationStepSimpleTextImageInstructionsPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    camera: SharedInstallingCamera?,
    position: Int,
    private val config: PostInstallationStepSimpleTextImageInstructionsConfig,
) : BasePostInstallationStepPresenterImpl<PostInstallationStepSimpleTextImageInstructionsView, AlarmNoClient>(
    application,
    msaManager,
    requestProcessor,
    camera,
    position,
),
    PostInstallationSimpleTextImageInstructionsPresenter {

    /**
     * Read once at construction, so the button's action stays fixed for this presenter's life.
     */
    private val buttonAction = config.buttonAction

    /**
     * A null listener is passed, since this step sends no requests.
     */
    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)

    override fun onViewCreated() {
        super.onViewCreated()
        // After the base view setup, each config field goes to its matching view setter; nothing
        // happens without an attached view.
        view?.apply {
            setTitle(config.title)
            setText(config.text)
            loadImage(config.imageLocation)
            setInstructionsHeader(config.instructionsHeader)
            setInstructions(config.instructions)
            setButton(config.buttonTitle)
        }
    }

    override fun onPostInstallStepButtonClicked() {
        when {
            // Both conditions must hold; INSTALL_DOORBELL on an earlier step, or any other action,
            // only logs a warning.
            buttonAction == PostInstallationStepButtonActionEnum.INSTALL_DOORBELL &&
                isLastPostInstallationStep() -> {
                // The camera is marked complete before the doorbell selection page opens.
                mCamera.isPostInstallationComplete = true
                view?.launchSelectDoorbellPage()
            }

            else -> BaseLogger.w("onPostInstallStepButtonClicked unrecognized PostInstallationStepButtonActionEnum")
        }
    }
}
