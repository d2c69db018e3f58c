/*
 * An always-supported step whose page is the object-detection fragment, built from the camera and
 * this step's index.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepObjectDetectionFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Offers to set up what the new camera detects.
 */
class PostInstallationStepObjectDetection : PostInstallationStep() {

    override fun isSupported(): Boolean = true

    /**
     * Here the camera parameter is nullable, unlike in several sibling steps, and it is passed on
     * as is.
     */
    override fun getPostInstallationFragment(camera: SharedInstallingCamera?, postInstallStepIndex: Int): AlarmFragment {
        return PostInstallationStepObjectDetectionFragment.newInstance(camera, postInstallStepIndex)
    }
}
