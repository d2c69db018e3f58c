package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SkybellLocationPresenter

/**
 * The page where the install location (production or staging) of a Skybell camera is chosen.
 */
interface SkybellLocationView : CameraInstallationView<SkybellLocationPresenter> {
    fun launchNamingPage(cameraModel: CameraModel, isStaging: Boolean)
}
