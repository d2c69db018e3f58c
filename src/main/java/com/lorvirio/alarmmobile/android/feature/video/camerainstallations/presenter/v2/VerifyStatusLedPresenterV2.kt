package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2

/**
 * Presenter for the status LED step of camera installation.
 */
interface VerifyStatusLedPresenterV2 : BaseInstallationPresenterV2 {
    fun onTroubleshootButtonClicked()

    fun onNextButtonClicked()
}
