/*
 * Presenter contract for a text-and-image step with a link. It ties the step to its view type with
 * no network client and adds the link-click callback.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageWithLinkView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

interface PostInstallationStepSimpleTextImageWithLinkPresenter :
    BasePostInstallationStepPresenter<PostInstallationStepSimpleTextImageWithLinkView, AlarmNoClient> {
    /**
     * Called when the user clicks the link text.
     */
    fun onLinkTextClicked()
}
