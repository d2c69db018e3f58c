package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepNotificationPresenter

/**
 * The step that turns on the call and low-battery notifications of the new device, asking for the
 * notification permission first where the phone has not granted it.
 */
interface PostInstallationStepNotificationView : BasePostInstallationStepView<PostInstallationStepNotificationPresenter> {

    fun setCallOutToggleText(@StringRes stringId: Int)

    fun setLowBatteryToggleText(@StringRes stringId: Int)

    /**
     * Shows the low-battery toggle (hidden unless the device runs on a battery).
     */
    fun showLowBatteryToggle()

    /**
     * Logs the state of the call toggle.
     */
    fun trackCallOut(state: String)

    /**
     * Asks Android for the notification permission.
     */
    fun showNotificationPermissionRequestDialog()

    fun shouldShowRequestNotificationPermissionRationale(): Boolean

    /**
     * Tells the user that the phone's notifications are off and offers its settings.
     */
    fun showSystemNotificationsDisabledDialog()

    fun areNotificationsEnabled(): Boolean
}
