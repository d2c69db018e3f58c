/*
 * Declares the camera-naming presenter contract on top of the base installation presenter: button
 * state, input validation, a next action and cache removal.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InputTextDetails

interface NameCameraPresenterV2 : BaseInstallationPresenterV2 {
    /**
     * The length is nullable, so implementations must also handle a missing name.
     */
    fun updateNextButtonState(deviceNameLength: Int?)
    fun validateInputText(
        newInput: InputTextDetails,
        existingInput: InputTextDetails
    ): CharSequence?

    fun onNextButtonClicked(cameraName: String)
    fun removeRequestFromCache()
}
