/*
 * Builds the battery-powered doorbell page for the shared notification fragment. Unlike the
 * call-out and plain doorbell pages, it passes a fourth resource, a footer string. The step is
 * always supported.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepNotificationPageItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepNotificationFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Asks whether a press of the battery-powered doorbell should call this phone, and whether to notify it of a low battery.
 */
class PostInstallationStepDoorbellCallBatteryPowered : PostInstallationStep() {

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera, postInstallStepIndex: Int): AlarmFragment {
        // The arguments are title, description, image and then footer. The same fragment also
        // takes three-resource page items with no footer.
        val pageItem = PostInstallationStepNotificationPageItem(
            R.string.camera_installations_doorbell_call_battery_title,
            R.string.camera_installations_doorbell_call_battery_description,
            R.drawable.camera_installations_notification_page_image,
            R.string.camera_installations_doorbell_call_battery_footer
        )
        return PostInstallationStepNotificationFragment.newInstance(camera, postInstallStepIndex, pageItem)
    }
}
