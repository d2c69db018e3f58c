/*
 * Presenter contract for a text-and-image instructions step that needs no network client and adds
 * a single callback for the step's button.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageInstructionsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

interface PostInstallationSimpleTextImageInstructionsPresenter :
    BasePostInstallationStepPresenter<PostInstallationStepSimpleTextImageInstructionsView, AlarmNoClient> {
    fun onPostInstallStepButtonClicked()
}
