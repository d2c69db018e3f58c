/*
 * Declares the calls the LED tutorial presenter makes: one of two titles, for a camera or for
 * another device, the LED image and description, the LED reference guide for a model name, and the
 * next page, either naming the model or a location page for a camera model.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.LedTutorialPresenter

/**
 * The page that shows how the status LED of a powered device should look.
 */
interface LedTutorialView : CameraInstallationView<LedTutorialPresenter> {
    fun setCameraLedTutorialTitle()

    fun setDeviceLedTutorialTitle()

    fun setImage(url: String)

    fun setDescription(ledDescription: String)

    fun goToLedReferenceGuide(modelName: String)

    fun goToNameCameraFragment(model: InstallableModel)

    fun goToSkybellLocationFragment(cameraModel: CameraModel)

    fun hasInternalBetaPermission(): Boolean

    fun trackLedTroubleClicked()
}
