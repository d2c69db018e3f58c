package com.lorvirio.alarmmobile.android.feature.notifications.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.core.dialog.DialogListener

/**
 * The pieces every screen uses to get the notification permission: what to ask for, how to read
 * the answer, and the dialog and settings page for phones whose notifications are off.
 */
object NotificationPermissionHelper {

    /**
     * Request code of the "notifications are off" dialog; its positive button opens the settings.
     */
    const val SYSTEM_NOTIFICATIONS_DISABLED_DIALOG_ID = 2

    @JvmStatic
    fun getRequiredPermissions(): Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun shouldShowRequestNotificationPermissionRationale(activity: Activity?): Boolean =
        activity != null &&
            getRequiredPermissions().any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * The app's page of the phone's notification settings.
     */
    @JvmStatic
    fun getSystemNotificationSettingsIntent(context: Context?): Intent =
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)

    @JvmStatic
    fun getSystemNotificationsDisabledDialog(listener: DialogListener): AlarmDialogFragmentNew =
        DialogFactory.buildGoToPermissionSettingsDialogFragment(
            listener,
            SYSTEM_NOTIFICATIONS_DISABLED_DIALOG_ID,
            R.string.notification_permission_system_disabled_message
        )

    /**
     * Granted only when every permission asked for was granted.
     */
    @JvmStatic
    fun onRequestNotificationPermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        presenter: NotificationPermissionPresenter?
    ) {
        val granted = permissions.isNotEmpty() && grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            presenter?.notificationPermissionDialogAllowClicked()
        } else {
            presenter?.notificationPermissionDialogDenyClicked()
        }
    }
    /**
     * The same, for the result map an AndroidMultiplePermissionsDelegate reports (permission to
     * granted): granted only when the map is not empty and every permission in it was granted.
     */
    @JvmStatic
    fun onRequestNotificationPermissionResult(
        permissionsResult: Map<String, Boolean>,
        presenter: NotificationPermissionPresenter?
    ) {
        if (permissionsResult.isNotEmpty() && permissionsResult.values.all { it }) {
            presenter?.notificationPermissionDialogAllowClicked()
        } else {
            presenter?.notificationPermissionDialogDenyClicked()
        }
    }
}
