/*
 * Builds the doorbell notification page from a fixed title, description and image, and shows it in
 * the shared notification fragment. The call-out step uses that same fragment with its own texts.
 * The step is always supported.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepNotificationPageItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepNotificationFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Asks whether a press of the doorbell button should notify this phone.
 */
class PostInstallationStepDoorbellNotification : PostInstallationStep() {

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera, postInstallStepIndex: Int): AlarmFragment {
        // No footer is passed, so this page item carries only three resources.
        val pageItem = PostInstallationStepNotificationPageItem(
            R.string.camera_installations_doorbell_notification_title,
            R.string.camera_installations_doorbell_notification_description,
            R.drawable.camera_installations_notification_page_image
        )
        return PostInstallationStepNotificationFragment.newInstance(camera, postInstallStepIndex, pageItem)
    }
}
