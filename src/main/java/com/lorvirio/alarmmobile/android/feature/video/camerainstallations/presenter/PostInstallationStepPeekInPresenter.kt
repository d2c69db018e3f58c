package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepPeekInView

/**
 * Presenter of the peek-in step.
 */
interface PostInstallationStepPeekInPresenter :
    BasePostInstallationStepPresenter<PostInstallationStepPeekInView, PostInstallationStepPeekInClient> {

    /**
     * The user asks to read the camera's signal strength again.
     */
    fun onRequestSignalStrengthClick()
}
