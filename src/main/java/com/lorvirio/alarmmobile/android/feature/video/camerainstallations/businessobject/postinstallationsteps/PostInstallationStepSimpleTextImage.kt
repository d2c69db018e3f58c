/*
 * Copies the wrapper's image location, text and title into inherited fields at construction and
 * passes them, with the camera and step index, to a text-and-image fragment. isSupported is always
 * true, so the factory keeps it.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

open class PostInstallationStepSimpleTextImage(postInstallationStepWrapper: PostInstallationStepWrapper) : PostInstallationStep() {

    /**
     * This runs before any subclass init, so subclasses can rely on these three fields being set.
     */
    init {
        mImageLocation = postInstallationStepWrapper.imageLocation
        mText = postInstallationStepWrapper.text
        mTitle = postInstallationStepWrapper.title
    }

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera?, postInstallStepIndex: Int): AlarmFragment {
        return PostInstallationStepSimpleTextImageFragment.newInstance(camera, postInstallStepIndex, mImageLocation, mText, mTitle)
    }
}
