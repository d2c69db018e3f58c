/*
 * Wraps a web-view item as a step. The constructor stores the item in the inherited field, where
 * getWebViewItem exposes it. Whether the step is supported depends only on that item.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.WebViewPostInstallationStepFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * A web page shown as a post-installation step; a step without a page is left out.
 */
class PostInstallationStepWebView(webViewItemEnum: WebViewItemEnum) : PostInstallationStep() {

    init {
        mWebViewItem = webViewItemEnum
    }

    /**
     * Any item other than NOT_SET counts as supported; the page itself is not checked here.
     */
    override fun isSupported(): Boolean = mWebViewItem != WebViewItemEnum.NOT_SET

    override fun getPostInstallationFragment(camera: SharedInstallingCamera, postInstallStepIndex: Int): AlarmFragment {
        return WebViewPostInstallationStepFragment.newInstance(camera, postInstallStepIndex)
    }
}
