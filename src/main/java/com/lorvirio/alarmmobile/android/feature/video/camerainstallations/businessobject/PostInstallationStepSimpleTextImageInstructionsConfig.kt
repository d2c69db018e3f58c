package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepButtonActionEnum

/**
 * What a text and image post-installation step with numbered instructions shows, and what its
 * button does.
 */
data class PostInstallationStepSimpleTextImageInstructionsConfig(
    val title: String,
    val text: String,
    val imageLocation: String,
    val instructionsHeader: String,
    val instructions: MutableList<String>,
    val buttonTitle: String,
    val buttonAction: PostInstallationStepButtonActionEnum
)
