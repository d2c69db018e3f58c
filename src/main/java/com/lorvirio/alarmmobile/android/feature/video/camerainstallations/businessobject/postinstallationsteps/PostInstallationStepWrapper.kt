/*
 * Copies the fields of a PostInstallationStepJsonWrapper once, at construction. The step type,
 * web-view item and button action numbers become enums through each enum's fromInt, and the
 * strings are taken unchanged. Later changes to the JSON object do not reach these values.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.PostInstallationStepJsonWrapper

/**
 * A post-installation step as the server described it, with its numeric values turned into enums;
 * [PostInstallationStepFactory] builds the step from it.
 */
class PostInstallationStepWrapper(jsonWrapper: PostInstallationStepJsonWrapper) {
    /**
     * What a number that matches no type becomes is decided by that enum's fromInt, not here.
     */
    val postInstallationStepType: PostInstallationStepTypeEnum =
        PostInstallationStepTypeEnum.fromInt(jsonWrapper.postInstallationStepType)
    val imageLocation: String = jsonWrapper.imageLocation
    val text: String = jsonWrapper.text
    val secondaryText: String = jsonWrapper.secondaryText
    val title: String = jsonWrapper.title
    val linkText: String = jsonWrapper.linkText
    val webViewItem: WebViewItemEnum = WebViewItemEnum.fromInt(jsonWrapper.webViewItem)
    val buttonTitle: String = jsonWrapper.buttonTitle
    val instructionsHeader: String = jsonWrapper.instructionsHeader
    /**
     * Kept as one raw string; PostInstallationStepSimpleTextImageWithInstructions splits it into
     * lines.
     */
    val instructions: String = jsonWrapper.instructions
    val buttonAction: PostInstallationStepButtonActionEnum =
        PostInstallationStepButtonActionEnum.fromInt(jsonWrapper.buttonAction)
}
