/*
 * Drives the LED tutorial step of an installation. When the view is created, it picks a camera or
 * device title, then fills the description and image from the first enabled install-method group.
 * Next sends a SkyBell camera to the location screen only when the view reports internal beta
 * permission; every other model goes to the naming screen. The extra-info action records a
 * tracking event and then opens the reference guide for the model's name.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallMethodsGroupProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.LedTutorialView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

internal class LedTutorialPresenterImpl(application: AlarmApplication,
                                        msaManager: IMultiSystemAccessManager,
                                        requestProcessor: IRequestProcessor,
                                        private val model: InstallableModel
) : AlarmPresenterImpl<LedTutorialView, AlarmNoClient>(application, msaManager, requestProcessor), LedTutorialPresenter {

    override fun onViewCreated() {
        super.onViewCreated()
        val installMethodGroup = model.installMethodGroup
        // With an empty group list, the title, description and image are all left unset.
        if (!installMethodGroup.isEmpty()) {

            setLedTutorialTitleForModel()

            // Find the first supported installation mode.
            val installMethodsGroupProperties = getFirstEnabledInstallationMode(installMethodGroup)

            if (installMethodsGroupProperties != null) {
                view?.setDescription(installMethodsGroupProperties.ledDescription)
                view?.setImage(installMethodsGroupProperties.ledInstructionImageUrl)
            } else {
                // Here the title has already been set, but the description and image stay empty.
                BaseLogger.e("No supported installation group properties found.")
            }
        }
    }

    override fun onNextClicked() {
        val localView = view

        // Reads view once so that both checks see the same instance; a null view yields false.
        val isCameraModel = localView?.hasInternalBetaPermission() == true && isCameraModel(model)
        // The && short-circuit means the CameraModel cast runs only after the model is confirmed
        // to be a camera. A non-camera model gives false here and goes to the naming screen.
        val cameraType = isCameraModel && (model as CameraModel).cameraType == CameraTypeEnum.SKYBELL
        when {
            cameraType -> {
                view?.goToSkybellLocationFragment(model as CameraModel)
            }
            else -> {
                view?.goToNameCameraFragment(model)
            }
        }
    }

    override fun onAdditionalLedInformationClicked() {
        view?.trackLedTroubleClicked()
        view?.goToLedReferenceGuide(model.modelName)
    }

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    private fun setLedTutorialTitleForModel() {
        if (isCameraModel(model)) {
            view?.setCameraLedTutorialTitle()
        } else {
            view?.setDeviceLedTutorialTitle()
        }
    }

    /**
     * Returns the first group in list order whose install method is enabled, or null if none is
     * enabled or the list is empty.
     */
    private fun getFirstEnabledInstallationMode(installMethodsGroupProperties: List<InstallMethodsGroupProperties>): InstallMethodsGroupProperties? {
        for (current in installMethodsGroupProperties) {
            if (current.isInstallMethodEnabled) {
                return current
            }
        }
        return null
    }

    private fun isCameraModel(model: InstallableModel): Boolean {
        return model is CameraModel
    }
}
