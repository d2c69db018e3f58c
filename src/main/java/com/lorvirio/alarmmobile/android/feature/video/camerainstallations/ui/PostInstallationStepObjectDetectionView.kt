package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepObjectDetectionPresenter

/**
 * The step that offers to create an object detection rule for the camera.
 */
interface PostInstallationStepObjectDetectionView : BasePostInstallationStepView<PostInstallationStepObjectDetectionPresenter> {
    /**
     * Opens the web page of webViewType for camera; it returns to the step at position.
     */
    fun launchWebView(webViewType: WebViewItemEnum, camera: SharedInstallingCamera, position: Int)
}
