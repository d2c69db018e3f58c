package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationSimpleTextImageInstructionsPresenter

/**
 * A text-and-image step that also lists numbered instructions and has one action button.
 */
interface PostInstallationStepSimpleTextImageInstructionsView :
    BasePostInstallationStepView<PostInstallationSimpleTextImageInstructionsPresenter>,
    BasePostInstallationStepSimpleTextImageView {
    fun setInstructionsHeader(instructionsHeader: String)

    fun setInstructions(instructions: MutableList<String>)

    fun setButton(buttonTitle: String)

    /**
     * The steps end by installing a doorbell: its selection page opens.
     */
    fun launchSelectDoorbellPage()
}
