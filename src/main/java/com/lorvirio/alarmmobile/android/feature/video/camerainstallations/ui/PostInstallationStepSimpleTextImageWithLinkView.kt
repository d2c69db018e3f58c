/*
 * Defines the view contract for the with-link step, adding secondary text, link text and web page
 * navigation to the two shared post-installation view interfaces.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepSimpleTextImageWithLinkPresenter

interface PostInstallationStepSimpleTextImageWithLinkView : BasePostInstallationStepView<PostInstallationStepSimpleTextImageWithLinkPresenter>, BasePostInstallationStepSimpleTextImageView {
    fun setSecondaryText(secondaryText: String)
    fun setLinkText(linkText: String)
    /**
     * The fragment passes both values on to EmberWebViewFragment.newInstance.
     */
    fun goToWebViewLink(webViewItemEnum: WebViewItemEnum, modelName: String)
}
