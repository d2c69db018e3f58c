/*
 * Extends the text-and-image step with secondary text, link text and a web view item from the same
 * wrapper. It bundles all six fields into one config object and passes that, with the camera and
 * step index, to the link fragment.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageWithLinkConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageWithLinkFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class PostInstallationStepSimpleTextImageWithLink(postInstallationStepWrapper: PostInstallationStepWrapper) : PostInstallationStepSimpleTextImage(postInstallationStepWrapper) {

    /**
     * The parent init has already set title, text and image location by the time this runs.
     */
    init {
        mSecondaryText = postInstallationStepWrapper.secondaryText
        mLinkText = postInstallationStepWrapper.linkText
        mWebViewItem = postInstallationStepWrapper.webViewItem
    }

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera?, postInstallStepIndex: Int): AlarmFragment {
        // The arguments are positional, so their order must match the config constructor.
        val postInstallationWithLinkConfig = PostInstallationStepSimpleTextImageWithLinkConfig(
            mTitle,
            mText,
            mSecondaryText,
            mImageLocation,
            mLinkText,
            mWebViewItem
        )
        return PostInstallationStepSimpleTextImageWithLinkFragment.newInstance(camera, postInstallStepIndex, postInstallationWithLinkConfig)
    }
}
