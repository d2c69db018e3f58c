/*
 * Extends the simple text-and-image step with an instructions header, a list of instructions and a
 * button, all read once from the wrapper at construction. When asked for its page, it packs the
 * inherited title, text and image location together with these fields into one config for the
 * instructions fragment.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageInstructionsConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageInstructionsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * A text and image step with numbered instructions and a button. The server sends the
 * instructions as one text, one instruction per line.
 */
class PostInstallationStepSimpleTextImageWithInstructions(
    postInstallationStepWrapper: PostInstallationStepWrapper
) : PostInstallationStepSimpleTextImage(postInstallationStepWrapper) {

    private val instructionsHeader: String = postInstallationStepWrapper.instructionsHeader
    /**
     * Blank lines are dropped, so "Plug in\n\nPress reset\n" gives two instructions, not four.
     */
    private val instructions: MutableList<String> =
        postInstallationStepWrapper.instructions.lines().filter { it.isNotBlank() }.toMutableList()
    private val buttonTitle: String = postInstallationStepWrapper.buttonTitle
    private val buttonAction: PostInstallationStepButtonActionEnum = postInstallationStepWrapper.buttonAction

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera?, postInstallStepIndex: Int): AlarmFragment {
        // The arguments are positional: title, text, image, header, instructions, button title,
        // button action. Reordering them would swap what the page shows.
        val config = PostInstallationStepSimpleTextImageInstructionsConfig(
            mTitle,
            mText,
            mImageLocation,
            instructionsHeader,
            instructions,
            buttonTitle,
            buttonAction
        )
        return PostInstallationStepSimpleTextImageInstructionsFragment.newInstance(camera, postInstallStepIndex, config)
    }
}
