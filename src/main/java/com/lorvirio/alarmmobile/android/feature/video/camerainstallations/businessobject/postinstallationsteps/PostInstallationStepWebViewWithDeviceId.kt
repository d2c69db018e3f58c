/*
 * Shows a web view page as a post-installation step and keeps the web view item given at
 * construction. Its fragment gets that item, an identifier built from the camera's unit and device
 * ids, a set-up title resource, the camera and the step index.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationEmberWebViewFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class PostInstallationStepWebViewWithDeviceId(webViewItemEnum: WebViewItemEnum) : PostInstallationStep() {

    init {
        mWebViewItem = webViewItemEnum
    }

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera, postInstallStepIndex: Int): AlarmFragment {
        return PostInstallationEmberWebViewFragment.newInstance(
            mWebViewItem,
            "${camera.unitId}-${camera.deviceId}",
            R.string.camera_installations_additional_set_up,
            camera,
            postInstallStepIndex
        )
    }
}
