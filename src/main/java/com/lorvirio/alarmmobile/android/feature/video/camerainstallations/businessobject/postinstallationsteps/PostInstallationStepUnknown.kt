package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * A step type this app does not know; it is never supported, so it is left out of the step list.
 */
class PostInstallationStepUnknown : PostInstallationStep() {

    override fun isSupported(): Boolean = false

    override fun getPostInstallationFragment(camera: SharedInstallingCamera, postInstallStepIndex: Int): AlarmFragment {
        throw UnsupportedOperationException("An unknown post-installation step has no page")
    }
}
