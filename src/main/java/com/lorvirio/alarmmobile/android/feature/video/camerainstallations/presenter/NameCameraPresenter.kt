/*
 * Declares the contract for the camera naming page's presenter, typed with NameCameraView and an
 * InstallationClient. It reacts to name edits, Next and the options menu setup.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.InstallationClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.NameCameraView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NameCameraPresenter : AlarmPresenter<NameCameraView, InstallationClient> {
    fun onNameTextChanged()

    fun onNextButtonClicked()

    /**
     * The model passed here may be null.
     */
    fun setCameraModel(installableModel: InstallableModel?)

    fun initOptionsMenu()
}
