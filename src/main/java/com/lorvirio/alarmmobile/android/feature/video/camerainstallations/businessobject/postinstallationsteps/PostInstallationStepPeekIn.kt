/*
 * An always-supported step whose page is the peek-in fragment. The camera and the step's index go
 * straight to newInstance, and none of the base step's texts are used.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepPeekInFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * A first look through the new camera, with its signal strength.
 */
class PostInstallationStepPeekIn : PostInstallationStep() {

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera, postInstallStepIndex: Int): AlarmFragment {
        return PostInstallationStepPeekInFragment.newInstance(camera, postInstallStepIndex)
    }
}
