package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepPeekInPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel

/**
 * The peek-in step: a live view of the new camera, its name and image, and its Wi-Fi signal
 * strength, which the user can ask for again.
 */
interface PostInstallationStepPeekInView : BasePostInstallationStepView<PostInstallationStepPeekInPresenter> {

    /**
     * Shows the live video of the camera with the given MAC address.
     */
    fun createLiveVideoCard(macAddress: String)

    fun setCameraName(cameraName: String)

    fun showCameraImage(imageUrl: String)

    /** The header text when this is the only post-installation step. */
    fun setSingleStepCameraHeaderDesc()

    /** The header text when more steps follow. */
    fun setMultiStepCameraHeaderDesc()

    /** The header text for a doorbell. */
    fun setDoorbellCameraHeaderDesc()

    /**
     * Shows the signal strength of the device at position (its device id).
     */
    fun showSignalStrength(position: Int, signalStrength: SignalStrengthUiModel)

    /**
     * Shows that the signal strength could not be read.
     */
    fun showErrorSignalStrength(position: Int, signalStrength: SignalStrengthUiModel)

    fun changeRequestSignalStrengthButtonEnableState(enabled: Boolean)

    /**
     * Shows or hides the signal strength card (a View visibility constant).
     */
    fun onChangeSignalStrengthCardVisibility(visibility: Int)
}
